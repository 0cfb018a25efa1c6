// Stand-in for the channel 190 (quxuan) SDK (login, pay, exit, roles, real name): not the real SDK.
package com.qdazzle.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.StandIn;

/** Answers through ICommonCallback codes: 100 init, 115 login, 120 logout, 142 exit. */
public class QCentroSDK {
    private static final QCentroSDK instance = new QCentroSDK();
    private ICommonCallback callback;
    private String appId;

    public static QCentroSDK getInstance() { return instance; }

    public void initSDK(Activity activity, String appId, String appKey, ICommonCallback callback) {
        this.appId = appId;
        this.callback = callback;
        StandIn.record("quxuan", "initSDK", appId);
        callback.commonCallFunc(100, 0, "", null);
    }

    public void loginSDK() {
        String uid = StandIn.account("quxuan", appId);
        Bundle b = new Bundle();
        b.putString("uid", uid);
        b.putString("sdk_uid", uid);
        b.putString("comsdk_time", System.currentTimeMillis() / 1000 + "");
        b.putString("comsdk_token", "token-" + uid);
        callback.commonCallFunc(115, 0, "", b);
    }

    public void logoutSDK() {
        StandIn.record("quxuan", "logoutSDK");
        callback.commonCallFunc(120, 0, "", null);
    }

    /** The adapter takes no pay answer from this SDK, so the pay is only recorded. */
    public void pay(PayData d) { StandIn.pay("quxuan", d.order, d.price, d.extra); }

    public void exitSDK() { callback.commonCallFunc(StandIn.exit("quxuan") ? 142 : 143, 0, "", null); }

    public void exitGame() { StandIn.record("quxuan", "exitGame"); }
    public void checkAntiStatus() { StandIn.record("quxuan", "checkAntiStatus"); }
    public void openRealView() { StandIn.record("quxuan", "openRealView"); }
    public void openPayLimit() { StandIn.record("quxuan", "openPayLimit"); }
    public void uploadUserData(UserData d) { StandIn.record("quxuan", "uploadUserData", d.type, d.serverId, d.roleId, d.roleLevel); }
    public void onStart() { StandIn.record("quxuan", "onStart"); }
    public void onRestart() { StandIn.record("quxuan", "onRestart"); }
    public void onResume() { StandIn.record("quxuan", "onResume"); }
    public void onPause() { StandIn.record("quxuan", "onPause"); }
    public void onStop() { StandIn.record("quxuan", "onStop"); }
    public void onDestroy() { StandIn.record("quxuan", "onDestroy"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { StandIn.record("quxuan", "onActivityResult", requestCode, resultCode); }
    public void onNewIntent(Intent intent) { StandIn.record("quxuan", "onNewIntent"); }
}
