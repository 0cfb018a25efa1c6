// Stand-in for the channel 76 SDK (login, switch, pay, exit, float): not the real SDK.
package com.sogou.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.bean.v2.PayParam;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;
import com.sogou.gamecenter.sdk.views.FloatMenu;
import standin.StandIn;

public class SogouGamePlatform {
    private static final SogouGamePlatform instance = new SogouGamePlatform();
    private int gid;

    public static SogouGamePlatform getInstance() {
        return instance;
    }

    public static SogouGamePlatform getInstance(Builder builder) {
        instance.gid = builder.gid;
        StandIn.record("ch76", "init", builder.gid, builder.appName);
        builder.initListener.initSuccess();
        return instance;
    }

    public void login(Activity activity, LoginCallbackListener listener) {
        UserInfo user = signIn();
        listener.loginSuccess(number(user), user);
    }

    public void switchUser(Activity activity, SwitchUserListener listener) {
        UserInfo user = signIn();
        listener.switchSuccess(number(user), user);
    }

    private UserInfo signIn() {
        String account = StandIn.account("ch76", gid);
        return new UserInfo(account, "session-" + account);
    }

    private static int number(UserInfo user) {
        return Integer.parseInt(user.getUserId().substring(user.getUserId().lastIndexOf('-') + 1));
    }

    public void pay(Activity activity, PayParam param, PayCallbackListener listener) {
        if (StandIn.pay("ch76", param.appData, param.amount, param.productName)) {
            listener.paySuccess(null, param.appData);
        } else {
            listener.payFail(-1, null, "unpaid");
        }
    }

    public void exit(OnExitListener listener) {
        StandIn.exit("ch76");
        listener.onCompleted();
    }

    public FloatMenu createFloatMenu(Activity activity, boolean show) {
        StandIn.record("ch76", "createFloatMenu");
        return new FloatMenu();
    }

    public void onTerminate() {
        StandIn.record("ch76", "onTerminate");
    }

    public static class Builder {
        String appKey, appName;
        Context context;
        int gid;
        boolean developMode;
        InitCallbackListener initListener;

        public Builder appKey(String appKey) { this.appKey = appKey; return this; }
        public Builder appName(String appName) { this.appName = appName; return this; }
        public Builder attachContext(Context context) { this.context = context; return this; }
        public Builder gid(int gid) { this.gid = gid; return this; }
        public Builder developMode(boolean developMode) { this.developMode = developMode; return this; }
        public Builder initListener(InitCallbackListener initListener) { this.initListener = initListener; return this; }
        public Builder build() { return this; }
    }
}
