// Stand-in for the channel 11 game center SDK (login, pay, exit) and its push SDK: not the real SDK.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import standin.StandIn;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private static MiAppInfo appInfo;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo info) {
        appInfo = info;
        StandIn.record("mi", "init", info.getAppId());
    }

    public static void setNeedCheckPayment(boolean check) {
        StandIn.record("mi", "setNeedCheckPayment", check);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String account = StandIn.account("mi", appInfo == null ? null : appInfo.getAppId());
        // Signs in at once with no login screen, unlike the real SDK.
        listener.finishLoginProcess(0, new MiAccountInfo(account));
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        listener.finishPayProcess(StandIn.pay("mi", info.cpOrderId, info.amount) ? 0 : -18004);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        if (StandIn.exit("mi")) {
            listener.onExit(10001);
        }
    }

    public void checkBonus(Activity activity, RewardListener listener) {
        // The listener is never called here, unlike the real SDK.
        StandIn.record("mi", "checkBonus");
    }
}
