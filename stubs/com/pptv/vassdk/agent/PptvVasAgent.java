// Stand-in for the channel 122 SDK (login, pay, exit, float): not the real SDK.
package com.pptv.vassdk.agent;

import android.app.Activity;

import com.pptv.vassdk.agent.listener.ExitDialogListener;
import com.pptv.vassdk.agent.listener.LoginListener;
import com.pptv.vassdk.agent.listener.PayListener;
import com.pptv.vassdk.agent.model.LoginResult;
import com.pptv.vassdk.agent.model.PayResult;
import standin.StandIn;

public class PptvVasAgent {
    private static String gid;

    public static void init(Activity activity, String gid, boolean flag) {
        PptvVasAgent.gid = gid;
        StandIn.record("ch122", "init", gid, flag);
    }

    public static void setDebugMode(boolean debug) {
        StandIn.record("ch122", "setDebugMode", debug);
    }

    public static void startLoginActivity(Activity activity, LoginListener listener) {
        // This stub never calls onLoginCancel or shows a login screen: it answers success at once,
        // whereas the real login activity lets the player back out.
        String account = StandIn.account("ch122", gid);
        listener.onLoginSuccess(new LoginResult(account, account));
    }

    public static void startPayActivity(Activity activity, String serverId, String roleId, String ext, int count,
            String amount, String productName, String orderId, PayListener listener) {
        if (StandIn.pay("ch122", orderId, amount, productName, ext)) {
            listener.onPaySuccess(new PayResult());
        } else {
            listener.onPayFail(new PayResult());
        }
    }

    public static void onExit(Activity activity, ExitDialogListener listener) {
        StandIn.exit("ch122");
        listener.onExit();
    }

    public static void showFloatingView(Activity activity) {
        StandIn.record("ch122", "showFloatingView");
    }

    public static void releseFloatViewWindow() {
        StandIn.record("ch122", "releseFloatViewWindow");
    }

    public static void statisticEnterGame(Activity activity) {
        StandIn.record("ch122", "statisticEnterGame");
    }

    public static void statisticCreateRole(Activity activity) {
        StandIn.record("ch122", "statisticCreateRole");
    }
}
