// Stand-in for the Cheetah game channel SDK (login, pay, switch): not the real SDK.
// Results go where the adapter reads them: the game activity's onActivityResult (request 666).
package com.cmcm.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import java.lang.reflect.Method;

import standin.StandIn;

public class CMGameSdk {
    public static void install(Application application) {
        StandIn.record("cmgame", "install");
    }

    public static void login(Activity activity) {
        String account = StandIn.account("cmgame", activity.getPackageName());
        answer(activity, "cm_key_login_result", new CMLoginResult(true, account + "-token"));
    }

    public static void pay(Activity activity, CMPayInfo payInfo) {
        boolean paid = StandIn.pay("cmgame", payInfo.cpOrderId, payInfo.price, payInfo.serverId);
        answer(activity, "cm_key_pay_result", new CMPayResult(paid, payInfo.cpOrderId, paid ? "cm-" + payInfo.cpOrderId : null));
    }

    public static void switchAccount(Activity activity) {
        StandIn.record("cmgame", "switchAccount");
        answer(activity, "cm_key_logout_result", new CMLogoutResult(true));
    }

    /**
     * Calls the activity's onActivityResult at once by reflection, which runs its override;
     * Android itself delivers such results only later, after a launched activity finishes.
     */
    private static void answer(Activity activity, String key, Parcelable result) {
        Intent data = new Intent().putExtra(key, result);
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, 666, Activity.RESULT_OK, data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
