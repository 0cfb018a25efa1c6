// Stand-in for the channel 97 SDK (login, pay, exit, float): not the real SDK.
package com.sdklm.shoumeng.sdk.game;

import android.app.Activity;
import android.content.Context;

import com.sdklm.entity.CallbackInfo;
import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;
import standin.StandIn;

public class ShouMengSDKManager {
    private static final ShouMengSDKManager instance = new ShouMengSDKManager();
    private Context context;
    private OnSDKListener listener;

    public static ShouMengSDKManager getInstance(Context context) {
        return instance;
    }

    public void sdkInit(SDKInitInfo info) {
        context = info.context;
        listener = info.sdkListener;
        StandIn.record("ch97", "sdkInit", info.extStr);
        listener.onInit(0);
    }

    public void sdkLogin(SDKLoginInfo info) {
        String account = StandIn.account("ch97", context.getPackageName());
        listener.onLogin(new CallbackInfo(account, account, "session-" + account), 0);
    }

    public void sdkLogout() {
        StandIn.record("ch97", "sdkLogout");
        listener.onLogout(0);
    }

    public void sdkPay(SDKPaymentInfo info) {
        listener.onPay(StandIn.pay("ch97", info.cpOrderId, info.money, info.productName, info.extStr) ? 0 : 402);
    }

    public void exit() {
        StandIn.exit("ch97");
        listener.onExit(0);
    }

    public void sdkFloat(boolean show) {
        StandIn.record("ch97", "sdkFloat", show);
    }

    public void sdkRoleInfo(GameRoleInfo info) {
        StandIn.record("ch97", "sdkRoleInfo", info.serverId, info.roleName);
    }

    public void onSdkResume(Activity activity) {
        StandIn.record("ch97", "onSdkResume");
    }

    public void onSdkPause(Activity activity) {
        StandIn.record("ch97", "onSdkPause");
    }

    public void sdkDestroy() {
        StandIn.record("ch97", "sdkDestroy");
    }
}
