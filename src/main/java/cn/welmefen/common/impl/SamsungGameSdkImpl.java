/*
 * Overview: Puts the common SDK interface on top of the Samsung IAppPay login and payment library
 * and its notice library. init reads five channel values from the manifest reader, calls
 * IAppPay.init and reports success at once. login, charge and showExitView depend on appId,
 * appKey, publicKey and notifyUrl being set there first. A successful login gives the game the app
 * id and signed token as JSON, then shows a login notice. charge signs an order with
 * buildPayOrder, and payResultCallback checks the signed result against publicKey before reporting
 * 0.
 */
package cn.welmefen.common.impl;

import android.app.Activity;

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
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungGameSdkImpl implements SdkProxy {


    /**
     * Receives login and pay result codes. It is null until init.
     */
    protected ChargeCallback gameCallback;
    /**
     * Receives init and exit results.
     */
    private EventCallback sdkCallback;
    private ManifestMetaReader metaDataUtil;
    /**
     * Filled from the getSamsungInfo array at indexes 0 to 4. appKey signs the login params,
     * notice params and pay orders. publicKey verifies pay results. cpKey and serverKey are only
     * given to IAppPay.init.
     */
    private String appId, appKey, publicKey, cpKey, serverKey;
    private Activity activity;
    /**
     * Holds the product id of the last charge, always at least 1 when it reaches buildPayOrder.
     */
    private int productId;
    /**
     * The server notify address embedded in every pay order. It comes from the host config at
     * init.
     */
    String notifyUrl;
    /**
     * The orientation value for IAppPay.init: 0 for landscape, 1 for portrait.
     */
    int payType;


    @Override
    public void init(Activity activity, SdkInitInfo sdkInitInfo,
                      EventCallback sdkCallback, ChargeCallback chargeCallback) {
        this.activity = activity;
        this.sdkCallback = sdkCallback;
        this.gameCallback = chargeCallback;

        //支付成功异步回调地址
        notifyUrl = sdkInitInfo.getHost().notifyUrlSamsungYx;
        metaDataUtil = sdkInitInfo.getMetaDataUtil();
        //获取渠道配置的"appId","privateKey","publicKey","cpId","serverKey"信息
        String data[] = metaDataUtil.getSamsungInfo(activity);
        appId = data[0];
        appKey = data[1];
        publicKey = data[2];
        cpKey = data[3];
        serverKey = data[4];
        //item orientation 0:横屏游戏  1:竖屏游戏
        payType = 0;
        if (sdkInitInfo.isLandScape()) {
            payType = 0;
        } else {
            payType = 1;
        }
        // IAppPay.init gives no callback here, so nothing confirms it worked before success is
        // reported.
        IAppPay.init(activity, payType, appId, "999", cpKey, serverKey);
        // Success (code 0) is reported as soon as IAppPay.init returns.
        sdkCallback.onInitResult("初始化成功", 0);


    }

    @Override
    public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        String packageName = activity.getPackageName();
        // The notice signature is computed before login starts, because the success callback needs
        // it to show the login notice.
        final String signData = SamsungNoticeSignUtils.getNoticeParams(appId, packageName, appKey);
        LogUtil.log("signData = " + signData);
        // The login params are signed with appKey. The outcome arrives only through the three
        // callback methods below.
        IAppPay.startLogin(activity, IAppPayOrderUtils.getLoginParams(appId, packageName, appKey), new ILoginResultCallback() {
            @Override
            public void onSuccess(String signValue, Map<String, String> resultJson) {
                LogUtil.log("三星游戏startLogin.onSuccess");
                JSONObject json = new JSONObject();
                try {
                    // The game receives three keys: Appid, the signature as Token, and a
                    // platform_api_version of 2.
                    json.put("Appid", appId);
                    json.put("Token", signValue);
                    json.put("platform_api_version", 2);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // The user id and name are passed as empty strings. The game is told of success
                // before the login notice appears.
                SamsungGameSdkImpl.this.gameCallback.onLoginSuccess("", "", json, null, null);

                SamsungNoticeSdk.showLoginNotice(activity, appId, signData, new SamsungNoticeLoginCallback() {
                    @Override
                    public void noticeLoginCallBack(int code, String msg) {
                        LogUtil.log("showLoginNotice : code = " + code + " msg = " + msg);
                        // The switch has only a default branch, so every notice result is logged
                        // and otherwise ignored.
                        switch (code) {
                            default:
                                break;
                        }
                    }
                });

            }

            @Override
            public void onFaild(String errorCode, String errorMessage) {
                LogUtil.log("三星游戏startLogin.onFaild "
                        + " errorCode = " + errorCode
                        + " errorMessage = " + errorMessage);
                // Both failure and cancel reach the game as -1.
                SamsungGameSdkImpl.this.gameCallback.onLoginFailed(-1);
            }

            @Override
            public void onCanceled() {
                LogUtil.log("三星游戏startLogin.onCanceled");
                SamsungGameSdkImpl.this.gameCallback.onLoginFailed(-1);
            }
        });
        LogUtil.log("三星游戏登陆开始--");
    }


    /**
     * resultCode 0 reaches the game as 0 if the signature verifies against publicKey, otherwise
     * -2. Other codes (cancel, failure) reach it as -2.
     */
    IPayResultCallback payResultCallback = new IPayResultCallback() {
        @Override
        public void onPayResult(int resultCode, String signValue, String resultInfo) {
            LogUtil.log("onPayResult resultCode = " + resultCode);
            switch (resultCode) {
                case 0:
                    // Signature check: the result counts as paid only if signValue verifies
                    // against the publicKey from init.
                    boolean payState = IAppPayOrderUtils.checkPayResult(signValue, publicKey);
                    if (payState) {
                        // 支付成功
                        SamsungGameSdkImpl.this.gameCallback.onPayResult(0);
                    } else {
                        SamsungGameSdkImpl.this.gameCallback.onPayResult(-2);
                    }
                    break;
                default:
                    SamsungGameSdkImpl.this.gameCallback.onPayResult(-2);
                    break;
            }
            // Runs after the game has been called, whatever the result code.
            LogUtil.log("requestCode:" + resultCode + ",signvalue:" + signValue + ",resultInfo:" + resultInfo);
        }
    };

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        // How productId is chosen: a null id becomes 1, and a parsed 0 is also raised to 1. For
        // example, "0" gives 1 and "5" gives 5. A non-numeric id makes Integer.parseInt throw
        // NumberFormatException before any pay call.
        if (chargeInfo.getProductId() != null) {
            LogUtil.log("product id " + chargeInfo.getProductId());
            productId = Integer.parseInt(chargeInfo.getProductId());
        } else {
            productId = 1;
        }
        // The ware name shown for the order comes from AppUtils.getDescription rather than from
        // the charge info.
        String des = AppUtils.getDescription(chargeInfo);
        if (productId == 0) {
            productId = 1;
        }
        // The price is divided by 100.0, so fractions are kept; 650 becomes 6.5. The app user id
        // is read from CommonBackLoginInfo through getUserId.
        IAppPay.startPay(activity, buildPayOrder(getUserId(), chargeInfo.getCallBackInfo(), productId, chargeInfo.getAmount() / 100.0, chargeInfo.getOrderId(), des), payResultCallback);
        LogUtil.log("调用支付--");
    }


    /**
     * Fills an IAppPayOrderUtils order and returns its signed transdata string. The game's
     * callback info travels as the CP private info. notifyUrl must already be set by init.
     */
    private String buildPayOrder(String userId, String cpPrivateInfo, int waresId, double price, String cpOrderId, String waresName) {
        IAppPayOrderUtils iapppayOrderUtils = new IAppPayOrderUtils();
        iapppayOrderUtils.setAppid(appId);
        iapppayOrderUtils.setWaresid(waresId);
        iapppayOrderUtils.setCporderid(cpOrderId);
        iapppayOrderUtils.setAppuserid(userId);
        iapppayOrderUtils.setPrice(price);
        iapppayOrderUtils.setWaresname(waresName);
        iapppayOrderUtils.setCpprivateinfo(cpPrivateInfo);
        iapppayOrderUtils.setNotifyurl(notifyUrl);
        // The order is signed with appKey, the same key used for the login params.
        return iapppayOrderUtils.getTransdata(appKey);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        SamsungNoticeSdk.showQuitNotice(activity, new SamsungNoticeQuitCallback() {
            @Override
            public void noticeQuitCallBack(int code, String msg) {
                LogUtil.log("noticeQuitCallBack : code = " + code + " msg = " + msg);
                // Code 1 (keep playing) reports -1 and code 2 (quit) reports 0. Any other code
                // sends nothing to sdkCallback.
                switch (code) {
                    case 1:
                        //接着游戏
                        SamsungGameSdkImpl.this.sdkCallback.onExitResult("继续游戏", -1);
                        break;
                    case 2:
                        //退出游戏
                        SamsungGameSdkImpl.this.sdkCallback.onExitResult("退出游戏", 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // Always true, since the quit notice is always requested.
        return true;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Clears the shared user id before a new login, so code that checks it sees no user until
        // one is stored again.
        CommonBackLoginInfo.getInstance().userId = "";
        login(activity,loginInfo);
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
        // Nothing is released; only the activity is recorded.
        this.activity = activity;
    }

    @Override
    public void submitExtendData(final Activity activity, SdkExtendData extendData) {
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public String getUserId() {
        // Read from the shared CommonBackLoginInfo singleton; this class only clears it, in
        // reLogin.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "4.3.2";
    }

    @Override
    public String getChannelName() {
        return "samsungyx";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

}
