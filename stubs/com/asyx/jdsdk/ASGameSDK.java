// Stand-in for the Asyx channel SDK (init, login, pay, exit, role data): not the real SDK.
package com.asyx.jdsdk;

import android.app.Activity;

import standin.StandIn;

public class ASGameSDK {
    public static void loadGame(Activity activity, LoadingListener listener) {
        StandIn.record("asyx", "loadGame");
        listener.loadingFinsh();
    }

    public static void login(String cpId, String gameId, String appKey, Activity activity, LoginResultListener listener) {
        String account = StandIn.account("asyx", gameId);
        listener.loginSuccess(account, account + "-token");
    }

    public static void pay(String cpId, String gameId, String appKey, String playerId, String sessionToken, String amount,
                           String productName, String appName, String callbackInfo, String roleId, String roleName,
                           String serverId, String serverName, String extra, Activity activity, PayResultListener listener) {
        if (StandIn.pay("asyx", playerId, amount, productName, callbackInfo)) {
            listener.paySuccess();
        } else {
            listener.payFail();
        }
    }

    public static void exitGame(Activity activity, ExitGameListener listener) {
        StandIn.exit("asyx");
        listener.exitGameSuccess();
    }

    public static void submitRoleMessage(String cpId, String gameId, String appKey, String playerId, RoleData roleData) {
        StandIn.record("asyx", "submitRoleMessage", playerId, roleData.roleID, roleData.roleLevel);
    }
}
