/*
 * Adapts YXFSDKManager to the common SdkProxy and ExtendDataProxy interfaces. init stores the
 * activity, callbacks and manager, and reports success right away. login and charge open the
 * manager's screens with listeners that turn outcomes into ChargeCallback codes: 0 for success, -1
 * for login failure, -2 for payment failure. Role data goes through sendRoleInfo with a type
 * number per event. The latest submitted or level-up data is kept so doRelease can send it once
 * more as type 5.
 */
package cn.welmefen.common.impl;

import android.app.Activity;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;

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

public class YueWanSdkAdapter implements SdkProxy, ExtendDataProxy {

    private  Activity activity;
    private  EventCallback callback;
    private String username;

    /**
     * This field is null until init runs, so login, charge and controlFlowView depend on init
     * being called first.
     */
    public YXFSDKManager sdkManager;
    ChargeCallback resultCallback;
    SdkExtendData extendData;

    @Override
    public void init(Activity activity, SdkInitInfo info, EventCallback callback, ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = callback;
        resultCallback = chargeCallback;
		 sdkManager = YXFSDKManager.getInstance(this.activity);
        boolean isLandScape = info.isLandScape();
        if (isLandScape) {
            // The orientation is set on a static flag, so it applies to the whole SDK and not to
            // this instance alone.
            YXFSDKManager.setIsLandscape(true);
        } else {
            YXFSDKManager.setIsLandscape(false);
        }
        // Success is reported at once with code 0, without waiting on the SDK.
        this.callback.onInitResult("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        sdkManager.showLogin(this.activity, true,new OnLoginListener() { 
				 @Override 
				 public void loginSuccess(LogincallBack logincallBack) { 
			     username = logincallBack.username; 
                    JSONObject json = new JSONObject();
                    try {
                      json.put("username", username);
                        json.put("logintime", logincallBack.logintime);
                        json.put("sign", logincallBack.sign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The username is given as both the first and second argument. The JSON adds
                    // logintime and sign.
                    resultCallback.onLoginSuccess(username, username, json, null, null);
				 } 
				 @Override 
				 public void loginError(LoginErrorMsg loginErrorMsg) { 
				   // The error details are dropped. Every login error reports -1.
				   resultCallback.onLoginFailed(-1); 
				 }}); 
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo info) {
        this.activity = activity;
        String desc = AppUtils.getDescription(info);
        String productName = info.getProductName();
        // Integer division: 650 becomes 6 and 99 becomes 0, with the remainder lost. The result is
        // sent as a string.
        int amount = info.getAmount() / 100;
        String roleid = info.getRoleId();
        String callBackInfo = info.getCallBackInfo();
        String serversId = info.getServerId();
         sdkManager.showPay(activity, roleid, String.valueOf(amount), serversId,
                        productName, desc, callBackInfo, new OnPaymentListener() {
                            @Override
                            public void paymentSuccess(PaymentCallback paymentCallback) {
                                // The callback contents are ignored. Only success (0) or error
                                // (-2) is reported.
                                resultCallback.onPayResult(0);
                            }
                            @Override
                            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                                resultCallback.onPayResult(-2);
                            }
                        });

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo info, Activity activity) {
        return null;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // No exit screen exists here, consistent with hasExitView returning false.
        return false;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        login(activity, info);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;

        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
        if (show) {
            sdkManager.showFloatView();
        } else {
            sdkManager.removeFloatView();
        }
    }

    @Override
    public void doRelease(Activity activity) {
        this.activity = activity;
        // Nothing is sent if neither submitExtendData nor onLevelUp has run. Otherwise the stored
        // data is resent with type 5.
        if (extendData != null) {
            sendRoleInfo(activity, 5, extendData);
            LogUtil.log("sendRole TYPE_EXIT_GAME");
        }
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
        return "yuewan";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
        this.extendData = extendData;
        // Stores the data for doRelease, then uploads it with type 3.
        sendRoleInfo(activity, 3, extendData);
    }

    @Override
    public void onCreateRole(Activity activity, SdkExtendData extendData) {
        // Unlike the other two role events, this does not store extendData, so doRelease never
        // resends data from role creation alone.
        sendRoleInfo(activity, 1, extendData);
    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData extendData) {
        this.extendData = extendData;
        // Level-up data replaces the stored data and is uploaded with type 4.
        sendRoleInfo(activity, 4, extendData);
    }

    /**
     * 上传角色信息
     *
     * @param activity
     * @param type
     * @param extendData
     */
    private void sendRoleInfo(Activity activity, final int type, SdkExtendData extendData) {
        // Fetches the manager through getInstance(activity) instead of the sdkManager field.
        // Success and failure are only logged with the type prefix, and no callback is notified.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleID(extendData.getRoleId());
        roleInfo.setRoleName(extendData.getRoleName());
        roleInfo.setRoleVIP(extendData.getVipLevel());
        roleInfo.setRoleLevel(extendData.getRoleLevel());
        roleInfo.setServerID(extendData.getServceId());
        roleInfo.setServerName(extendData.getServceName());
        YXFSDKManager.getInstance(activity).getRoleInfo(activity, roleInfo, type, new onRoleListener() {
            @Override
            public void onSuccess(RolecallBack paramRolecallBack) {
                LogUtil.log(type + "提交用户信息成功");
            }

            @Override
            public void onError(RolecallBack paramRolecallBack) {
                LogUtil.log(type + "提交用户信息失败");
            }
        });
    }

}
