// Stand-in for the channel 129 SDK (login, pay, exit, roles): not the real SDK.
package com.qq5sdk.api;

import android.app.Activity;
import android.content.Intent;

import standin.StandIn;

public class QQ5Sdk {
    private static final QQ5Sdk instance = new QQ5Sdk();
    private String appId;

    public static QQ5Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, int orientation, String appId, String appKey, boolean debug,
            SplashDismissCallBack callBack) {
        this.appId = appId;
        StandIn.record("ch129", "init", appId, orientation);
        callBack.onDismiss();
    }

    public void setDebugEnabled(boolean debug) {
        StandIn.record("ch129", "setDebugEnabled", debug);
    }

    public void login(Activity activity, LoginCallBack callBack) {
        // The failed callback is never reached in this stub: login succeeds at once without a
        // sign-in screen, unlike the real SDK, where sign-in can fail.
        String account = StandIn.account("ch129", appId);
        callBack.success(account, account, "token-" + account);
    }

    public void login(Activity activity, LoginCallBack callBack, boolean auto) {
        login(activity, callBack);
    }

    public void onPay(Activity activity, String orderId, String chargeMount, String productName, String amount,
            String callBackInfo, PayCallBack callBack) {
        if (StandIn.pay("ch129", orderId, amount, productName, callBackInfo)) {
            callBack.success(orderId);
        } else {
            callBack.cancel();
        }
    }

    public void handleBackAction(Activity activity, ExitCallBack callBack) {
        StandIn.exit("ch129");
        callBack.exit();
    }

    public void switchAccount(Activity activity, SwitchAccountCallBack callBack) {
        StandIn.record("ch129", "switchAccount");
        callBack.finish();
    }

    public void enterGame(String serverId, String serverName, String roleId, String roleName, String roleLevel,
            EnterGameCallBack callBack) {
        StandIn.record("ch129", "enterGame", serverId, roleId, roleLevel);
    }

    public void updateLevel(String roleName, String roleLevel, UpdateLevelCallBack callBack) {
        StandIn.record("ch129", "updateLevel", roleName, roleLevel);
    }

    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.record("ch129", "handlerActivityResult", requestCode, resultCode);
    }
}
