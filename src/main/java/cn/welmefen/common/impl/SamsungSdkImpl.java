/*
 * Overview: Splits the work between two libraries. SdkCenterManger handles init completion, the
 * login and re-login views and the user id, while Samsung IAppPay handles payment and
 * SamsungNoticeSdk shows login and quit notices. init sets up IAppPay with five manifest values
 * and then starts SdkCenterManger, whose callback decides whether init succeeded. Each successful
 * login stores the returned uid in userId, and charge sends that uid as the app user id of a
 * signed order. Pay results are checked against publicKey before the game is told 0.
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
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkinitInfo;

import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungSdkImpl implements SdkProxy {


    /**
     * Receives login and pay result codes. It is null until init.
     */
    protected ChargeCallback gameCallback;
    /**
     * Receives the init result from the SdkCenterManger callback, and the quit-notice choice.
     */
    private EventCallback sdkCallback;
    private ManifestMetaReader metaDataUtil;
    /**
     * The first five values come from getSamsungInfo, indexes 0 to 4. privateKey signs notice
     * params and pay orders. userId is null until a login or re-login returns code 0.
     */
    private String appId, privateKey, publicKey, notifyUrl, cpId, serverKey, userId;
    private Activity activity;
    /**
     * The last product id parsed in charge.
     */
    private int productId;


    @Override
    public void init(Activity activity, SdkInitInfo sdkInitInfo,
                      EventCallback sdkCallback, ChargeCallback chargeCallback) {
        this.activity = activity;
        this.sdkCallback = sdkCallback;
        this.gameCallback = chargeCallback;

        //支付成功异步回调地址
        notifyUrl = sdkInitInfo.getHost().notifyUrlSamsung;
        // The reader supplies the Samsung values, the SdkCenterManger game id and the fallback
        // channel id.
        metaDataUtil = sdkInitInfo.getMetaDataUtil();
        //获取渠道配置的"appId","privateKey","publicKey","cpId","serverKey"信息
        String data[] = metaDataUtil.getSamsungInfo(activity);
        appId = data[0];
        privateKey = data[1];
        publicKey = data[2];
        cpId = data[3];
        serverKey = data[4];
        //item orientation  1:竖屏  0:横屏
        int orientation = 1;
        if (sdkInitInfo.isLandScape()) {
            orientation = 0;
        }
        // The IAppPay call returns no result of its own; success or failure is decided by the
        // SdkCenterManger callback below.
        IAppPay.init(activity, orientation, appId, "999", cpId, serverKey);

        KkkinitInfo info = new KkkinitInfo();
        int fromId = sdkInitInfo.getFromId3k();
        // A from id of -1 means none was given, so the manifest channel id is used instead.
        // Otherwise the value is used as text, so 12 becomes "12".
        if (fromId != -1) {
            info.setFromId(fromId + "");
        } else {
            // 获取渠道value
            info.setFromId(metaDataUtil.getChannelId(activity) + "");
        }

        // setDebug has an empty body, so the debug flag has no effect in this class.
        setDebug(sdkInitInfo.isDebug());
        // The game id is the manifest app id read by getAppId, not the Samsung appId from
        // getSamsungInfo.
        info.setGameId(metaDataUtil.getAppId(activity) + "");
        info.setLandS(sdkInitInfo.isLandScape()); // 设置是否横屏显示，true--横屏显示，false--竖屏显示
        SdkCenterManger.getInstance().init(activity, info, new InitCallBack() {

            @Override
            public void callback(int code, String desc) {
                LogUtil.log("code: " + code + " ,desc: " + desc);
                // Only code 0 counts as success. Any other code is reported as -1 with the
                // description kept only in the log.
                if (code == 0) {
                    SamsungSdkImpl.this.sdkCallback.onInitResult("初始化成功", 0);
                } else {
                    SamsungSdkImpl.this.sdkCallback.onInitResult("初始化失败", -1);
                }

            }
        });
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        LogUtil.log("登陆开始--");
        SdkCenterManger.getInstance().showloginView(activity,
                new LoginCallBack() {

                    @Override
                    public void callback(int code, String uid, String time,
                                         String sign, String userName) {
                        // The notice signature is built for every callback, successful or not,
                        // using privateKey.
                        String packageName = activity.getPackageName();
                        String signData = SamsungNoticeSignUtils.getNoticeParams(appId, packageName, privateKey);
                        LogUtil.log("signData = " + signData);
                        LogUtil.log("arg0 " + code + "arg1 " + uid);
                        if (code == 0) {
                            // The uid is stored before the game is notified, so a charge started
                            // from the success handler already has it.
                            userId = uid;
                            JSONObject data = new JSONObject();
                            try {
                                data.put("uid", uid);
                                data.put("time", time);
                                data.put("sign", sign);

                                // The game gets the uid and a JSON object holding uid, time and
                                // sign. The user name is sent as an empty string.
                                SamsungSdkImpl.this.gameCallback.onLoginSuccess(uid, "", data, null, null);
                                SamsungNoticeSdk.showLoginNotice(activity, appId, signData, new SamsungNoticeLoginCallback() {
                                    @Override
                                    public void noticeLoginCallBack(int code, String msg) {
                                        LogUtil.log("showLoginNotice : code = " + code + " msg = " + msg);
                                        // The switch has only a default branch, so notice results
                                        // are logged and otherwise ignored.
                                        switch (code) {
                                            default:
                                                break;
                                        }

                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any non-zero code reaches the game as -1.
                            SamsungSdkImpl.this.gameCallback.onLoginFailed(-1);
                        }
                    }
                });
    }

    /**
     * resultCode 0 reaches the game as 0 if the signature verifies against publicKey, otherwise
     * -2. Any other code, such as a failure or cancel, reaches it as -2.
     */
    IPayResultCallback payResultCallback = new IPayResultCallback() {
        @Override
        public void onPayResult(int resultCode, String signValue, String resultInfo) {
            LogUtil.log("onPayResult resultCode = " + resultCode);
            switch (resultCode) {
                case 0:
                    // Signature check: the payment counts as a success only if signValue verifies
                    // against publicKey.
                    boolean payState = IAppPayOrderUtils.checkPayResult(signValue, publicKey);
                    if (payState) {
                        // 支付成功
                        SamsungSdkImpl.this.gameCallback.onPayResult(0);
                    } else {
                        SamsungSdkImpl.this.gameCallback.onPayResult(-2) ;
                    }
                    break;
                default:
                    SamsungSdkImpl.this.gameCallback.onPayResult(-2);
                    break;
            }
            // Logged after the game has been called, for every result code.
            LogUtil.log("requestCode:" + resultCode + ",signvalue:" + signValue + ",resultInfo:" + resultInfo);

        }
    };

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        // A null product id becomes 1. A parsed id is used as is, including 0. A non-numeric id
        // makes Integer.parseInt throw NumberFormatException before any pay call.
        if (chargeInfo.getProductId() != null) {
            LogUtil.log("product id " + chargeInfo.getProductId());
            productId = Integer.parseInt(chargeInfo.getProductId());
        } else {
            productId = 1;
        }
        // The price is divided by 100.0, so 650 becomes 6.5. The app user id is the userId field
        // from login, and the ware name is the charge info's description.
        IAppPay.startPay(activity, buildPayOrder(userId, chargeInfo.getCallBackInfo(), productId, chargeInfo.getAmount() / 100.0, chargeInfo.getOrderId(), chargeInfo.getDes()), payResultCallback);
        LogUtil.log("调用支付--");
    }

    /**
     * Builds the order that IAppPay.startPay needs. subUid carries the game's callback info as the
     * CP private info.
     */
    private String buildPayOrder(String userId, String subUid, int waresId, double price, String cpOrderId, String waresName) {
        IAppPayOrderUtils iapppayOrderUtils = new IAppPayOrderUtils();
        iapppayOrderUtils.setAppid(appId);
        iapppayOrderUtils.setWaresid(waresId);
        iapppayOrderUtils.setCporderid(cpOrderId);
        iapppayOrderUtils.setAppuserid(userId);
        iapppayOrderUtils.setPrice(price);
        iapppayOrderUtils.setWaresname(waresName);
        iapppayOrderUtils.setCpprivateinfo(subUid);
        iapppayOrderUtils.setNotifyurl(notifyUrl);
        // The order is signed with privateKey, the same key used for the notice signature.
        return iapppayOrderUtils.getTransdata(privateKey);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        SamsungNoticeSdk.showQuitNotice(activity, new SamsungNoticeQuitCallback() {
            @Override
            public void noticeQuitCallBack(int code, String msg) {
                LogUtil.log("noticeQuitCallBack : code = " + code + " msg = " + msg);
                // Code 1 (keep playing) reports -1 and code 2 (quit) reports 0. Other codes send
                // nothing to sdkCallback.
                switch (code) {
                    case 1:
                        //接着游戏
                        SamsungSdkImpl.this.sdkCallback.onExitResult("继续游戏", -1);
                        break;
                    case 2:
                        //退出游戏
                        SamsungSdkImpl.this.sdkCallback.onExitResult("退出游戏", 0);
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
        // Same handling as login, except that no login notice is shown afterwards.
        SdkCenterManger.getInstance().showReloginView(activity,
                new LoginCallBack() {

                    @Override
                    public void callback(int code, String uid, String time,
                                         String sign, String userName) {

                        LogUtil.log("callback" + code);
                        if (code == 0) {

                            // A successful re-login replaces the stored uid, so the next charge
                            // uses the new account.
                            userId = uid;
                            JSONObject data = new JSONObject();
                            try {
                                data.put("uid", uid);
                                data.put("time", time);
                                data.put("sign", sign);
                                SamsungSdkImpl.this.gameCallback.onLoginSuccess(uid, "", data, null, null);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any non-zero code reaches the game as -1, just as in login.
                            SamsungSdkImpl.this.gameCallback.onLoginFailed(-1);
                        }
                    }
                });
    }

    /**
     * Empty body. init passes the debug flag here, but it has no effect.
     */
    public void setDebug(boolean isDebug) {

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
    public void submitExtendData(final Activity activity, final SdkExtendData extendData) {
    }


    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public String getUserId() {
        // Returns the shared CommonBackLoginInfo value, not the userId field that login sets. The
        // two can differ.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "4.3.2";
    }

    @Override
    public String getChannelName() {
        return "samsung";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

}
