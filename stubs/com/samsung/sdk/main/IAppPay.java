// Stand-in for the device store's pay and notice SDK (init, login, pay): not the real SDK.
package com.samsung.sdk.main;

import android.app.Activity;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;
import java.util.HashMap;
import standin.StandIn;

public class IAppPay {
    public static void init(Activity activity, int orientation, String appId, String acid, String cpId, String serverKey) {
        StandIn.record("samsung", "init", orientation, appId);
    }

    /** The login params are the app id (see IAppPayOrderUtils.getLoginParams); the token is the test account. */
    public static void startLogin(Activity activity, String params, ILoginResultCallback callback) {
        callback.onSuccess(StandIn.account("samsung", params), new HashMap<String, String>());
    }

    /** Paid: code 0 with the order as the sign; otherwise the cancel code 1. */
    public static void startPay(Activity activity, String transdata, IPayResultCallback callback) {
        if (StandIn.pay("samsung", transdata)) {
            callback.onPayResult(0, transdata, "");
        } else {
            callback.onPayResult(1, null, "");
        }
    }
}
