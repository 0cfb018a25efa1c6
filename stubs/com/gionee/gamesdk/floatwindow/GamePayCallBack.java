// Stand-in for the Gionee channel SDK's pay listener: not the real SDK.
package com.gionee.gamesdk.floatwindow;

public interface GamePayCallBack {
    void onPaySuccess();

    void onPayFail(Exception e);

    void onCreateOrderSuccess(String orderToken);
}
