// Stand-in for the channel 8 phone-maker game services SDK (connect, login, pay): not the real SDK.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import standin.StandIn;

public class HMSAgent {
    private static String appId;

    public static void init(Application application) {
        StandIn.record("hms", "init");
    }

    /**
     * Always reports 0 at once; the HMS Agent answers only after binding to HMS Core.
     */
    public static void connect(Activity activity, ConnectHandler handler) {
        appId = activity.getPackageName();
        StandIn.record("hms", "connect");
        handler.onConnect(0);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        StandIn.record("hms", "checkUpdate");
    }

    public static class Game {
        /**
         * forceLogin is ignored and success is immediate; the HMS Agent may first show its sign-in
         * page.
         */
        public static void login(LoginHandler handler, int forceLogin) {
            handler.onResult(0, new GameUserData(StandIn.account("hms", appId)));
        }

        public static void showFloatWindow(Activity activity) {
            StandIn.record("hms", "showFloatWindow");
        }

        public static void hideFloatWindow(Activity activity) {
            StandIn.record("hms", "hideFloatWindow");
        }

        public static void savePlayerInfo(GamePlayerInfo info, SaveInfoHandler handler) {
            StandIn.record("hms", "savePlayerInfo", info.area, info.rank, info.role);
        }
    }

    public static class Pay {
        public static void pay(PayReq req, PayHandler handler) {
            if (StandIn.pay("hms", req.requestId, req.amount)) {
                handler.onResult(0, new PayResultInfo());
            } else {
                handler.onResult(-1005, null);
            }
        }
    }
}
