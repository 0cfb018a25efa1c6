// Stand-in for the Gionee channel SDK's pay manager: not the real SDK.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;

import standin.StandIn;

public class GamePayManager {
    private static final GamePayManager instance = new GamePayManager();

    public static GamePayManager getInstance() {
        return instance;
    }

    public void pay(Activity activity, String orderToken, GamePayCallBack callBack) {
        if (StandIn.pay("gionee", orderToken)) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFail(new Exception("unpaid"));
        }
    }
}
