/*
 * Adapts SsGameApi to the common SdkProxy and ActivityProxy contracts. init starts the SDK with
 * the app id and game private key from manifest metadata. It builds the one StatusCallback that
 * login and reLogin both reuse, then reports success immediately. Payments go straight to tryPay
 * with the order data. Resume, pause and activity results are forwarded to the SDK.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;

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
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.ManifestMetaReader;

import com.ss.android.game.sdk.SsGameApi;
import com.ss.android.login.sdk.StatusCallback;
import com.ss.android.sdk.pay.PayRequestData;
import com.ss.android.sdk.pay.SSPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DouyinSdkAdapter implements ActivityProxy, SdkProxy {
    private Activity activity;
    protected ChargeCallback loginCallback;
    private EventCallback initCallback;
    private ManifestMetaReader metaDataReader;
    /**
     * Created in init, so init must come before login and reLogin.
     */
    private StatusCallback loginStatusCallback;
    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback loginCallback) {
        this.activity = activity;
        initCallback = callback;
        this.loginCallback = loginCallback;
        metaDataReader = initInfo.getMetaDataUtil();
        SsGameApi.init(activity, metaDataReader.getAppIdString(activity), metaDataReader.getGamePrivateKey(activity));
        loginStatusCallback = new StatusCallback() {
            @Override
            public void onSuccess(String accessToken, long expireIn, String oid, int type) {
                JSONObject object = new JSONObject();
                    try {
                    object.put("open_id",oid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Qualified with the outer instance so it reads the field rather than init's
                // parameter of the same name. Both refer to the same object after the assignment
                // above.
                DouyinSdkAdapter.this.loginCallback.onLoginSuccess(oid + "", "", object, null, null);
            }

            @Override
            public void onException(Exception e) {
                DouyinSdkAdapter.this.loginCallback.onLoginFailed(-1);
            }
        };
        // Reports success with code 0 right after SsGameApi.init returns, without waiting for any
        // SDK signal.
        callback.onInitResult("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginData) {
        // The result arrives through loginStatusCallback, built in init.
        SsGameApi.tryLogin(activity, 2, loginStatusCallback);
    }

    @Override
    public void charge(Activity activity, final SdkChargeInfo chargeInfo) {
        SsGameApi.tryPay(activity,
                new PayRequestData(chargeInfo.getOrderId(), AppUtils.getDescription(chargeInfo), chargeInfo.getAmount()), new SSPayCallback() {

                    @Override
                    public void onPayResult(int code, String msg) {
                        // Code 0 maps to 0, and every other code maps to -2.
                        if (code == 0) {
                            loginCallback.onPayResult(0);
                        } else {
                            loginCallback.onPayResult(-2);
                        }
                    }
                });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginData) {
        // Results of an account change come through the same loginStatusCallback as a normal
        // login.
        SsGameApi.tryChangeAccount(activity, loginStatusCallback);
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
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

    @Override
    public void submitExtendData(Activity activity, SdkExtendData edata) {

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo request, Activity activity) {
        return null;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "3.3.4";
    }

    @Override
    public String getChannelName() {
        return "douyin";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Resume and pause are forwarded to the SDK. The other lifecycle hooks do nothing.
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
        // Activity results are forwarded without the activity itself.
        SsGameApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {

    }
}
