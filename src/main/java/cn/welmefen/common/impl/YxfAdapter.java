/*
 * Adapts the shared proxy calls to a YXFSDKManager instance obtained in init, which must run
 * before login, charge, role reports and the float view calls because all of them use it. Login
 * and payment results go to the charge callback. The latest role data from submit, create or
 * level-up is kept so doRelease can report it on exit. init reports success at once without
 * waiting for the SDK, and no SDK exit dialog or order step is provided.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;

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

import com.game.sdk.YXFSDKManager;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallback;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes the shared proxy calls to YXFSDKManager. Role data is reported with numeric type codes: 1
 * on role creation, 3 on submit, 4 on level up and 5 on exit.
 */
public class YxfAdapter implements
cn.welmefen.common.callback.ActivityProxy,
cn.welmefen.common.callback.SdkProxy,
cn.welmefen.common.callback.ExtendDataProxy{

    private Activity activity;
    private String username;

    /**
     * Taken from YXFSDKManager.getInstance in init; null before init runs.
     */
    private YXFSDKManager sdkManager;

    private EventCallback listener;

    /**
     * Null until a role is submitted, created or levelled up; while it is null, doRelease sends no
     * exit report.
     */
    private SdkExtendData roleData;

    private boolean floatViewShown = true;

    private ChargeCallback loginListener;

    private String appKey;

    private ManifestMetaReader metaDataUtil;

    @Override
    public void init(Activity activity, SdkInitInfo info,
                      EventCallback listener,
                      cn.welmefen.common.callback.ChargeCallback loginListener) {
        this.activity = activity;
        this.metaDataUtil = info.getMetaDataUtil();
        this.listener = listener;
        this.loginListener = loginListener;
        appKey = metaDataUtil.getAppKey(activity);
        sdkManager = YXFSDKManager.getInstance(activity);
        // 设置是否横屏
        if(info.isLandScape()){
            YXFSDKManager.setIsLandscape(true);
        }else{
            YXFSDKManager.setIsLandscape(false);
        }
        // Success is reported synchronously with 0, without any callback from the SDK.
        listener.onInitResult("SDK初始化成功", 0);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // The second argument is passed as true; any login error is logged with the SDK's code and
        // message and reported as -1.
        sdkManager.showLogin(activity, true, new OnLoginListener(){

            @Override
            public void loginError(LoginErrorMsg msg) {
                LogUtil.log("登陆失败: code= " + msg.code + " msg= " + msg.msg);
                loginListener.onLoginFailed(-1);
            }

            @Override
            public void loginSuccess(LogincallBack back) {
                LogUtil.log("uid: " + back.username
                        + " timestamp: " + back.logintime);
                username = back.username;
                // The reply's username, logintime and sign form the login JSON passed with the SDK
                // user id and name; a failed put is printed and the JSON is sent as built.
                JSONObject jb = new JSONObject();
                try {
                    jb.put("username", back.username);
                    jb.put("logintime", back.logintime);
                    jb.put("sign", back.sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginListener.onLoginSuccess(back.userId,back.username,jb,null,null);

            }

        });
    }

    @Override
    public void charge(final Activity activity, final SdkChargeInfo chargeInfo) {
        this.activity = activity;
        // Arguments are role id, amount divided by 100 as text (600 becomes 6), server id, product
        // name, description and callback info; no order is created first, since createOrder
        // returns null.
        sdkManager.showPay(activity, chargeInfo.getRoleId(),
                chargeInfo.getAmount()/100+"", chargeInfo.getServerId(),
                chargeInfo.getProductName(), chargeInfo.getDes(),
                chargeInfo.getCallBackInfo(), new OnPaymentListener(){

                    @Override
                    public void paymentError(PaymentErrorMsg msg) {
                        LogUtil.log("充值失败: code: " + msg.code
                                + " errorMsg: " + msg.msg + " 充值金额: "
                                + msg.money);
                        // Any payment error reports -2, while paymentSuccess reports 0.
                        loginListener.onPayResult(-2);
                    }

                    @Override
                    public void paymentSuccess(PaymentCallback callback) {
                        LogUtil.log("充值成功: 充值金额: " + callback.money
                                + " 充值信息: " + callback.msg);
                        loginListener.onPayResult(0);
                    }

                });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // reLogin shows the login screen again without logging out first.
        login(activity, loginInfo);
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // No SDK exit dialog is shown; showExitView and hasExitView both return false.
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "3.0";
    }

    @Override
    public String getChannelName() {
        return "yxf";
    }

    @Override
    public void doRelease(Activity activity) {
        this.activity = activity;
        // The exit report uses type 5 and the stored role; its outcome is only logged, so
        // doRelease gives the caller no result.
        if(roleData != null){
            RoleInfo roleInfos = new RoleInfo();
            roleInfos.setRoleID(roleData.getRoleId());
            roleInfos.setRoleName(roleData.getRoleName());
            roleInfos.setRoleVIP(roleData.getVipLevel());
            roleInfos.setRoleLevel(roleData.getRoleLevel());
            roleInfos.setServerID(roleData.getServceId());
            roleInfos.setServerName(roleData.getServceName());
            sdkManager.LoginOut(roleInfos, 5, new onRoleListener(){

                @Override
                public void onError(RolecallBack back) {
                    LogUtil.log("退出游戏,角色信息上报失败");

                }

                @Override
                public void onSuccess(RolecallBack back) {
                    LogUtil.log("退出游戏,角色信息上报成功");

                }

            });
        }else{
            LogUtil.log("角色信息不存在,直接退出");

        }
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
        // true adds the SDK float view and false removes it; since onResume always adds it again,
        // a view hidden here reappears on the next resume.
        if(show){
            sdkManager.showFloatView();
            floatViewShown = true;
        }else{
            sdkManager.removeFloatView();
            floatViewShown = false;
        }
    }


    /**
     * Builds the SDK role object from the extend data and reports it under the given type; success
     * and failure are only logged, and nothing is retried.
     */
    private void reportRole(Activity activity, int type, SdkExtendData extData){
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleID(extData.getRoleId());
        roleInfo.setRoleName(extData.getRoleName());
        roleInfo.setRoleVIP(extData.getVipLevel());
        roleInfo.setRoleLevel(extData.getRoleLevel());
        roleInfo.setServerID(extData.getServceId());
        roleInfo.setServerName(extData.getServceName());

        sdkManager.getRoleInfo(activity, roleInfo, type, new onRoleListener() {
            @Override
            public void onError(RolecallBack back) {
                LogUtil.log("角色信息上报失败");
            }

            @Override
            public void onSuccess(RolecallBack roleback) {
                LogUtil.log("角色信息上报成功");

            }
        });
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void onStart(Activity activity) {
        // Lifecycle and intent calls other than onResume and onStop only record the activity;
        // nothing is forwarded to the SDK.
        this.activity = activity;
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        // The float view is shown on every resume and removed in onStop.
        sdkManager.showFloatView();
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        sdkManager.removeFloatView();
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        this.activity = activity;

    }
    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        this.activity = activity;

    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendInfo) {
        this.activity =activity;
        // Keeps the latest role so doRelease can report it.
        this.roleData = extendInfo;
        reportRole(activity, 3, extendInfo);
    }

    @Override
    public void onCreateRole(Activity activity, SdkExtendData extendInfo) {
        this.activity =activity;
        this.roleData = extendInfo;
        reportRole(activity, 1, extendInfo);
    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData extendInfo) {
        this.activity =activity;
        this.roleData = extendInfo;
        reportRole(activity, 4, extendInfo);
    }

}
