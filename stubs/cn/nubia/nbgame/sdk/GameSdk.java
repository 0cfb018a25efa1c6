// Stand-in for the Nubia channel SDK (init, login, pay): not the real SDK.
package cn.nubia.nbgame.sdk;

import android.app.Activity;
import android.os.Bundle;

import cn.nubia.nbgame.sdk.entities.AppInfo;
import cn.nubia.nbgame.sdk.interfaces.CallbackListener;

import java.util.Map;

import standin.StandIn;

public class GameSdk {
    private static int appId;
    private static String uid;

    public static void initSdk(Activity activity, AppInfo appInfo, CallbackListener<Bundle> listener) {
        appId = appInfo.getAppId();
        StandIn.record("nubia", "initSdk", appId);
        listener.callback(0, null);
    }

    public static void openLoginActivity(Activity activity, CallbackListener<Bundle> listener) {
        uid = StandIn.account("nubia", appId);
        listener.callback(0, null);
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getSessionId() {
        return uid == null ? null : uid + "-session";
    }

    public static String getNickName() {
        return uid;
    }

    public static String getLoginGameId() {
        return String.valueOf(appId);
    }

    public static void doPay(Activity activity, Map<String, String> params, CallbackListener<?> listener) {
        listener.callback(StandIn.pay("nubia", params.get("cp_order_id"), params.get("amount")) ? 0 : -1, null);
    }
}
