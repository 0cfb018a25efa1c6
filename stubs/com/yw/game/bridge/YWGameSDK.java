// Stand-in for the channel 203 SDK (login, pay, logout, lifecycle): not the real SDK.
package com.yw.game.bridge;

import android.app.Activity;

import standin.StandIn;

public class YWGameSDK {
    private static String appId;

    public static void initSDK(Activity activity, String appId, IInitCallback callback) {
        YWGameSDK.appId = appId;
        StandIn.record("ch203", "initSDK", appId);
        callback.initCompleted(true);
    }

    public static void login(YWGameLoginCallback callback) {
        callback.loginResultCallBack("token-" + StandIn.account("ch203", appId));
    }

    public static void logout(YWGameLogoutCallback callback) {
        StandIn.record("ch203", "logout");
        callback.logoutSuccessed();
    }

    public static void charge(String serverId, int amount, String cno, String productName, String orderId,
            YWGameOnlineChargeCallback callback) {
        callback.rechargeCallBack(StandIn.pay("ch203", orderId, amount, productName, serverId) ? 1 : -1);
    }

    public static void setServerId(String serverId, String userId) {
        StandIn.record("ch203", "setServerId", serverId, userId);
    }

    public static void onResume() {
        StandIn.record("ch203", "onResume");
    }

    public static void onPause() {
        StandIn.record("ch203", "onPause");
    }

    public static void onDestroy() {
        StandIn.record("ch203", "onDestroy");
    }
}
