// Stand-in for the channel 145 SDK: not the real SDK.
package com.smwl.smsdk.abstrat;

public interface SMInitListener {
    void onSuccess();

    void onFail(String reason);
}
