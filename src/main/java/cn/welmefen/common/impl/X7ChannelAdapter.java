/*
 * Connects the common SDK interface to the SMPlatformManager SDK. init reads an app key from
 * manifest metadata and starts the platform. login and charge open the platform's screens and turn
 * each listener callback into a numeric result on the stored callbacks. createOrder sends the
 * order fields through userCallback.requestOrder, sets the order's state from whether the reply
 * has an ext object, and keeps ext.game_sign in a field that the next charge sends. Both order
 * steps take the user id from the CommonBackLoginInfo singleton, so it must be filled before an
 * order is made.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.text.TextUtils;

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
import cn.welmefen.common.util.ManifestMetaReader;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.app.SMPlatformManager;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the SMPlatformManager SDK to SdkProxy. charge sends the gameSign stored by the latest
 * createOrder, so createOrder must run first for each order.
 */
public class X7ChannelAdapter implements SdkProxy {
    /**
     * Read from manifest metadata in init and passed to the platform's init; otherwise it is only
     * logged.
     */
    private String appKey;
    private Activity activity;
    /**
     * Taken from the init info, so init must run before the app key can be read.
     */
    private ManifestMetaReader metaDataUtil;
    /**
     * Receives init and logout results; it is set only in init.
     */
    private EventCallback platformCallback;
    /**
     * Receives login results, pay results and order requests; it is set only in init.
     */
    private ChargeCallback userCallback;
    /**
     * Set by createOrder from the reply's ext.game_sign, or emptied when the reply is absent or
     * its data is empty; charge copies it into PayInfo.
     */
    private String gameSign;
    /**
     * Set to the platform's token key on each successful login.
     */
    private String tokenKey;

    @Override
    public void init(Activity mainActivity, SdkInitInfo sdkInitInfo,
                      EventCallback xPlatformCallback, ChargeCallback xUserCallback) {
        this.activity = mainActivity;
        metaDataUtil = sdkInitInfo.getMetaDataUtil();
        this.platformCallback = xPlatformCallback;
        this.userCallback = xUserCallback;
        appKey = metaDataUtil.getAppKey(mainActivity);
        LogUtil.log(appKey);
        // The result arrives through the listener. Success reports code 0 and failure reports -1
        // to platformCallback, and the failure reason is only logged.
        SMPlatformManager.getInstance().init(mainActivity, appKey, new SMInitListener() {
            @Override
            public void onSuccess() {
                platformCallback.onInitResult("初始化成功", 0);
                LogUtil.log("x7sdk初始化成功");
            }

            @Override
            public void onFail(String s) {
                platformCallback.onInitResult("初始化失败", -1);
                LogUtil.log("失败原因: " + s);
            }
        });
    }

    @Override
    public void login(Activity mainActivity, SdkLoginInfo sdkLoginInfo) {

        this.activity = mainActivity;
        // One listener covers login and logout. Login outcomes go to userCallback, while a logout
        // reported here goes to platformCallback with code 0.
        SMPlatformManager.getInstance().Login(mainActivity, new SMLoginListener() {
            @Override
            public void onLoginSuccess(SMUserInfo userinfo) {
                tokenKey = userinfo.getTokenkey();
                LogUtil.log("tokenkey received");
                // The token key is the only login value passed on, wrapped as a tokenkey entry;
                // the first two string arguments are left empty.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("tokenkey", tokenKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userCallback.onLoginSuccess("", "", obj, null, null);
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                userCallback.onLoginFailed(-1);
                LogUtil.log(errorMessage);
            }

            @Override
            public void onLoginCancell(String status) {
                // A cancel is reported the same way as a failure, with code -1.
                userCallback.onLoginFailed(-1);
                LogUtil.log(status);
            }

            @Override
            public void onLogoutSuccess() {
                LogUtil.log("注销账号成功");
                platformCallback.onLogoutResult("注销账号成功,返回登陆界面", 0);
            }
        });
    }

