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
    private String appId = "";
    private String appKey = "";
    private String appSecret = "";
    ChargeCallback gameCallback;

    @Override
    public void init2(final Activity activity, SdkInitInfo info, EventCallback callback,ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = callback;
        this.gameCallback = chargeCallback;
        this.metaDataUtil = info.getMetaDataUtil();
        this.appId = metaDataUtil.getAppIdString(activity);
        this.appKey = metaDataUtil.getGamePublicKey(activity);
        this.appSecret = metaDataUtil.getGamePrivateKey(activity);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            this.callback.onInitResult("初始化失败,获取参数失败", -1);
        }else{
            this.callback.onInitResult("初始化成功", 0);
        }
    }

    @Override
    public boolean isSupported(Activity activity) {
        return false;
    }

    @Override
    public void login2(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        SsGameApi.tryLogin(activity, 2, loginStatusCallback);
    }

    private final StatusCallback loginStatusCallback = new StatusCallback() {
        @Override
        public void onSuccess(String accessToken, long expireIn, String oid, int type) {
            JSONObject object = new JSONObject();
            try {
                object.put("open_id", oid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            gameCallback.onLoginSuccess(oid + "", "", object, null, null);
        }

        @Override
        public void onException(Exception e) {
            gameCallback.onLoginFailed(-1);
        }
    };

    @Override
    public void pay2(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        String OrderNo = chargeInfo.getOrderId();
        int price = chargeInfo.getAmount();
        String description = chargeInfo.getProductName();
        PayRequestData data = new PayRequestData(OrderNo, description, price);
        SsGameApi.tryPay(this.activity, data, new SSPayCallback() {
            @Override
            public void onPayResult(int code, String msg) {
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

    boolean pendingLogin = false;
    @Override
    public void logout2(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        if(pendingLogin){
            this.login2(this.activity,sdkLoginInfo);
            pendingLogin = false;
        }else{
            doLogin(this.activity,sdkLoginInfo);
        }
    }

    private void doLogin(Activity activity, SdkLoginInfo info) {
        SsGameApi.tryChangeAccount(activity, loginStatusCallback);
    }

    @Override
    public boolean isLoggedIn(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebugMode(Activity activity, boolean show) {
        this.activity = activity;
    }

    @Override
    public void exit2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void submitExtendData2(Activity activity, SdkExtendData extendInfo) {

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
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

    @Override
    public String getChannelName() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getGameId2() {
        return "3.0.6";
    }

    @Override
    public String getSdkVersion() {
        return "jrtt";
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

}
