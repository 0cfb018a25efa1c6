// Stand-in for the channel 132 game SDK (login, pay, exit): not the real SDK.
package com.mayauc.sdk.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import standin.StandIn;

public class MayaMsdk {
    private static final MayaMsdk instance = new MayaMsdk();
    private String appKey;
    private MayaMsdkCallback callback;

    public static MayaMsdk getInstance() {
        return instance;
    }

    /**
     * These four getters ignore the context and return empty strings, whereas the real SDK reports
     * its configured ids and version.
     */
    public String getMayaGid(Context context) { return ""; }

    public String getMayaPid(Context context) { return ""; }

    public String getMayaMid(Context context) { return ""; }

    public String getMayaSdkVer(Context context) { return ""; }

    public void doInit(Activity activity, String appKey, MayaMsdkCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
        StandIn.record("maya", "init", appKey);
        callback.onInitSuccess();
    }

    private Bundle signIn() {
        Bundle bundle = new Bundle();
        bundle.putString("token", "token-" + StandIn.account("maya", appKey));
        return bundle;
    }

    public void userLogin(Activity activity) {
        callback.onLoginSuccess(signIn());
    }

    public void userSwitch(Activity activity) {
        callback.onUserSwitchSuccess(signIn());
    }

    public void userPay(Activity activity, HashMap<String, String> order) {
        if (StandIn.pay("maya", order.get("order_no"), order.get("money"))) {
            callback.onPaySuccess(new Bundle());
        } else {
            callback.onPayFail("pay_cancel");
        }
    }

    public void doExitGame(Activity activity) {
        if (StandIn.exit("maya")) {
            callback.onExitGameSuccess();
        } else {
            callback.onExitGameFail();
        }
    }

    public void roleEnterGame(HashMap<String, String> role) {
        StandIn.record("maya", "roleEnterGame", role.get("role_id"));
    }

    public void roleCreate(HashMap<String, String> role) {
        StandIn.record("maya", "roleCreate", role.get("role_id"));
    }

    public void roleLevelUp(HashMap<String, String> role) {
        StandIn.record("maya", "roleLevelUp", role.get("role_id"), role.get("role_level"));
    }

    public void onStart() {
        StandIn.record("maya", "onStart");
    }

    public void onRestart() {
        StandIn.record("maya", "onRestart");
    }

    public void onResume() {
        StandIn.record("maya", "onResume");
    }

    public void onPause() {
        StandIn.record("maya", "onPause");
    }

    public void onStop() {
        StandIn.record("maya", "onStop");
    }

    public void onDestroy() {
        StandIn.record("maya", "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.record("maya", "onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        StandIn.record("maya", "onNewIntent");
    }
}
