/*
 * Adapts the JoloSDK channel library to SdkProxy. init registers two long-lived listeners, and the
 * login and pay results arrive there, not at the call sites. login only opens the SDK's login
 * screen; the account listener builds a JoloUserInfo, stores it and reports success. charge uses
 * that stored session to build an order JSON, signs it with the app key through RsaSigner and
 * starts payment. The pay listener then maps the reply to 0 or -2.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.JoloUserInfo;
import cn.welmefen.common.entry.Order;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.RsaSigner;

import com.jolo.account.Jolo;
import com.jolo.jolopay.JoloPay;
import com.jolo.sdk.JoloSDK;

public class JoloSdkAdapter implements  SdkProxy {
    private Activity activity;

    private EventCallback resultListener;
    /**
     * Set by the account listener and cleared by reLogin; charge reads its session and user id, so
     * a login must have succeeded first.
     */
    public JoloUserInfo userInfo;
    ChargeCallback channelCallback;
    /**
     * Copied from the init data's host settings and put into every order.
     */
    String notifyUrl = null;

    private ManifestMetaReader metaDataUtil;


    @Override
    public void init(final Activity activity, final SdkInitInfo sdkInitInfo, final EventCallback callback,
                      final ChargeCallback loginCallback) {
        this.activity = activity;
        this.resultListener = callback;
        this.channelCallback = loginCallback;
        notifyUrl = sdkInitInfo.getHost().notifyUrlHtc;
        metaDataUtil = sdkInitInfo.getMetaDataUtil();
        // An empty app id ends init with -1 before the SDK is started.
        if (TextUtils.isEmpty(metaDataUtil.getAppIdString(activity))) {
            callback.onInitResult("初始化失败", -1);
            return;
        }
        JoloSDK.initJoloSDK(this.activity, metaDataUtil.getAppIdString(activity));
        // The listeners are registered before success is reported, so login and pay results that
        // come later are routed here.
        JoloSDK.initCallBack(accountResultListener, payResultListener);
        callback.onInitResult("初始化成功", 0);
    }

    @Override
    public void login(final Activity activity, final SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Returns at once; the outcome arrives in accountResultListener.
        JoloSDK.login(activity);

    }

    int initAttempts = 0;

    @Override
    public void charge(final Activity activity, final SdkChargeInfo payInfo) {
        this.activity = activity;
        // The amount, 100.0 and the rate are combined through the AppUtils helpers, and the double
        // result is cut to an int by the cast.
        int number = (int) AppUtils.multiplyPrecise(AppUtils.divideDefaultScale(payInfo.getAmount(), 100.0), payInfo.getRate());
        // The number is put straight in front of the name, so 60 and "Gems" give "60Gems"; this is
        // used as the description when none is given.
        String productName = number + "" + payInfo.getProductName();
        Order order = new Order();
        order.setGameCode(metaDataUtil.getAppIdString(activity));
        order.setGameName(DeviceInfo.getAppName(activity));

        order.setGameOrderid(payInfo.getOrderId());
        order.setNotifyUrl(notifyUrl);
        // The amount is sent as given, so 600 becomes "600".
        order.setAmount(payInfo.getAmount() + "");
        if (TextUtils.isEmpty(payInfo.getDes())) {
            order.setProductDes(productName);
        } else {
            order.setProductDes(payInfo.getDes());
        }
        order.setProductName(payInfo.getProductName());

        // The amount goes through Float, so 600 gives the product ID "No600.0".
        order.setProductID("No" + Float.valueOf(payInfo.getAmount() + ""));

        // Throws if userInfo is null, that is if no login has succeeded or a reLogin has cleared
        // it.
        order.setSession(userInfo.getSession());
        order.setUsercode(userInfo.getUserId());

        String orderStr = order.toJsonOrder();
        // the order JSON carries the user session, so only the order id is logged
        LogUtil.log("order..****" + payInfo.getOrderId());

        String key = metaDataUtil.getAppKey(activity);
        // The signature covers exactly orderStr, and the two are passed together, so orderStr must
        // not change after it is signed.
        String base64Sign = RsaSigner.sign(orderStr, key);
        JoloSDK.startPay(activity, orderStr, base64Sign);
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
    }

    /**
     * Every login failure is reported as -1.
     */
    void notifyLoginFailed() {
        channelCallback.onLoginFailed(-1);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // false, together with hasExitView returning false, tells the caller that this channel
        // shows no exit dialog.
        return false;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Clears the stored user and logs off; no new login starts here, so the caller has to call
        // login again.
        userInfo = null;
        JoloSDK.logoff(this.activity);
    }

    @Override
    public void doRelease(Activity activity) {
        JoloSDK.releaseJoloSDK();
    }

    @Override
    public String getChannelName() {
        return "jolo";
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo payInfo, Activity activity) {
        return null;
    }

    /**
     * 注册登录回调借口
     */
    private Jolo.onAccountResult accountResultListener = new Jolo.onAccountResult() {

        @Override
        public void onAccount(int resultCode, Intent intent) {
            // Only RESULT_OK with a non-null intent is read as a login; every other case is
            // reported as a failure.
            if (resultCode == Activity.RESULT_OK) {

                if (intent != null) {

                    String user_name = intent.getStringExtra("user_name");
                    String user_id = intent.getStringExtra("user_id");
                    String user_session = intent.getStringExtra("user_session");
                    String game_signature = intent.getStringExtra("game_signature");
                    String signature_string = intent.getStringExtra("signature_string");
                    JoloUserInfo bean = new JoloUserInfo();
                    bean.setUserName(user_name);
                    bean.setSession(user_session);
                    bean.setUserId(user_id);
                    bean.setAccountSign(game_signature);
                    bean.setAccount(signature_string);
                    // The user info is stored even when user_id is empty, but success is reported
                    // only for a non-empty id; with an empty id, neither success nor failure is
                    // reported.
                    userInfo = bean;
                    LogUtil.log("onAccount account = " + signature_string);
                    LogUtil.log("onAccount account_sign = " + game_signature);

                    if (!TextUtils.isEmpty(user_id)) {
                        channelCallback.onLoginSuccess(user_id + "",
                                user_name, null, null, null);
                    }

                } else {
                    notifyLoginFailed();
                }
            } else {
                notifyLoginFailed();
            }
        }
    };

    /**
     * 支付结果回调
     */
    private JoloPay.onPayResult payResultListener = new JoloPay.onPayResult() {

        @Override
        public void onPay(int resultCode, Intent intent) {
            // 0 is reported only for RESULT_OK with an intent whose pay_resp_order is not empty;
            // every other case reports -2.
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {

                    String order = intent.getStringExtra("pay_resp_order");
                    String sign = intent.getStringExtra("pay_resp_sign");

                    if (!TextUtils.isEmpty(order)) {
                        channelCallback.onPayResult(0);
                    } else {
                        channelCallback.onPayResult(-2);
                    }


                } else {
                    channelCallback.onPayResult(-2);

                }
            } else {
                channelCallback.onPayResult(-2);
            }
        }

    };

    @Override
    public void controlFlowView(Activity activity, boolean show) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public String getSdkVersion() {
        return "6.14.0002";
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton, not userInfo.
        return CommonBackLoginInfo.getInstance().userId;
    }
}
