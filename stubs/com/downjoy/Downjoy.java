// Stand-in for the Downjoy channel SDK (init, login, pay, exit, float): not the real SDK.
package com.downjoy;

import android.app.Activity;

import standin.StandIn;

public class Downjoy {
    private static Downjoy instance;
    private final String appId;

    private Downjoy(String appId) {
        this.appId = appId;
    }

    public static Downjoy getInstance(Activity activity, String merchantId, String appId, String serverSeqNum,
                                      String appKey, InitListener listener) {
        StandIn.record("downjoy", "init", merchantId, appId, serverSeqNum);
        instance = new Downjoy(appId);
        listener.onInitComplete();
        return instance;
    }

    public static Downjoy getInstance() {
        return instance;
    }

    public void setInitLocation(int location) {
        StandIn.record("downjoy", "setInitLocation", location);
    }

    public void showDownjoyIconAfterLogined(boolean show) {
        StandIn.record("downjoy", "showDownjoyIconAfterLogined", show);
    }

    public void setLogoutListener(LogoutListener listener) {
        StandIn.record("downjoy", "setLogoutListener");
    }

    public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
        String account = StandIn.account("downjoy", appId);
        listener.callback(2000, new LoginInfo(account, account, account + "-token"));
    }

    public void openPaymentDialog(Activity activity, int money, String productName, String body, String extra,
                                  String serverName, String roleName, CallbackListener<String> listener) {
        listener.callback(StandIn.pay("downjoy", money, productName, extra) ? 2000 : 2002, "");
    }

    public void openExitDialog(Activity activity, CallbackListener<String> listener) {
        StandIn.exit("downjoy");
        listener.callback(2000, "");
    }

    public void resume(Activity activity) {
        StandIn.record("downjoy", "resume");
    }

    public void pause() {
        StandIn.record("downjoy", "pause");
    }

    public void destroy() {
        StandIn.record("downjoy", "destroy");
    }
}
