// Stand-in for the CH channel SDK (init, login, pay, exit, switch, role data): not the real SDK.
package com.chsdk.api;

import android.app.Activity;
import android.content.Intent;

import standin.StandIn;

public class CHSdk {
    public static void init(Activity activity, int mode, InitCallBack callBack) {
        StandIn.record("ch", "init", mode);
        callBack.initFinished(true);
    }

    public static void login(Activity activity, LoginCallBack callBack, boolean auto) {
        String account = StandIn.account("ch", activity.getPackageName());
        callBack.success(account, account, account + "-token");
    }

    public static void onlinePay(Activity activity, String orderId, int amount, int count, String productName,
                                 String extra, PayCallBack callBack) {
        if (StandIn.pay("ch", orderId, amount, productName)) {
            callBack.success(orderId);
        } else {
            callBack.failed("unpaid");
        }
    }

    public static void handleBackAction(Activity activity, ExitCallBack callBack) {
        StandIn.exit("ch");
        callBack.exit();
    }

    public static void switchAccount(Activity activity, SwitchAccountCallBack callBack) {
        StandIn.record("ch", "switchAccount");
        callBack.finish();
    }

    public static void enterGame(Activity activity, String serverId, String serverName, String roleId, String roleName,
                                 int level, EnterGameCallBack callBack) {
        StandIn.record("ch", "enterGame", serverId, roleId, level);
    }

    public static void updateLevel(String roleName, int level, UpdateRoleCallBack callBack) {
        StandIn.record("ch", "updateLevel", roleName, level);
    }

    public static void handleCHPayStatus(Activity activity, Intent data, int requestCode, int resultCode) {
        StandIn.record("ch", "handleCHPayStatus", requestCode, resultCode);
    }
}
