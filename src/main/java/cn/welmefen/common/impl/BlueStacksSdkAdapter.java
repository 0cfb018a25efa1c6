/*
 * Adapts the BSGameSDK singleton to the common SdkProxy contract. init must run first. It stores
 * the two callbacks and reads the app key and app id from manifest metadata. It also takes the
 * payment callback URL from the host settings and resolves the client IP, and buildPayData copies
 * all of these into every PayData. login, charge and reLogin each give the SDK an anonymous
 * listener that maps its numeric codes onto ChargeCallback results, and reLogin starts a fresh
 * login after a successful logout. The exit, personal-view, floating-view, extend-data and
 * order-creation hooks do nothing here.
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
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.shunwang.bluestack.open.BSCallbackListener;
import com.shunwang.bluestack.open.BSEnvironment;
import com.shunwang.bluestack.open.BSGameSDK;
import com.shunwang.bluestack.open.BSOrientation;
import com.shunwang.bluestack.open.LoginResult;
import com.shunwang.bluestack.open.PayData;

import org.json.JSONException;
import org.json.JSONObject;

public class BlueStacksSdkAdapter implements SdkProxy {
    /**
     * Receives only the init outcome. Login and payment outcomes go to loginListener, which is a
     * ChargeCallback.
     */
    private EventCallback resultListener;
    private String appId;
    private String appKey;
    /**
     * Passed to initSdk as the game id and copied into the partner field of every PayData.
     */
    private String gameId = "298";//蓝叠游戏id
    private Activity activity;
    private ManifestMetaReader metaDataReader;
    private String callbackUrl;
    /**
     * Sent with each payment. If the device reports no address, init sets it to the loopback
     * address.
     */
    private String clientIp;
    private ChargeCallback loginListener;

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback resultListener, ChargeCallback loginListener) {
        this.activity = activity;
        this.resultListener = resultListener;
        this.loginListener = loginListener;
        metaDataReader = initInfo.getMetaDataUtil();
        appKey = metaDataReader.getAppKey(activity);
        // The key itself is never logged: a non-empty key shows as asterisks and an empty one as
        // an empty string.
        LogUtil.log("get appkey = " + (TextUtils.isEmpty(appKey) ? "" : "******"));
        appId = metaDataReader.getAppIdString(activity);
        LogUtil.log("get string appid = " + appId);
        // Falls back to the integer app-id metadata when the string form is empty. Concatenating
        // with "" turns it into text, so 1234 becomes "1234".
        if (TextUtils.isEmpty(appId)) {
            appId = metaDataReader.getAppId(activity) + "";
            LogUtil.log("get int appid = " + appId);
        }
        // Must be set before any charge, because buildPayData reads it.
        callbackUrl = initInfo.getHost().bluestacksUrl;

        //调用渠道的初始化方法
        BSGameSDK.getInstance().initSdk(activity, appId, gameId/*蓝叠游戏ID*/, BSOrientation.SENSOR, new BSCallbackListener<String>() {
            @Override
            public void callback(int code, String message) {
                LogUtil.log("BSGameSDK init callBack code = " + code + " , msg =" + message);
                // Only codes 0 and -1 reach resultListener. Any other init code is logged and
                // produces no init result at all.
                switch (code) {
                    case 0:
                        resultListener.onInitResult("SDK初始化成功", 0);
                        break;
                    case -1:
                        resultListener.onInitResult("SDK初始化失败", -1);
                        break;
                }
            }
        }, BSEnvironment.ONLINE);
        // Resolved at the end of init, so it is in place before any charge builds its PayData.
        clientIp = DeviceInfo.getIpAddress(activity);
        if (TextUtils.isEmpty(clientIp)) {
            clientIp = "127.0.0.1";
        } else {
            LogUtil.log("Host IP Address = " + clientIp);
        }
    }

    @Override
    public void login(Activity activity, final SdkLoginInfo loginData) {
        this.activity = activity;
        //调用渠道登录
        BSGameSDK.getInstance().login(activity, new BSCallbackListener<LoginResult>() {
            @Override
            public void callback(int code, LoginResult data) {
                LogUtil.log("BSGameSDK login callBack code = " + code);
                // Code 0 reports the guid as the user id, with the guid and access token packed as
                // bs_guid and bs_token. Code -10 reports failure -1. Any other code is only
                // logged.
                switch (code) {
                    case 0:
                        JSONObject object = new JSONObject();
                        try {
                            object.put("bs_guid", data.getGuid());
                            object.put("bs_token", data.getAccessToken());
                            // Inside the try, so if put throws a JSONException the success
                            // callback is skipped and only the stack trace is printed.
                            loginListener.onLoginSuccess(data.getGuid(), "", object, null, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case -10:
                        loginListener.onLoginFailed( -1);
                        break;

                }
            }
        });
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        BSGameSDK.getInstance().pay(activity, buildPayData(chargeInfo), new BSCallbackListener<String>() {
            @Override
            public void callback(int code, String data) {
                LogUtil.log("BSGameSDK charge callBack code = " + code + " , msg = " + data);
                // Codes -20, -10 and -1 all collapse to -1. Codes not listed produce no pay
                // result.
                switch (code) {
                    case 0:
                        loginListener.onPayResult(0);
                        break;
                    case -20:
                        loginListener.onPayResult( -1);
                        break;
                    case -10:
                        loginListener.onPayResult(-1);
                        break;
                    case -1:
                        loginListener.onPayResult(-1);
                        break;
                }
            }
        });
    }

    /**
     * 支付数据
     */
    private PayData buildPayData(SdkChargeInfo chargeInfo) {
        // Reads appId, callbackUrl, clientIp and appKey as init left them, so a charge before init
        // sends null for each.
        PayData payData = new PayData();
        payData.setCp_api_identifier(appId);//channel id
        payData.setCallback_url(callbackUrl);//提供充值回调地址
        payData.setCp_client_ip(clientIp);//用户提供充值用户的IP地址
        LogUtil.log("setBlueStacksPayDatas" + chargeInfo.getOrderId());
        payData.setCp_order_no(chargeInfo.getOrderId());
        // Joins the app id and order id with "||", so app id "10" and order "A1" give "10||A1".
        payData.setExtra(appId + "||" + chargeInfo.getOrderId());
        payData.setFrost_type("2");
        payData.setGame_name(chargeInfo.getRoleId());//用户提供当前档当前登入的用户ID
        payData.setGoods_name(chargeInfo.getProductName());
        payData.setGoods_nums("1");
        // Dividing by 100f turns an amount of 150 into "1.5" and 100 into "1.0". Goods price and
        // order money carry the same value because goods_nums is fixed at "1".
        payData.setGoods_price(String.valueOf(chargeInfo.getAmount() / 100f));
        payData.setOrder_money(String.valueOf(chargeInfo.getAmount() / 100f));//单位是元：1毛=0.1，0.5，1，10,100
        LogUtil.log("order_money" + payData.getOrder_money());
        payData.setPartner(gameId);
        payData.setRole_name(chargeInfo.getRoleName());
        // Milliseconds since the epoch, as decimal text.
        payData.setCp_timestamp(System.currentTimeMillis() + "");
        payData.setCp_signature(appKey);

        return payData;
    }

    @Override
    public void reLogin(final Activity activity, final SdkLoginInfo loginData) {
        this.activity = activity;
        //调用渠道登出方法
        BSGameSDK.getInstance().logout(activity, new BSCallbackListener<String>() {
            @Override
            public void callback(int code, String data) {
                LogUtil.log("BSGameSDK logout callBack code = " + code + " , msg =" + data);
                // Only a successful logout (code 0) starts a new login with the same activity and
                // login data. Other codes leave the user logged out with no callback.
                switch (code) {
                    case 0:
                        login(activity, loginData);
                        break;
                }
            }
        });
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
        // Reads the shared CommonBackLoginInfo singleton, not any value this adapter stores.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "1.1";
    }

    @Override
    public String getChannelName() {
        return "bluestacks";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }
}
