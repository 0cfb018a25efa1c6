// Stand-in for the channel 81/201 game SDK (login, pay): not the real SDK.
package com.ss.android.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.login.sdk.StatusCallback;
import com.ss.android.sdk.pay.PayRequestData;
import com.ss.android.sdk.pay.SSPayCallback;

import standin.StandIn;

public class SsGameApi {
    private static String appId;

    public static void init(Activity activity, String appId, String key) {
        SsGameApi.appId = appId;
        StandIn.record("ssgame", "init", appId);
    }

    public static void tryLogin(Activity activity, int type, StatusCallback callback) {
        // Succeeds at once with no login screen, unlike the real SDK, so onException is never
        // called here.
        String account = StandIn.account("ssgame", appId);
        callback.onSuccess("token-" + account, 7200L, account, type);
    }

    public static void tryChangeAccount(Activity activity, StatusCallback callback) {
        tryLogin(activity, 0, callback);
    }

    public static void tryPay(Activity activity, PayRequestData data, SSPayCallback callback) {
        if (StandIn.pay("ssgame", data.orderNo, data.price)) {
            callback.onPayResult(0, "paid");
        } else {
            callback.onPayResult(-1, "cancel");
        }
    }

    public static void onResume(Activity activity) {
        StandIn.record("ssgame", "onResume");
    }

    public static void onPause(Activity activity) {
        StandIn.record("ssgame", "onPause");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.record("ssgame", "onActivityResult", requestCode, resultCode);
    }
}
