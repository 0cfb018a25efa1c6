// Stand-in for the Baidu game channel SDK (init, login, pay, exit, float, announcements): not the real SDK.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.baidu.platformsdk.PayOrderInfo;

import standin.StandIn;

public class BDGameSDK {
    private static int appId;
    private static String uid;

    public static void oldDKSdkSetting(String appId, String appKey) {
        StandIn.record("baidu", "oldDKSdkSetting", appId);
    }

    public static void initApplication(Application app) {
        StandIn.record("baidu", "initApplication");
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        appId = setting.appID;
        StandIn.record("baidu", "init", appId);
        response.onResponse(0, "", null);
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> response) {
        StandIn.record("baidu", "setSuspendWindowChangeAccountListener");
    }

    public static void setSessionInvalidListener(IResponse<Void> response) {
        StandIn.record("baidu", "setSessionInvalidListener");
    }

    public static void login(Activity activity, IResponse<Void> response) {
        uid = StandIn.account("baidu", appId);
        response.onResponse(0, "", null);
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return uid == null ? null : uid + "-token";
    }

    public static void pay(Activity activity, PayOrderInfo info, String notifyUrl, IResponse<PayOrderInfo> response) {
        if (StandIn.pay("baidu", info.getCooperatorOrderSerial(), info.getTotalPriceCent(), info.getProductName())) {
            response.onResponse(0, "", info);
        } else {
            response.onResponse(-30, "", info);
        }
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        StandIn.exit("baidu");
        listener.onGameExit();
    }

    public static void getAnnouncementInfo(Activity activity) {
        StandIn.record("baidu", "getAnnouncementInfo");
    }

    public static void showFloatView(Activity activity) {
        StandIn.record("baidu", "showFloatView");
    }

    public static void closeFloatView(Activity activity) {
        StandIn.record("baidu", "closeFloatView");
    }

    public static void onPause(Activity activity) {
        StandIn.record("baidu", "onPause");
    }

    public static void onResume(Activity activity) {
        StandIn.record("baidu", "onResume");
    }
}
