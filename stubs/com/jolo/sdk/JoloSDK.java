// Stand-in for the Jolo channel SDK (init, account, pay): not the real SDK.
package com.jolo.sdk;

import android.app.Activity;
import android.content.Intent;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;

import standin.StandIn;

public class JoloSDK {
    private static String appId;
    private static Jolo.onAccountResult accountResult;
    private static JoloPay.onPayResult payResult;

    public static void initJoloSDK(Activity activity, String appId) {
        JoloSDK.appId = appId;
        StandIn.record("jolo", "initJoloSDK", appId);
    }

    public static void initCallBack(Jolo.onAccountResult account, JoloPay.onPayResult pay) {
        accountResult = account;
        payResult = pay;
    }

    /** Answers with a signed-in account. */
    public static void login(Activity activity) {
        String account = StandIn.account("jolo", appId);
        Intent data = new Intent().putExtra("user_name", account).putExtra("user_id", account)
                .putExtra("user_session", account + "-session").putExtra("game_signature", account + "-sign")
                .putExtra("signature_string", account);
        accountResult.onAccount(Activity.RESULT_OK, data);
    }

    public static void logoff(Activity activity) {
        StandIn.record("jolo", "logoff");
    }

    public static void startPay(Activity activity, String order, String sign) {
        if (StandIn.pay("jolo", order)) {
            payResult.onPay(Activity.RESULT_OK, new Intent().putExtra("pay_resp_order", order).putExtra("pay_resp_sign", sign));
        } else {
            payResult.onPay(Activity.RESULT_CANCELED, null);
        }
    }

    public static void releaseJoloSDK() {
        StandIn.record("jolo", "releaseJoloSDK");
    }
}