    @Override
    public void charge(final Activity mainActivity, SdkChargeInfo sdkChargeInfo) {
        // The user id and gameSign must already be set. gameSign comes from the most recent
        // createOrder, not from this order's info.
        LogUtil.log("game_guid: " + getUserId());
        LogUtil.log("game_sign: " + gameSign);
        this.activity = mainActivity;
        PayInfo payInfo = new PayInfo();
        payInfo.extends_info_data = sdkChargeInfo.getCallBackInfo();
        payInfo.game_level = sdkChargeInfo.getRoleLevel();
        payInfo.game_role_id = sdkChargeInfo.getRoleId();
        payInfo.game_role_name = sdkChargeInfo.getRoleName();
        payInfo.game_guid = getUserId();
        payInfo.game_area = sdkChargeInfo.getServerName();
        payInfo.game_orderid = sdkChargeInfo.getOrderId();
        // The price is the amount divided by 100, as game_price in createOrder; for example, an
        // amount of 600 gives a price of 6.
        payInfo.game_price = String.valueOf(sdkChargeInfo.getAmount() / 100);
        // createOrder sends the same notify_id literal, so the order request and the payment
        // agree.
        payInfo.notify_id = "4128";
        payInfo.subject = sdkChargeInfo.getProductName();
        payInfo.game_sign = gameSign;
        // A failure and a cancel both report -2, and a success reports 0.
        SMPlatformManager.getInstance().Pay(mainActivity, payInfo, new SMPayListener() {
            @Override
            public void onPayFailed(Object errorinfo) {
                LogUtil.log("支付失败");
                userCallback.onPayResult(-2);
            }

            @Override
            public void onPaySuccess(Object status) {
                LogUtil.log("支付成功");
                userCallback.onPayResult(0);
            }

            @Override
            public void onPayCancell(Object errorinfo) {
                LogUtil.log("取消支付");
                userCallback.onPayResult(-2);

            }
        });
    }

    @Override
    public void reLogin(final Activity mainActivity, SdkLoginInfo sdkLoginInfo) {
        this.activity = mainActivity;
        LogUtil.log("relogin..................");
        // Relogin runs the normal login flow again with the same arguments.
        login(mainActivity, sdkLoginInfo);
    }

    @Override
    public boolean showExitView(Activity mainActivity) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity mainActivity) {
        return false;
    }

    @Override
    public void controlFlowView(Activity mainActivity, boolean show) {

    }

    @Override
    public void doRelease(Activity mainActivity) {

    }

    @Override
    public void submitExtendData(Activity mainActivity, SdkExtendData sdkExtendData) {
        this.activity = mainActivity;
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfos, Activity mainActivity) {
        // Stays null when there is no user id, so no order is requested and the caller gets null.
        ResultInfo resultInfo = null;
        JSONObject obj = new JSONObject();
        String userId = getUserId();
        if (userId != null) {
            try {
                obj.put("game_area", chargeInfos.getServerName());
                obj.put("game_guid", getUserId());
                obj.put("game_level", chargeInfos.getRoleLevel());
                obj.put("game_price", String.valueOf(chargeInfos.getAmount() / 100));
                obj.put("game_role_id", chargeInfos.getRoleId());
                obj.put("game_role_name", chargeInfos.getRoleName());
                obj.put("notify_id", "4128");
                obj.put("subject", chargeInfos.getProductName());

                // The reply is used at once, so requestOrder must return the finished result; its
                // data is parsed as JSON below.
                resultInfo = userCallback.requestOrder(obj, chargeInfos);
                JSONObject signObject;
                if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                    signObject = new JSONObject(resultInfo.data);
                    // the payment signature comes back under ext.game_sign
                    if (signObject.has("ext")) {
                        // The order counts as accepted whenever ext exists, whether or not ext
                        // holds game_sign.
                        chargeInfos.setState(true);
                        signObject = signObject.getJSONObject("ext");
                        LogUtil.log("signObject: " + signObject.toString());
                        if (signObject.has("game_sign")) {
                            gameSign = signObject.getString("game_sign");
                            LogUtil.log("game_sign: " + gameSign);
                        }
                    } else {
                        chargeInfos.setState(false);
                    }
                } else {
                    // Clearing the field stops the next charge from sending an earlier order's
                    // signature.
                    gameSign = "";
                    chargeInfos.setState(false);
                    LogUtil.log("resultInfo = null");
                }
                // The reply's msg is copied onto the charge info for both outcomes.
                if (resultInfo != null) {
                    chargeInfos.setMsg(resultInfo.msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultInfo;
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton, not any field of this adapter.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public String getSdkVersion() {
        return "2.6";
    }

    @Override
    public String getChannelName() {
        return "x7";
    }
}
