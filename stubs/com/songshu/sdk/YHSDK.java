// Stand-in for the channel 137 SDK (init, lifecycle; results go to the one listener): not the real SDK.
package com.songshu.sdk;

import android.app.Activity;
import android.content.Intent;

import standin.StandIn;

public class YHSDK {
    private static final YHSDK instance = new YHSDK();
    private IYHActivitySDKListener listener;
    private Activity activity;

    public static YHSDK getInstance() {
        return instance;
    }

    public void setSDKListener(IYHActivitySDKListener listener) {
        this.listener = listener;
    }

    public IYHActivitySDKListener getListener() {
        return listener;
    }

    public Activity getContext() {
        return activity;
    }

    public void init(Activity activity) {
        this.activity = activity;
        StandIn.record("ch137", "init");
        listener.onResult(1, "init");
    }

    public void onCreate() {
        StandIn.record("ch137", "onCreate");
    }

    public void onStart() {
        StandIn.record("ch137", "onStart");
    }

    public void onRestart() {
        StandIn.record("ch137", "onRestart");
    }

    public void onResume() {
        StandIn.record("ch137", "onResume");
    }

    public void onPause() {
        StandIn.record("ch137", "onPause");
    }

    public void onStop() {
        StandIn.record("ch137", "onStop");
    }

    public void onDestroy() {
        StandIn.record("ch137", "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.record("ch137", "onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        StandIn.record("ch137", "onNewIntent");
    }
}
