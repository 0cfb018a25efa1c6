// Stand-in for the channel 145 SDK: not the real SDK.
package com.smwl.smsdk.abstrat;

public interface SMPayListener {
    void onPayFailed(Object errorInfo);

    void onPaySuccess(Object status);

    void onPayCancell(Object errorInfo);
}
