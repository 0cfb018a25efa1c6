/*
 * Connects the common channel interfaces to SsGameApi. init only reads the app ID and the public
 * and private keys from the manifest metadata and reports whether all three are present. Login,
 * account change, payment, resume, pause and activity results are then passed to SsGameApi. Login
 * and pay outcomes come back on SDK callbacks and are forwarded to the ChargeCallback given to
 * init, with one StatusCallback serving both login and account change. Most other hooks only store
 * the activity or do nothing.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.ManifestMetaReader;

import com.ss.android.game.sdk.SsGameApi;
import com.ss.android.login.sdk.StatusCallback;
import com.ss.android.sdk.pay.PayRequestData;
import com.ss.android.sdk.pay.SSPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class JrttChannel implements ActivityProxy, SdkProxy {
    private Activity activity;
    private ManifestMetaReader metaDataUtil;
    private EventCallback callback;
    /**
     * init overwrites these three values. TextUtils.isEmpty treats a null result and an empty one
     * alike.
     */
    private String appId = "";
    private String appKey = "";
    private String appSecret = "";
    ChargeCallback gameCallback;

    @Override
    public void init(final Activity activity, SdkInitInfo info, EventCallback callback,ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = callback;
        this.gameCallback = chargeCallback;
        this.metaDataUtil = info.getMetaDataUtil();
        this.appId = metaDataUtil.getAppIdString(activity);
        this.appKey = metaDataUtil.getGamePublicKey(activity);
        this.appSecret = metaDataUtil.getGamePrivateKey(activity);
        // A failure is reported with -1, but the fields stay assigned. No SDK call is made on
        // either path.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            this.callback.onInitResult("初始化失败,获取参数失败", -1);
        }else{
            this.callback.onInitResult("初始化成功", 0);
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // The constant 2 is passed to tryLogin as given, and the outcome arrives on
        // loginStatusCallback.
        SsGameApi.tryLogin(activity, 2, loginStatusCallback);
    }

    /**
     * Shared by login and changeAccount, so both report through the same ChargeCallback methods.
     * The access token and expiry are not passed on.
     */
    private final StatusCallback loginStatusCallback = new StatusCallback() {
        @Override
        public void onSuccess(String accessToken, long expireIn, String oid, int type) {
            JSONObject object = new JSONObject();
            try {
                object.put("open_id", oid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The oid string is used as the user ID, and the JSON's open_id holds the same oid.
            gameCallback.onLoginSuccess(oid + "", "", object, null, null);
        }

        @Override
        public void onException(Exception e) {
            // Any exception is reported as a login failure with -1.
            gameCallback.onLoginFailed(-1);
        }
    };

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        String orderNo = chargeInfo.getOrderId();
        // The amount goes to PayRequestData unchanged, as an int in SdkChargeInfo's units, with no
        // decimal formatting.
        int price = chargeInfo.getAmount();
        String description = chargeInfo.getProductName();
        PayRequestData data = new PayRequestData(orderNo, description, price);
        SsGameApi.tryPay(this.activity, data, new SSPayCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                // Code 0 is reported as 0, and every other code as -2.
                if (code == 0) {
                    gameCallback.onPayResult(0);
                    return;
                } else {
                    gameCallback.onPayResult(-2);
                    return;
                }
            }
        });
    }

    /**
     * When this is true, the next reLogin runs a full login and clears the flag. Otherwise reLogin
     * asks SsGameApi to change account.
     */
    boolean pendingLogin = false;
    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        if(pendingLogin){
            this.login(this.activity,sdkLoginInfo);
            pendingLogin = false;
        }else{
            changeAccount(this.activity,sdkLoginInfo);
        }
    }

    private void changeAccount(Activity activity, SdkLoginInfo info) {
        SsGameApi.tryChangeAccount(activity, loginStatusCallback);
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
    public void doRelease(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendInfo) {

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Resume and pause are passed to SsGameApi together with the activity.
        SsGameApi.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SsGameApi.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The request code, result code and Intent are passed to SsGameApi unchanged; the activity
        // is not.
        SsGameApi.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "3.0.6";
    }

    @Override
    public String getChannelName() {
        return "jrtt";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

}
