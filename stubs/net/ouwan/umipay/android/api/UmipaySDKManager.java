// Stand-in for the channel 25 SDK (login, pay, exit, roles): not the real SDK.
package net.ouwan.umipay.android.api;

import android.app.Activity;

import standin.StandIn;

public class UmipaySDKManager {
    private static GameParamInfo param;
    private static AccountCallbackListener accountListener;

    public static void initSDK(Activity activity, GameParamInfo param, InitCallbackListener initListener,
            AccountCallbackListener accountListener) {
        UmipaySDKManager.param = param;
        UmipaySDKManager.accountListener = accountListener;
        StandIn.record("ch25", "initSDK", param.appId);
        initListener.onSdkInitFinished(0, "");
    }

    public static void showLoginView(Activity activity) {
        accountListener.onLogin(0, new GameUserInfo(StandIn.account("ch25", param.appId)));
    }

    public static void showPayView(Activity activity, UmipaymentInfo payment, PayCallbackListener listener) {
        listener.onPay(StandIn.pay("ch25", payment.tradeno, payment.payMoney, payment.desc, payment.customInfo) ? 2 : -1);
    }

    public static void exitSDK(Activity activity, ExitDialogCallbackListener listener) {
        StandIn.exit("ch25");
        listener.onExit(4);
    }

    public static void setGameRolerInfo(Activity activity, int type, GameRolerInfo info) {
        StandIn.record("ch25", "setGameRolerInfo", type, info.serverId, info.roleId, info.roleLevel);
    }
}
