// Stand-in for the BlueStacks channel SDK (init, login, pay, logout): not the real SDK.
package com.shunwang.bluestack.open;

import android.app.Activity;

import standin.StandIn;

public class BSGameSDK {
    private static final BSGameSDK instance = new BSGameSDK();
    private String appId;

    public static BSGameSDK getInstance() {
        return instance;
    }

    public void initSdk(Activity activity, String appId, String gameId, BSOrientation orientation,
                        BSCallbackListener<String> listener, BSEnvironment environment) {
        this.appId = appId;
        StandIn.record("bluestacks", "initSdk", appId, gameId);
        listener.callback(0, "");
    }

    public void login(Activity activity, BSCallbackListener<LoginResult> listener) {
        String account = StandIn.account("bluestacks", appId);
        listener.callback(0, new LoginResult(account, account + "-token"));
    }

    public void pay(Activity activity, PayData payData, BSCallbackListener<String> listener) {
        if (StandIn.pay("bluestacks", payData.cp_order_no, payData.getOrder_money())) {
            listener.callback(0, "");
        } else {
            listener.callback(-20, "");
        }
    }

    public void logout(Activity activity, BSCallbackListener<String> listener) {
        StandIn.record("bluestacks", "logout");
        listener.callback(0, "");
    }
}
