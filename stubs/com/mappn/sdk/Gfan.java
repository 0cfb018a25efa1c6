// Stand-in for the Gfan channel SDK (splash init, login, pay, exit): not the real SDK.
package com.mappn.sdk;

import android.app.Activity;

import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;

import standin.StandIn;

public class Gfan {
    public static void init(Activity activity, InitControl.Listener listener) {
        StandIn.record("gfan", "init");
        listener.onComplete();
    }

    public static void login(Activity activity, LoginControl.Listener listener) {
        String account = StandIn.account("gfan", activity.getPackageName());
        listener.onComplete(new LoginResult(LoginResult.LoginType.Common, account, account, account + "-token"));
    }

    public static void pay(Activity activity, String orderId, int number, String productName, String description,
                           String extra, GfanPay.Listener listener) {
        boolean paid = StandIn.pay("gfan", orderId, number, productName);
        listener.onComplete(new GfanPayResult(paid ? GfanPayResult.StatusCode.Success : GfanPayResult.StatusCode.UserBreak, extra));
    }

    public static void exit(Activity activity, ExitControl.Listener listener) {
        listener.exit(StandIn.exit("gfan"));
    }
}
