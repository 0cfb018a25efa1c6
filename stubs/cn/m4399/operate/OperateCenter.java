// Stand-in for the channel 51 game-box operate SDK (login, pay, exit): not the real SDK.
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class OperateCenter {
    private static final OperateCenter instance = new OperateCenter();
    private OperateCenterConfig config;
    private boolean login;

    public interface OnInitGloabListener {
        void onInitFinished(boolean success, User user);

        void onSwitchUserAccountFinished(boolean success, User user);

        void onUserAccountLogout(boolean initiative, int resultCode);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String extraMsg);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean exit);
    }

    public static OperateCenter getInstance() {
        return instance;
    }

    public static String getResultMsg(int resultCode) {
        return String.valueOf(resultCode);
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, OnInitGloabListener listener) {
        StandIn.record("4399", "init", config.gameKey);
        listener.onInitFinished(true, null);
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        login = true;
        listener.onLoginFinished(true, 0, new User(StandIn.account("4399", config.gameKey)));
    }

    public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
        login(activity, listener);
    }

    public boolean isLogin() {
        return login;
    }

    public void recharge(Activity activity, int money, String orderId, String productName,
            OnRechargeFinishedListener listener) {
        boolean paid = StandIn.pay("4399", orderId, money);
        listener.onRechargeFinished(paid, paid ? 0 : -1, "");
    }

    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        listener.onQuitGame(StandIn.exit("4399"));
    }

    public void setServer(String serverId) {
        StandIn.record("4399", "setServer", serverId);
    }

    public void destroy() {
        StandIn.record("4399", "destroy");
    }
}
