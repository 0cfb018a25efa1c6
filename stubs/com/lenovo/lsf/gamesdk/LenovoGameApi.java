// Stand-in for the Lenovo channel SDK (init, login, pay, quit): not the real SDK.
package com.lenovo.lsf.gamesdk;

import android.app.Activity;

import standin.StandIn;

public class LenovoGameApi {
    private static String appId;

    public static void doInit(Activity activity, String appId) {
        LenovoGameApi.appId = appId;
        StandIn.record("lenovo", "doInit", appId);
    }

    /** Answers with the account's sign-in token (the account itself). */
    public static void doAutoLogin(Activity activity, IAuthResult result) {
        result.onFinished(true, StandIn.account("lenovo", appId));
    }

    public static void doPay(Activity activity, String appKey, GamePayRequest request, IPayResult result) {
        if (StandIn.pay("lenovo", request.params)) {
            result.onPayResult(1001, "", "");
        } else {
            result.onPayResult(1003, "", "");
        }
    }

    public static void doQuit(Activity activity, IAuthResult result) {
        result.onFinished(StandIn.exit("lenovo"), "");
    }
}
