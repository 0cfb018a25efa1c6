// Stand-in for the channel 19 app-market SDK (login, pay, exit): not the real SDK.
package com.anzhi.sdk.middle.manage;

import android.app.Activity;
import android.content.Intent;

import standin.StandIn;

public class AnzhiSDK {
    /** The code a login answers with (200 signs in). Only tests change it. */
    public static volatile int loginCode = 200;
    private static final AnzhiSDK instance = new AnzhiSDK();
    private String appKey;
    private GameCallBack callBack;

    public static AnzhiSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, String secret, GameCallBack callBack) {
        this.appKey = appKey;
        this.callBack = callBack;
        StandIn.record("anzhi", "init", appKey);
        callBack.callBack(3, "");
    }

    public void login(Activity activity) {
        String account = StandIn.account("anzhi", appKey);
        callBack.callBack(0, "{\"code\":" + loginCode + ",\"cptoken\":\"token-" + account + "\"}");
    }

    public void pay(String data, String sign) {
        callBack.callBack(2, "{\"payStatus\":" + (StandIn.pay("anzhi", data) ? 1 : 2) + "}");
    }

    public void exitGame(Activity activity) {
        callBack.callBack(StandIn.exit("anzhi") ? 4 : 5, "");
    }

    public void addPop(Activity activity) {
        StandIn.record("anzhi", "addPop");
    }

    public void setPopVisible(Activity activity, boolean visible) {
        StandIn.record("anzhi", "setPopVisible", visible);
    }

    public void subGameInfo(String info) {
        StandIn.record("anzhi", "subGameInfo", info);
    }

    public void onStartInvoked() {
        StandIn.record("anzhi", "onStart");
    }

    public void onResumeInvoked() {
        StandIn.record("anzhi", "onResume");
    }

    public void onPauseInvoked() {
        StandIn.record("anzhi", "onPause");
    }

    public void onStopInvoked() {
        StandIn.record("anzhi", "onStop");
    }

    public void onDestoryInvoked() {
        StandIn.record("anzhi", "onDestroy");
    }

    public void onNewIntentInvoked(Intent intent) {
        StandIn.record("anzhi", "onNewIntent");
    }
}
