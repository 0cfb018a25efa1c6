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
    private StatusCallback loginStatusCallback;
    @Override
    public void init2(Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback loginCallback) {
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
                DouyinSdkAdapter.this.loginCallback.onLoginSuccess(oid + "", "", object, null, null);
            }

            @Override
            public void onException(Exception e) {
                DouyinSdkAdapter.this.loginCallback.onLoginFailed(-1);
            }
        };
        callback.onInitResult("初始化成功", 0);
    }

    @Override
    public void login2(Activity activity, SdkLoginInfo loginData) {
        SsGameApi.tryLogin(activity, 2, loginStatusCallback);
    }

    @Override
    public void pay2(Activity activity, final SdkChargeInfo chargeInfo) {
        SsGameApi.tryPay(activity,
                new PayRequestData(chargeInfo.getOrderId(), AppUtils.getDescription(chargeInfo), chargeInfo.getAmount()), new SSPayCallback() {

                    @Override
                    public void onPayResult(int i, String s) {
                        if (i == 0) {
                            loginCallback.onPayResult(0);
                        } else {
                            loginCallback.onPayResult(-2);
                        }
                    }
                });
    }

    @Override
    public void logout2(Activity activity, SdkLoginInfo loginData) {
        SsGameApi.tryChangeAccount(activity, loginStatusCallback);
    }

    @Override
    public boolean isSupported(Activity activity) {
        return false;
    }

    @Override
    public boolean isLoggedIn(Activity activity) {
        return false;
    }

    @Override
    public void setDebugMode(Activity activity, boolean flag) {

    }

    @Override
    public void exit2(Activity activity) {

    }

    @Override
    public void submitExtendData2(Activity activity, SdkExtendData edata) {

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo request, Activity activity) {
        return null;
    }

    @Override
    public String getChannelName() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getGameId2() {
        return "3.3.4";
    }

    @Override
    public String getSdkVersion() {
        return "douyin";
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void onCreate2(Activity activity) {

    }

    @Override
    public void onStart2(Activity activity) {

    }

    @Override
    public void onResume2(Activity activity) {
        SsGameApi.onResume(activity);
    }

    @Override
    public void onPause2(Activity activity) {
        SsGameApi.onPause(activity);
    }

    @Override
    public void onDestroy2(Activity activity) {

    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SsGameApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {

    }
}
