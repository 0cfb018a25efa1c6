/*
 * Joins two SDKs for one channel: ZYGameManager handles startup and payment, while SdkCenterManger
 * handles login views, the floating view and release. The center SDK is set up only inside
 * ZYGameManager's startup success callback, and its init result is what reaches platformCallback.
 * Login and relogin both pass uid, time and sign as JSON to userCallback. charge reports pay
 * results as 0 or -2. No order-time step is needed, because createOrder returns null.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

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

import com.zhuoyou.pay.sdk.ZYGameManager;
import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZySdkChannel implements SdkProxy {
    /**
     * Updated by most calls to the latest activity passed in.
     */
    private Activity activity;
    private EventCallback platformCallback;
    /**
     * Holds the uid from the latest successful login or relogin; getUserId does not read it.
     */
    private String userId;
    /**
     * Receives login and pay results; it is protected, so subclasses can reach it.
     */
    protected ChargeCallback userCallback;
    /**
     * Taken from the init info and used for the channel id and the app id.
     */
    private ManifestMetaReader metaDataUtil;

    @Override
    public void init(Activity mainActivity, final SdkInitInfo initInfo,
                      EventCallback xPlatformCallback, ChargeCallback xUserCallback) {
        this.activity = mainActivity;
        this.platformCallback = xPlatformCallback;
        this.userCallback = xUserCallback;
        metaDataUtil = initInfo.getMetaDataUtil();

        // All further setup happens in iniSuccess. A startup failure reports -1 without calling
        // the center SDK.
        ZYGameManager.init(activity, new ZYInitListener() {
            @Override
            public void iniSuccess() {
                KkkinitInfo centerInitInfo = new KkkinitInfo();

                // A fromId3k of -1 means none was given, so the channel id from manifest metadata
                // is used instead.
                if (initInfo.getFromId3k() != -1) {
                    centerInitInfo.setFromId(initInfo.getFromId3k() + "");
                } else {
                    centerInitInfo.setFromId(metaDataUtil.getChannelId(activity) + "");
                }
                LogUtil.log("chanleId " + centerInitInfo.getFromId());
                // Sets both the center SDK's and LogUtil's debug flags before the center SDK is
                // initialized.
                setDebugMode(initInfo.isDebug());
                centerInitInfo.setGameId(metaDataUtil.getAppId(activity) + "");
                centerInitInfo.setLandS(initInfo.isLandScape());
                SdkCenterManger.getInstance().init(activity, centerInitInfo, new InitCallBack() {
                    @Override
                    public void callback(int code, String desc) {
                        LogUtil.log("code: " + code + " ,desc: " + desc);
                        // Only code 0 from the center SDK counts as success; any other code
                        // reports -1.
                        if (code == 0) {
                            platformCallback.onInitResult("初始化成功", 0);
                        } else {
                            platformCallback.onInitResult("初始化失败", -1);
                        }
                    }
                });
            }

            @Override
            public void iniFail(String errmsg) {
                LogUtil.log("初始化失败 ZYGameManager");
                platformCallback.onInitResult("初始化失败,获取参数失败", -1);
            }
        });
        KkkinitInfo centerInitInfo = new KkkinitInfo();

        if (initInfo.getFromId3k() != -1) {
            centerInitInfo.setFromId(initInfo.getFromId3k() + "");
        } else {
            centerInitInfo.setFromId(metaDataUtil.getChannelId(mainActivity) + "");
        }
        LogUtil.log("chanleId " + centerInitInfo.getFromId());
        setDebugMode(initInfo.isDebug());
        centerInitInfo.setGameId(metaDataUtil.getAppId(mainActivity) + "");
        centerInitInfo.setLandS(initInfo.isLandScape());

    }

    @Override
    public void login(Activity mainActivity, final SdkLoginInfo sdkLoginInfo) {
        this.activity = mainActivity;
        LogUtil.log("登陆开始--");
        // The result comes back through callback; code 0 is success, and any other code reports
        // -1.
        SdkCenterManger.getInstance().showloginView(mainActivity, new LoginCallBack() {

            @Override
            public void callback(int code, String uid, String time, String sign, String userName) {
                LogUtil.log("arg0 " + code + "arg1 " + uid);
                if (code == 0) {
                    //登陆成功
                    userId = uid;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("uid", uid);
                        obj.put("time", time);
                        obj.put("sign", sign);
                        userCallback.onLoginSuccess(userId, "", obj, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //登陆失败
                    userCallback.onLoginFailed(-1);
                }

            }
        });
    }

    @Override
    public void charge(final Activity mainActivity, SdkChargeInfo sdkChargeInfo) {
        this.activity = mainActivity;
        PayParams params = new PayParams();
        // The amount is divided by 100 before it is sent; for example, 600 becomes 6.
        params.setAmount(sdkChargeInfo.getAmount() / 100);
        params.setPropsName(sdkChargeInfo.getProductName());
        params.setOrderId(sdkChargeInfo.getOrderId());
        params.setExtraParam(sdkChargeInfo.getCallBackInfo());
        // Success reports 0 and failure reports -2 through userCallback.
        ZYGameManager.pay(params, activity, new ZYRechargeListener() {
            @Override
            public void success(PayParams payParams, String supplierId) {
                userCallback.onPayResult(0);
            }

            @Override
            public void fail(PayParams payParams, String supplierId) {
                userCallback.onPayResult(-2);
            }
        });
    }

    @Override
    public boolean showExitView(Activity mainActivity) {
        this.activity = mainActivity;
        return false;
    }

    /**
     * Sets the SDK flag and the LogUtil flag together.
     */
    public void setDebugMode(boolean debug) {
        if (debug) {
            SdkCenterManger.getInstance().setDebuggable(true);
            LogUtil.debugEnabled = true;
        } else {
            SdkCenterManger.getInstance().setDebuggable(false);
            LogUtil.debugEnabled = false;
        }
    }

    @Override
    public void reLogin(Activity mainActivity, SdkLoginInfo sdkLoginInfo) {
        this.activity = mainActivity;
        // Same result handling as login.
        SdkCenterManger.getInstance().showReloginView(mainActivity, new LoginCallBack() {
            @Override
            public void callback(int code, String uid, String time, String sign, String userName) {
                LogUtil.log("callback" + code);
                if (0 == code) {
                    //登陆成功
                    userId = uid;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("uid", uid);
                        obj.put("time", time);
                        obj.put("sign", sign);
                        userCallback.onLoginSuccess(userId, "", obj, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //登陆失败
                    userCallback.onLoginFailed(-1);
                }
            }
        });

    }

    @Override
    public boolean showPersonView(Activity mainActivity) {
        this.activity = mainActivity;
        return false;
    }

    @Override
    public void controlFlowView(Activity mainActivity, boolean show) {
        this.activity = mainActivity;
        SdkCenterManger.getInstance().controlFlowView(mainActivity, false);
    }

    @Override
    public void doRelease(Activity mainActivity) {
        this.activity = mainActivity;
        // Releases the center SDK, then blanks the stored 3k_uid preference; commit writes the
        // change before returning.
        SdkCenterManger.getInstance().DoRelease(mainActivity);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("3k_uid", "");
        editor.commit();
    }

    @Override
    public void submitExtendData(Activity mainActivity, SdkExtendData sdkExtendData) {
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfos, Activity mainActivity) {
        // No server order is made here, so callers get null.
        return null;
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton, not the userId field set at login.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public String getSdkVersion() {
        return "1.1.6";
    }

    @Override
    public String getChannelName() {
        return "zysc";
    }

}
