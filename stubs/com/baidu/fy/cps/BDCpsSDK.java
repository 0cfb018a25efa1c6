// Stand-in for the search-ads CPS promotion SDK (promotion tags): not the real SDK.
package com.baidu.fy.cps;

import android.app.Activity;

import standin.StandIn;

public class BDCpsSDK {
    public static void initSdk(Activity activity, BDCpsSettings settings) {
        StandIn.record("bdcps", "initSdk", settings.appId);
    }

    public static void cpsPromotion(Activity activity, ICallback<Void> callback) {
        StandIn.record("bdcps", "cpsPromotion");
    }

    public static String getTagID(Activity activity) {
        return "";
    }

    public static void loginTag(Activity activity, AccountInfo info) {
        StandIn.record("bdcps", "loginTag", info.accountId);
    }

    public static void createOrderTag(Activity activity, String userId, OrderInfo order) {
        StandIn.record("bdcps", "createOrderTag", userId, order.orderSerial, order.amount);
    }

    public static void paySuccessTag(Activity activity, String userId, OrderInfo order) {
        StandIn.record("bdcps", "paySuccessTag", userId, order == null ? null : order.orderSerial);
    }

    public static void onResume(Activity activity) {
        StandIn.record("bdcps", "onResume");
    }

    public static void onPause(Activity activity) {
        StandIn.record("bdcps", "onPause");
    }
}
