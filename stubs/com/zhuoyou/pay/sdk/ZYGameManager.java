// Stand-in for the app store pay SDK of channel 83 (init, pay): not the real SDK.
package com.zhuoyou.pay.sdk;

import android.app.Activity;

import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;
import standin.StandIn;

public class ZYGameManager {
    public static void init(Activity activity, ZYInitListener listener) {
        StandIn.record("zy", "init");
        listener.iniSuccess();
    }

    public static void pay(PayParams params, Activity activity, ZYRechargeListener listener) {
        if (StandIn.pay("zy", params.orderId, params.amount, params.propsName, params.extraParam)) {
            listener.success(params, "zy");
        } else {
            listener.fail(params, "zy");
        }
    }
}
