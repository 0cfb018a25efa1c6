// Stand-in for the channel 56 SDK: not the real SDK.
package com.ylwl.supersdk.callback;

public interface YLPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayChecking();
}
