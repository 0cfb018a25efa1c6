/*
 * Connects the game's common SDK interfaces to CMGameSdk. init stores the callbacks and reports
 * success at once, and login, reLogin and charge hand off to CMGameSdk. Their results come back
 * later through handleActivityResult under request code 666, which sends them to loginCallback or
 * callback. submitExtendData looks up the channel server id on a background thread and stores it
 * in a volatile field that charge reads. init has to run before any result arrives, because the
 * result handlers use the callback fields it sets.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ApplicationProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;

import com.cmcm.game.sdk.CMGameSdk;
import com.cmcm.game.sdk.CMLoginResult;
import com.cmcm.game.sdk.CMLogoutResult;
import com.cmcm.game.sdk.CMPayInfo;
import com.cmcm.game.sdk.CMPayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CmGameSdkAdapter implements ActivityProxy, SdkProxy, ApplicationProxy {
    /**
     * Set by init and used by handleLogoutResult, so a logout result that arrives before init
     * throws a NullPointerException.
     */
    private EventCallback callback;
    private Activity activity;

    /**
     * Receives onLoginSuccess, login failures and pay results, while callback receives init and
     * account-switch events.
     */
    ChargeCallback loginCallback;

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback loginCallback) {
        this.activity = activity;
        this.callback = callback;
        this.loginCallback = loginCallback;

        // Success is reported right away, without any call into CMGameSdk.
        callback.onInitResult("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // The login result is not returned here; it arrives in handleActivityResult under the
        // extra cm_key_login_result.
        CMGameSdk.login(activity);
    }

    @Override
    public void charge(final Activity activity, SdkChargeInfo chargeInfo) {
        LogUtil.log("game server id is " + chargeInfo.getServerId());
        LogUtil.log("sdk server id is " + serverId);
        CMPayInfo payInfo = new CMPayInfo();
        payInfo.setProductName(chargeInfo.getProductName());
        payInfo.setProductDescription(AppUtils.getDescription(chargeInfo));
        // getAmount is divided by 100 with integer division, so 650 becomes 6 and 99 becomes 0.
        payInfo.setPrice(chargeInfo.getAmount() / 100);
        // Holds whatever the background lookup in submitExtendData has stored so far, and stays 0
        // until that lookup finishes.
        payInfo.setServerId(serverId);
        payInfo.setCpOrderId(chargeInfo.getOrderId());
        payInfo.setRoleName(chargeInfo.getRoleName());
        // The outcome arrives in handleActivityResult as cm_key_pay_result and becomes
        // onPayResult.
        CMGameSdk.pay(activity, payInfo);
    }

    @Override
    public boolean showExitView(Activity activity) {
        // No exit view is shown, which matches hasExitView returning false.
        return false;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // A completed switch comes back as a logout result, which handleLogoutResult turns into
        // onSwitchAccount.
        CMGameSdk.switchAccount(activity);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {

    }

    @Override
    public void doRelease(Activity activity) {
    }

    /**
     * Written by the thread started in submitExtendData and read by charge.
     */
    volatile int serverId = 0;

    @Override
    public void submitExtendData(Activity activity, final SdkExtendData gameExtendData) {
        //获取服务器id
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread so submitExtendData returns without waiting, and a pay
                // started before this finishes sends the old value.
                serverId = loginCallback.getChannelServerId(gameExtendData.getServceId());
            }
        }).start();
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo singleton, which this class never writes.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "v3.4.0";
    }

    @Override
    public String getChannelName() {
        return "liebao";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void attachApplication(Application application) {
        // Installs CMGameSdk against the Application before any activity calls such as login or
        // pay.
        CMGameSdk.install(application);
    }


    @Override
    public void attachBaseContext(Application app, Context base) {

    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {

    }


    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only request code 666 is handled, and every other code is ignored.
        switch (requestCode) {
            case 666:
                // A result with no data Intent carries no extras, so it is skipped.
                if (data == null) {
                    break;
                }
                // The three extras are checked one after another, so a single Intent can dispatch
                // a login, a logout and a pay result in that order.
                CMLoginResult loginResult = data.getParcelableExtra("cm_key_login_result");
                if (loginResult != null) {
                    // 处理登录结果
                    handleLoginResult(loginResult.isSuccess(), loginResult.getToken());
                }
                CMLogoutResult logoutResult = data.getParcelableExtra("cm_key_logout_result");
                if (logoutResult != null) {
                    // 处理注销结果
                    handleLogoutResult(logoutResult.isLogout());
                }
                CMPayResult payResult = data.getParcelableExtra("cm_key_pay_result");
                if (payResult != null) {
                    // 处理充值结果
                    handlePayResult(payResult.isSuccess(), payResult.getCpOrderId(), payResult.getCmOrderId());
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {

    }

    /**
     * 处理登录结果
     */
    private void handleLoginResult(boolean isSuccess, String token) {
        LogUtil.log("login success isSuccess: " + isSuccess);
        // The token is masked in the log, which shows only whether it was null.
        LogUtil.log("login success token: " + (token == null ? "null" : "***"));
        if (isSuccess) {
            JSONObject user = new JSONObject();
            try {
                // If put fails, the trace is printed and onLoginSuccess still runs with the object as
                // built.
                user.put("access_token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The token JSON is the only login data passed on, and the other arguments are empty
            // strings or null.
            loginCallback.onLoginSuccess("", "", user, null, null);
        } else {
            // Every failed login is reported with code -1.
            loginCallback.onLoginFailed(-1);
        }
    }

    /**
     * 处理注销结果
     */
    private void handleLogoutResult(boolean isLogout) {
        LogUtil.log("logout result logout:" + isLogout);
        // Only a confirmed logout raises onSwitchAccount with code 0, and a false result is only
        // logged.
        if (isLogout) {
            callback.onSwitchAccount("切换账号", 0);
        }
    }

    /**
     * 处理充值结果
     */
    private void handlePayResult(boolean isSuccess, String cpOrderId, String cmOrderId) {
        LogUtil.log("pay result isSuccess:" + isSuccess);
        LogUtil.log("pay result cpOrderId:" + cpOrderId);
        LogUtil.log("pay result cmOrderId:" + cmOrderId);
        if (isSuccess) {
            // Success is reported as 0 and any failure as -2, while the order ids are only logged.
            loginCallback.onPayResult(0);
        } else {
            loginCallback.onPayResult(-2);
        }
    }
}
