// Stand-in for the channel 76 SDK: not the real SDK.
package com.sogou.gamecenter.sdk.listener;

public interface PayCallbackListener {
    void paySuccess(String orderId, String extraMessage);

    void payFail(int status, String orderId, String msg);
}
