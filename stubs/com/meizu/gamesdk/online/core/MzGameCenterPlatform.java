// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

import standin.StandIn;

public class MzGameCenterPlatform {
    private static String appId;

    public static void init(Context context, String appId, String appKey) {
        MzGameCenterPlatform.appId = appId;
        StandIn.record("mz", "init", appId);
    }

    public static void login(Activity activity, MzLoginListener listener) {
        // Sign-in always answers code 0 with an account at once in this stub, with no sign-in
        // screen, whereas the real platform call shows one and can report failure or cancellation.
        listener.onLoginResult(0, new MzAccountInfo(StandIn.account("mz", appId)), "");
    }

    /** Signing out answers the listener with -1 (logged out). */
    public static void logout(Activity activity, MzLoginListener listener) {
        StandIn.record("mz", "logout");
        listener.onLoginResult(-1, null, "");
    }

    public static void payOnline(Activity activity, Bundle order, MzPayListener listener) {
        if (StandIn.pay("mz", order.getString("orderId"), order.getString("orderAmount"))) {
            listener.onPayResult(0, order, "");
        } else {
            listener.onPayResult(2, order, "cancel");
        }
    }

    public static void exitSDK(Activity activity, MzExitListener listener) {
        listener.callback(StandIn.exit("mz") ? 1 : 2, "");
    }

    public static void submitRoleInfo(Activity activity, Bundle role) {
        StandIn.record("mz", "submitRoleInfo", role.getString("roleId"), role.getInt("roleLevel"));
    }
}
