/*
 * Adapts the shared SDK proxy calls to the XmwMatrix singleton. init must run first, because it
 * stores the listeners and the app id that login and charge later send. login builds a token
 * request from the SDK's authorization code and hands it to the charge callback together with the
 * handler field. When a message reaches that handler it keeps the access_token, which createOrder
 * sends to request an order; the returned serial and order id are copied into the charge info that
 * charge then submits. Lifecycle calls are forwarded straight to the SDK.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.xmwsdk.control.XmwMatrix;
import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.GameRoleInfo;
import com.xmwsdk.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XmwAdapter implements
cn.welmefen.common.callback.ActivityProxy,
cn.welmefen.common.callback.SdkProxy,
cn.welmefen.common.callback.ExtendDataProxy{

    private Activity activity;
    private EventCallback listener;
    /**
     * Set from the init info and passed to both the SDK init and the login screen; it stays false
     * if init returns early on an empty app id.
     */
    boolean landscape = false;
    String userInfoUrl = "http://open.xmwan.com/v2/users/me";
    String accessToken = null;
    /**
     * Read from manifest metadata in init; sent as client_id in the login token request and put in
     * front of the order id in charge's ext1.
     */
    private String appId;
    // Receives the login verification result and keeps the access token for order creation
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The message must carry a bundle whose "data" string is a JSON object with
            // access_token; a JSONException is only printed and the previous token stays.
            Bundle bundle = msg.getData();
            if(null != bundle){
                try {
                    JSONObject jb = new JSONObject(bundle.getString("data"));
                    accessToken = jb.getString("access_token");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * Despite the field name it receives login, order and payment results: onLoginSuccess,
     * onLoginFailed, requestOrder and onPayResult.
     */
    protected ChargeCallback loginListener;
    private ManifestMetaReader metaDataUtil;

    @Override
    public void init(Activity activity, SdkInitInfo info,
                      EventCallback listener,
                      cn.welmefen.common.callback.ChargeCallback loginListener) {
        this.activity = activity;
        this.listener = listener;
        this.loginListener = loginListener;
        metaDataUtil = info.getMetaDataUtil();
        appId = metaDataUtil.getXmwAppId(activity);
        // Without an app id the SDK is never initialized and the failure is reported at once with
        // -1.
        if (TextUtils.isEmpty(appId)) {
            listener.onInitResult("初始化失败,参数为空", -1);
            return;
        }
        landscape = info.isLandScape();
        // The init result arrives in this callback: only code 0 counts as success, any other code
        // is reported as -1.
        XmwMatrix.getInstance().initxmw(activity, new XmwIDispatcherCallback(){
            @Override
            public void onFinished(int code, String data) {
                if(code == 0){
                    listener.onInitResult("初始化成功", 0);
                }else{
                    listener.onInitResult("初始化失败", -1);
                }
            }
        },landscape);
        // Registered during init so that account switches made from the floating button reach
        // listener; only code 1 is forwarded, as a switch with status 0, while other codes are
        // just logged.
        XmwMatrix.getInstance().setChangeUserCallBack(new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int code, String data) {
                LogUtil.log("浮标切换账号 code = " + code +  " msg = " + data);
                if(code == 1){
                    XmwAdapter.this.listener.onSwitchAccount("浮标切换账号成功", 0);
                }
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        XmwMatrix.getInstance().invokeLogin(activity, new XmwIDispatcherCallback(){
            @Override
            public void onFinished(int code, String data) {
                // Code 99 means the login screen was cancelled; it goes to the event listener with
                // status 2, not to loginListener.
                if(code == 99){
                    listener.onLoginResult("取消登陆", 2);
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(data);
                    // optString yields "" when the key is absent, so a reply without
                    // authorization_code falls through to onLoginFailed(-1).
                    String authorizationCode = jObj.optString("authorization_code", "");
                    if(! "".equalsIgnoreCase(authorizationCode)){

                        // These fields form an authorization-code token request; refresh_token is
                        // sent empty and the API version as the number 2.
                        JSONObject jb = new JSONObject();
                        try {
                            jb.put("client_id", appId);
                            jb.put("grant_type", "authorization_code");
                            jb.put("code", authorizationCode);
                            jb.put("refresh_token", "");
                            jb.put("platform_api_version", 2);
                        } catch (Exception e) {

                        }
                        // The handler travels with the request; handleMessage is the only place
                        // accessToken is set, so createOrder depends on a message reaching it.
                        loginListener.onLoginSuccess("","",jb,null,handler);
                    }else{
                        loginListener.onLoginFailed(-1);
                    }
                } catch (JSONException e) {
                    // If data is not JSON the exception is printed and no login result is reported
                    // at all.
                    e.printStackTrace();
                }
            }

        }, landscape);
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        PayInfo payinfo = new PayInfo();
        // The purchase serial is the value createOrder copied from the order response's
        // ext.serial, so createOrder must run before charge.
        payinfo.setPurchase_serial(chargeInfo.getVivoSign());
        // The amount is divided by 100 before sending, so 600 becomes 6.
        payinfo.setAmount(chargeInfo.getAmount() / 100 + "");
        payinfo.setApp_subject(chargeInfo.getProductName()); // 商品名称
        // Joins amount/100 times the rate with the product name; 600 with rate 10 and name Gold
        // gives 60Gold.
        payinfo.setApp_description(chargeInfo.getAmount() / 100 * chargeInfo.getRate() + "" + chargeInfo.getProductName()); // 商品描述
        payinfo.setApp_ext1( appId+"||"+chargeInfo.getOrderId()); // 格式:appid||订单号
        payinfo.setApp_order_id(chargeInfo.getOrderId());	   // 订单号
        payinfo.setApp_user_id(chargeInfo.getRoleId() + "");   // 游戏角色ID

        XmwMatrix.getInstance().invokePay(activity, new XmwIDispatcherCallback(){
            @Override
            public void onFinished(int code, String data) {
                // Code 99 reports -2 and code 0 reports 0; code 1 and any other code report
                // nothing, so the caller gets no payment result for them.
                if(code == 99){
                    loginListener.onPayResult(-2);
                    return ;
                }
                if(code == 1){
                    return ;
                }
                if(code == 0){
                    loginListener.onPayResult(0);
                }
            }
        }, payinfo);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The outcome comes back here: code 0 is reported as exit with 0, every other code as a
        // cancelled exit with 2. showExitView and hasExitView both return true for this channel.
        XmwMatrix.getInstance().exitAndChangeXMW(activity, new XmwIDispatcherCallback(){
            @Override
            public void onFinished(int code, String data) {
                if(code == 0){
                    LogUtil.log("code:"+code+"data:"+data);
                    listener.onExitResult("退出", 0);
                }else {
                    LogUtil.log("code:"+code+"data:"+data);
                    listener.onExitResult("取消退出", 2);
                }
            }
        });
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getUserId() {
        // The user id comes from the shared CommonBackLoginInfo singleton, not from this SDK's
        // login reply.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "v3.0.2";
    }

    @Override
    public String getChannelName() {
        return "xmwan";
    }

    @Override
    public void doRelease(Activity activity) {
        this.activity = activity;
        // The SDK is closed before its onDestroy is called.
        XmwMatrix.getInstance().closeXmw(activity);
        XmwMatrix.getInstance().onDestroy();

    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
        if(show)
            XmwMatrix.getInstance().showXMWFloating();
        else
            XmwMatrix.getInstance().dismissXMWFloating();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // reLogin shows the login screen again without any logout step first.
        login(activity, loginInfo);
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onStop();
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        // The floating button is dismissed before the SDK pause, and onResume shows it again
        // before the SDK resume.
        XmwMatrix.getInstance().dismissXMWFloating();
        XmwMatrix.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().showXMWFloating();
        XmwMatrix.getInstance().onResume();
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        XmwMatrix.getInstance().onNewIntent(intent);
    }
    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        this.activity = activity;
        XmwMatrix.getInstance().onActivityResult(requestCode, resultCode, intent);
    }
    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onRestart();
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo,Activity activity) {
        ResultInfo resultInfo = null;
        try {
            JSONObject sp = new JSONObject();
            // accessToken is null until handleMessage has run; org.json removes a key put with a
            // null value, so the request then carries no access_token.
            sp.put("access_token", accessToken);
            // The app id is read again from metadata here rather than taken from the appId field.
            sp.put("client_id", metaDataUtil.getXmwAppId(activity)+"");
            resultInfo = loginListener.requestOrder(sp,chargeInfo);
            // The reply data must be a JSON object; a parse failure is printed and resultInfo is
            // still returned unchanged.
            JSONObject temp = new JSONObject(resultInfo.data);
            // Without an ext object chargeInfo is left as it was; when ext has app_order_id, that
            // value replaces the order id charge later sends as app_order_id and inside ext1.
            if(temp.has("ext")){
                temp = temp.getJSONObject("ext");
                chargeInfo.setVivoSign(temp.optString("serial"));
                if(temp.has("app_order_id"))
                    chargeInfo.setOrderId(temp.getString("app_order_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultInfo;
    }
    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendInfo) {
        // Type 0 sets the role and type 1 updates it. onCreateRole reports nothing.
        submitRole(0, extendInfo);
    }
    @Override
    public void onCreateRole(Activity activity, SdkExtendData extendInfo) {

    }
    @Override
    public void onLevelUp(Activity activity, SdkExtendData extendInfo) {
        submitRole(1, extendInfo);
    }
    /**
     * Maps the extend data onto the SDK role object: the role id is sent as the account id and
     * diamond is always "0"; a type other than 0 or 1 builds the object but sends nothing.
     */
    public void submitRole(int type, SdkExtendData extendInfo)
    {
        GameRoleInfo sdkInfo = new GameRoleInfo();
        sdkInfo.setAccountid(extendInfo.getRoleId());
        sdkInfo.setServerid(extendInfo.getServceId());
        sdkInfo.setServername(extendInfo.getServceName());
        sdkInfo.setRolename(extendInfo.getRoleName());
        sdkInfo.setRolelv(extendInfo.getRoleLevel());
        sdkInfo.setRolevip(extendInfo.getVipLevel());
        sdkInfo.setGold(extendInfo.getUserMoney());
        sdkInfo.setDiamond("0");
        sdkInfo.setProfession(extendInfo.getProfession());
        if(type == 0)
            XmwMatrix.getInstance().setGameRole(sdkInfo);
        else if(type == 1)
            XmwMatrix.getInstance().upDataRole(sdkInfo);
    }
}
