// Stand-in for the channel 116/186 game SDK (login, pay, role data): not the real SDK.
package com.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallback;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.onRoleListener;

import standin.StandIn;

public class YXFSDKManager {
    private static YXFSDKManager instance;
    private final String appId;

    private YXFSDKManager(Context context) {
        appId = context.getPackageName();
    }

    public static synchronized YXFSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new YXFSDKManager(context);
        }
        return instance;
    }

    public static void setIsLandscape(boolean landscape) {
        StandIn.record("yxf", "setIsLandscape", landscape);
    }

    public void showLogin(Activity activity, boolean autoLogin, OnLoginListener listener) {
        LogincallBack back = new LogincallBack();
        back.userId = StandIn.account("yxf", appId);
        back.username = back.userId;
        back.logintime = System.currentTimeMillis() / 1000;
        back.sign = "sign-" + back.userId + "-" + back.logintime;
        listener.loginSuccess(back);
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
            String desc, String attach, OnPaymentListener listener) {
        if (StandIn.pay("yxf", attach, money)) {
            PaymentCallback callback = new PaymentCallback();
            callback.money = money;
            listener.paymentSuccess(callback);
        } else {
            PaymentErrorMsg msg = new PaymentErrorMsg();
            msg.code = -1;
            msg.msg = "cancel";
            msg.money = money;
            listener.paymentError(msg);
        }
    }

    public void showFloatView() {
        StandIn.record("yxf", "showFloatView");
    }

    public void removeFloatView() {
        StandIn.record("yxf", "removeFloatView");
    }

    public void getRoleInfo(Activity activity, RoleInfo info, int type, onRoleListener listener) {
        StandIn.record("yxf", "role", type, info.roleID, info.roleName, info.serverName);
    }

    public void LoginOut(RoleInfo info, int type, onRoleListener listener) {
        StandIn.record("yxf", "loginOut", type, info.roleID, info.roleName, info.serverName);
    }
}
