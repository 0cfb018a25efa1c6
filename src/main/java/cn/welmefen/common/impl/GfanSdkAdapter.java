/*
 * Adapts the Gfan channel SDK to SdkProxy and ActionProxy. The SDK itself is started in
 * initWelcomeActivity, while init only checks its argument and reports success. Login, pay and
 * exit each open SDK UI and turn the listener's outcome into ChargeCallback or EventCallback
 * codes: 0 for success and -1 or -2 for failure. The last logged-in user id is kept in a public
 * field.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.welmefen.common.callback.ActionProxy;
import cn.welmefen.common.callback.CallbackListener;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;

import com.mappn.sdk.Gfan;
import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GfanSdkAdapter implements SdkProxy, ActionProxy {
    private Activity activity;
    private EventCallback resultListener;

    /**
     * Overwritten on each successful login; getUserId does not read it.
     */
    public String userId = "";
    ChargeCallback loginCallback;


    @Override
    public void init(final Activity activity, final SdkInitInfo sdkInitInfo, final EventCallback callback, ChargeCallback loginCallback) {
        this.activity = activity;
        this.resultListener = callback;
        this.loginCallback = loginCallback;
        // Only a null SdkInitInfo fails here; no SDK call is made, because the SDK is started in
        // initWelcomeActivity.
        if (null == sdkInitInfo) {
            callback.onInitResult("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
        callback.onInitResult("初始化成功", 0);
    }

    @Override
    public void login(final Activity activity, final SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        Gfan.login(activity, new LoginControl.Listener() {
            @Override
            public void onComplete(LoginResult loginResult) {
                // Common and Quick logins are handled the same way; any other login type counts as
                // a failure.
                switch (loginResult.getLoginType()) {
                    case Common:
                        LogUtil.log("普通登录，userId=" + loginResult.getUserId() + " userName=" + loginResult.getUserName());
                        handleLoginResult(loginResult);

                        break;
                    case Quick:
                        LogUtil.log("快速登录，userId=" + loginResult.getUserId() + " userName="
                                + loginResult.getUserName());
                        handleLoginResult(loginResult);
                        break;
                    default:
                        LogUtil.log("登录失败");
                        notifyLoginFailed(-1);
                        break;
                }
            }
        });
    }

    /**
     * The token goes into extRaw and the user name into the second slot of onLoginSuccess.
     */
    private void handleLoginResult(LoginResult loginResult) {
        JSONObject extRaw = new JSONObject();
        try {
            userId = loginResult.getUserId();
            extRaw.put("token", loginResult.getToken());
            loginCallback.onLoginSuccess(userId, loginResult.getUserName(), extRaw, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is ignored; every failure is reported as -1.
     */
    private void notifyLoginFailed(final int type) {
        loginCallback.onLoginFailed(-1);

    }


    @Override
    public void charge(final Activity activity, final SdkChargeInfo payInfo) {
        this.activity = activity;

        int amount = payInfo.getAmount();
        // Integer division by 10, so an amount of 600 gives 60 and 605 also gives 60.
        int number = amount / 10;
        String productName = payInfo.getProductName();
        String description = payInfo.getDes();
        // An empty description falls back to the product name, so the SDK always gets text.
        if (TextUtils.isEmpty(description)) {
            description = productName;
        }
        Gfan.pay(activity, payInfo.getOrderId(), number, productName, description, payInfo.getCallBackInfo(), new GfanPay.Listener() {
            @Override
            public void onComplete(GfanPayResult result) {
                Object obj = result.getTag();
                // Success maps to 0, and both user cancel and failure map to -2; any other status
                // reports nothing, so the caller gets no pay result.
                switch (result.getStatusCode()) {
                    case Success:
                        loginCallback.onPayResult(0);
                        break;
                    case UserBreak:
                        loginCallback.onPayResult(-2);
                        break;
                    case Fail:
                        loginCallback.onPayResult(-2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The boolean says whether the user confirmed: 0 means quit, -1 means stay.
        Gfan.exit(activity, new ExitControl.Listener() {
            @Override
            public void exit(boolean ok) {
                if (ok) {
                    //退出确认
                    resultListener.onExitResult("退出游戏成功", 0);
                } else {
                    //取消退出
                    resultListener.onExitResult("取消退出游戏", -1);

                }
            }
        });

        // true means the channel shows its own exit dialog.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
    }

    @Override
    public void doRelease(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        login(activity, loginInfo);
    }

    @Override
    public String getSdkVersion() {
        return "5.0.0";
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton, not this adapter's userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelName() {
        return "gfan";
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo payInfo, Activity activity) {
        return null;
    }

    @Override
    public void initWelcomeActivity(final Activity activity, final CallbackListener callback) {
        LogUtil.log("机锋初始化,弹出闪屏");
        Gfan.init(activity, new InitControl.Listener() {

            @Override
            public void onComplete() {
                callback.onMessage(null);
            }
        });
    }

}
