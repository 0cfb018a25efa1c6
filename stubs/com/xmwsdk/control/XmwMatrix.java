// Stand-in for the channel 53 SDK (login, pay, exit, float, roles): not the real SDK.
package com.xmwsdk.control;

import android.app.Activity;
import android.content.Intent;

import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.GameRoleInfo;
import com.xmwsdk.model.PayInfo;
import standin.StandIn;

public class XmwMatrix {
    private static final XmwMatrix instance = new XmwMatrix();
    private String appId;

    public static XmwMatrix getInstance() {
        return instance;
    }

    public void initxmw(Activity activity, XmwIDispatcherCallback callback, boolean landscape) {
        appId = activity.getPackageName();
        StandIn.record("ch53", "initxmw", landscape);
        callback.onFinished(0, "");
    }

    public void setChangeUserCallBack(XmwIDispatcherCallback callback) {
        // The callback is dropped, so account changes are never reported here, unlike the real
        // SDK.
        StandIn.record("ch53", "setChangeUserCallBack");
    }

    public void invokeLogin(Activity activity, XmwIDispatcherCallback callback, boolean landscape) {
        // Signs in at once with no login screen, unlike the real SDK.
        String code = "code-" + StandIn.account("ch53", appId);
        callback.onFinished(0, "{\"authorization_code\":\"" + code + "\"}");
    }

    public void invokePay(Activity activity, XmwIDispatcherCallback callback, PayInfo info) {
        // Settles at once with no payment screen, unlike the real SDK.
        callback.onFinished(StandIn.pay("ch53", info.app_order_id, info.amount, info.app_subject, info.purchase_serial)
                ? 0 : 99, "");
    }

    public void exitAndChangeXMW(Activity activity, XmwIDispatcherCallback callback) {
        StandIn.exit("ch53");
        callback.onFinished(0, "");
    }

    public void closeXmw(Activity activity) {
        StandIn.record("ch53", "closeXmw");
    }

    public void showXMWFloating() {
        StandIn.record("ch53", "showXMWFloating");
    }

    public void dismissXMWFloating() {
        StandIn.record("ch53", "dismissXMWFloating");
    }

    public void setGameRole(GameRoleInfo info) {
        StandIn.record("ch53", "setGameRole", info.serverid, info.accountid, info.rolelv);
    }

    public void upDataRole(GameRoleInfo info) {
        StandIn.record("ch53", "upDataRole", info.serverid, info.accountid, info.rolelv);
    }

    public void onStart() {
        StandIn.record("ch53", "onStart");
    }

    public void onRestart() {
        StandIn.record("ch53", "onRestart");
    }

    public void onResume() {
        StandIn.record("ch53", "onResume");
    }

    public void onPause() {
        StandIn.record("ch53", "onPause");
    }

    public void onStop() {
        StandIn.record("ch53", "onStop");
    }

    public void onDestroy() {
        StandIn.record("ch53", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        StandIn.record("ch53", "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.record("ch53", "onActivityResult", requestCode, resultCode);
    }
}
