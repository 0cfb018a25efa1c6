// Stand-in for the Mango TV channel SDK (init, login, pay, switch, lifecycle): not the real SDK.
package com.hunantv.imgo.activity.sdk;

import android.app.Activity;

import com.hunantv.imgo.activity.sdk.bean.OrderInfo;
import com.hunantv.imgo.activity.sdk.bean.PaymentInfo;
import com.hunantv.imgo.activity.sdk.bean.UserInfo;
import com.hunantv.imgo.activity.sdk.interfac.LoginCallBack;
import com.hunantv.imgo.activity.sdk.interfac.PayCallBack;

import standin.StandIn;

public class HunanTVSDK {
    private static final HunanTVSDK instance = new HunanTVSDK();
    private String appId;
    private LoginCallBack loginCallBack;

    public static HunanTVSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, String appId, String appKey) {
        this.appId = appId;
        StandIn.record("mango", "init", appId);
    }

    public void login(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
        String account = StandIn.account("mango", appId);
        callBack.loginSuccess(new UserInfo(account, account, account, account + "-ticket"));
    }

    /** A switch signs in again through the last login listener. */
    public void switchAccount(Activity activity) {
        StandIn.record("mango", "switchAccount");
        if (loginCallBack != null) {
            login(activity, loginCallBack);
        }
    }

    public void pay(Activity activity, PaymentInfo info, PayCallBack callBack) {
        if (StandIn.pay("mango")) {
            callBack.paySuccess(new OrderInfo());
        } else {
            callBack.cancel();
        }
    }

    public void onResume(Activity activity) {
        StandIn.record("mango", "onResume");
    }

    public void onPause(Activity activity) {
        StandIn.record("mango", "onPause");
    }

    public void onDestory(Activity activity) {
        StandIn.record("mango", "onDestory");
    }
}
