// Stand-in for the channel 56 SDK (login, pay, exit, roles, lifecycle): not the real SDK.
package com.ylwl.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ylwl.supersdk.callback.YLAuthCallBack;
import com.ylwl.supersdk.callback.YLExitCallBack;
import com.ylwl.supersdk.callback.YLLoginCallBack;
import com.ylwl.supersdk.callback.YLLogoutCallBack;
import com.ylwl.supersdk.callback.YLPayCallBack;
import com.ylwl.supersdk.model.params.PayParams;
import com.ylwl.supersdk.model.params.UserInfo;
import standin.StandIn;

public class YLSuperSDK {
    public static void appOnCreate(Application app) {
        StandIn.record("ch56", "appOnCreate");
    }

    public static void appAttachBaseContext(Context context) {
        StandIn.record("ch56", "appAttachBaseContext");
    }

    public static void auth(Activity activity, Object extra, YLAuthCallBack callBack) {
        StandIn.record("ch56", "auth");
        callBack.onAuthSuccess();
    }

    public static void registerLogoutCallBack(YLLogoutCallBack callBack) {
        // The callback is dropped, so logouts are never reported here, unlike the real SDK.
        StandIn.record("ch56", "registerLogoutCallBack");
    }

    public static void login(Activity activity, YLLoginCallBack callBack) {
        String account = StandIn.account("ch56", activity.getPackageName());
        // Signs in at once with no login screen, unlike the real SDK.
        callBack.onLoginSuccess(new UserInfo(account, "token-" + account));
    }

    public static void logoutAccount() {
        StandIn.record("ch56", "logoutAccount");
    }

    public static void pay(Activity activity, PayParams params, YLPayCallBack callBack) {
        // Settles at once with no payment screen, unlike the real SDK.
        if (StandIn.pay("ch56", params.orderid, params.amount, params.productname, params.extra)) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayCancel();
        }
    }

    public static void exit(Activity activity, YLExitCallBack callBack) {
        StandIn.exit("ch56");
        callBack.onExit();
    }

    public static void setUserGameRole(Activity activity, String roleName, String server, String partyName,
            String roleId, int level) {
        StandIn.record("ch56", "setUserGameRole", server, roleId, level, roleName, partyName);
    }

    public static void onCreate(Activity activity) {
        StandIn.record("ch56", "onCreate");
    }

    public static void onStart(Activity activity) {
        StandIn.record("ch56", "onStart");
    }

    public static void onRestart(Activity activity) {
        StandIn.record("ch56", "onRestart");
    }

    public static void onResume(Activity activity) {
        StandIn.record("ch56", "onResume");
    }

    public static void onPause(Activity activity) {
        StandIn.record("ch56", "onPause");
    }

    public static void onStop(Activity activity) {
        StandIn.record("ch56", "onStop");
    }

    public static void onDestroy(Activity activity) {
        StandIn.record("ch56", "onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        StandIn.record("ch56", "onActivityResult", requestCode, resultCode);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        StandIn.record("ch56", "onNewIntent");
    }
}
