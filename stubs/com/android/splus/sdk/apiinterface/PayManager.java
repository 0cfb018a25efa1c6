// Stand-in for the Splus channel SDK (init, login, pay, switch, exit, float, role data, lifecycle): not the real SDK.
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import standin.StandIn;

public class PayManager {
    private static final PayManager instance = new PayManager();
    private final FuctionManager fuctionManager = new FuctionManager();
    private Integer gameId;
    private String chanelInfo;
    private LoginCallBack loginCallBack;
    private UserAccount account;

    public static PayManager getInstance() {
        return instance;
    }

    public void init(Activity activity, Integer gameId, String gameKey, InitCallBack callBack, boolean debug, int orientation) {
        this.gameId = gameId;
        chanelInfo = "splus-" + gameId;
        StandIn.record("splus", "init", gameId, orientation);
        callBack.initSuccess(0, new JSONObject());
    }

    public String getSdkChanelInfo() {
        return chanelInfo;
    }

    public FuctionManager getFuctionManager() {
        return fuctionManager;
    }

    public void login(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
        account = new UserAccount(StandIn.account("splus", gameId), false);
        callBack.loginSuccess(account);
    }

    /** Switches sign in again through the last login listener, marked as a switch. */
    public void switchAccountSDK(Activity activity) {
        StandIn.record("splus", "switchAccountSDK");
        account = new UserAccount(StandIn.account("splus", gameId), true);
        loginCallBack.loginSuccess(account);
    }

    public void rechargeByQuota(Activity activity, RechargeBean bean, RechargeCallBack callBack) {
        if (StandIn.pay("splus", bean.outOrderid, bean.money, bean.productName)) {
            callBack.rechargeSuccess(account);
        } else {
            callBack.rechargeFaile(1003, "unpaid");
        }
    }

    public void exitSDK() {
        StandIn.exit("splus");
    }

    public void creatFloatButton(Activity activity, boolean show, int x, float y) {
        StandIn.record("splus", "creatFloatButton", show);
    }

    public void sendGameStatics(Activity activity, String type, String serverId, String uid, String serverName, String roleId,
                                String roleName, String roleLevel, String vipLevel, String money, String party, String extra) {
        StandIn.record("splus", "sendGameStatics", type, serverId, uid, roleId, roleLevel);
    }

    public void onCreate(Activity activity) {
        StandIn.record("splus", "onCreate");
    }

    public void onStart(Activity activity) {
        StandIn.record("splus", "onStart");
    }

    public void onRestart(Activity activity) {
        StandIn.record("splus", "onRestart");
    }

    public void onResume(Activity activity) {
        StandIn.record("splus", "onResume");
    }

    public void onPause(Activity activity) {
        StandIn.record("splus", "onPause");
    }

    public void onStop(Activity activity) {
        StandIn.record("splus", "onStop");
    }

    public void onDestroy(Activity activity) {
        StandIn.record("splus", "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StandIn.record("splus", "onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        StandIn.record("splus", "onNewIntent");
    }
}
