// Stand-in for the channel 145 SDK (init, login, pay): not the real SDK.
package com.smwl.smsdk.app;

import android.app.Activity;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;
import standin.StandIn;

public class SMPlatformManager {
    private static final SMPlatformManager instance = new SMPlatformManager();
    private String appKey;

    public static SMPlatformManager getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, SMInitListener listener) {
        this.appKey = appKey;
        StandIn.record("ch145", "init", appKey);
        listener.onSuccess();
    }

    public void Login(Activity activity, SMLoginListener listener) {
        listener.onLoginSuccess(new SMUserInfo("token-" + StandIn.account("ch145", appKey)));
    }

    public void Pay(Activity activity, PayInfo info, SMPayListener listener) {
        if (StandIn.pay("ch145", info.game_orderid, info.game_price, info.subject, info.game_sign)) {
            listener.onPaySuccess(info.game_orderid);
        } else {
            listener.onPayCancell(info.game_orderid);
        }
    }
}
