/*
 * Adapts the common SDK interfaces to the Baidu game SDK, covering initialisation, login, account
 * switching, payment, exit and lifecycle forwarding. init reads app credentials from manifest
 * metadata and starts BDGameSDK; setupSdkListeners then creates the analytics and ad-page objects
 * and registers the account-switch and session-invalid listeners. Init, switch and exit status go
 * to resultListener, while login and pay results go to payCallback; init stores both, so it has to
 * run first. Follow-up UI work is posted to a Handler: message 1233 fetches announcements after
 * init, and 1234 shows the float view after a login or switch. uid holds the current Baidu login
 * uid and is cleared on switch-out, session loss, exit and relogin.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ApplicationProxy;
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

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DuokuSdk implements ActivityProxy, SdkProxy, ApplicationProxy {
    /**
     * Receives init, account-switch and exit results.
     */
    private EventCallback resultListener;
    /**
     * Carries login success and failure as well as pay results.
     */
    ChargeCallback payCallback;
    /**
     * Baidu login uid; pay sends it as the cooperator uid, so it is null before any login.
     */
    private String uid;

    /**
     * 百度统计
     */
    public static ActivityAnalytics analytics;
    /**
     * Static, so it is shared by every instance; it is assigned only in setupSdkListeners and
     * dereferenced by the lifecycle and release methods.
     */
    public static ActivityAdPage adPage;
    /**
     * Static; each entry point refreshes it, and the handler uses the latest value for
     * announcements and the float view.
     */
    private static Activity gameActivity;
    /**
     * Element 0 is the numeric app id, parsed with Integer.valueOf both here and in the login
     * JSON; element 1 is the app key.
     */
    private String[] appIdAndKey;

    @Override
    public void onRestart(Activity activity) {
    }
    @Override
    public void onStart(Activity activity) {
    }
    /**
     * Requires init to have reached setupSdkListeners, because adPage and analytics are assigned
     * only there and are null before that.
     */
    @Override
    public void onPause(Activity activity) {
        adPage.onPause();
        analytics.onPause();
        BDGameSDK.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        // Has the same setup requirement as onPause and resumes the objects in roughly the reverse
        // order.
        analytics.onResume();
        adPage.onResume();
        BDGameSDK.onResume(activity);
    }
    @Override
    public void attachBaseContext(Application app, Context ctx) {
    }

    @Override
    public void onStop(Activity activity) {
        // Only the ad page is told about stop; analytics and BDGameSDK are not.
        adPage.onStop();
    }
    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
    @Override
    public String getUserId() {
        // Reads the shared login info, not the uid field; in this class only a successful account
        // switch writes that userId, and the login path does not.
        return CommonBackLoginInfo.getInstance().userId;
    }
    @Override
    public String getChannelName() {
            return "duoku";
    }
    @Override
    public boolean hasExitView() {
            // Always true, so exit goes through showExitView and the Baidu exit flow.
            return true;
    }
    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
    }
    @Override
    public ResultInfo createOrder(SdkChargeInfo charge, Activity activity) {
            // No order is created by this channel; pay uses the order id already in the charge
            // info.
            return null;
    }
    @Override
    public void submitExtendData(Activity activity, SdkExtendData extend) {
    }

    private ManifestMetaReader metaDataUtil;
    @Override
    public void init(final Activity activity, SdkInitInfo config,
                      EventCallback sdkCallback, ChargeCallback payResultCallback) {
        gameActivity = activity;
        resultListener = sdkCallback;
        payCallback = payResultCallback;
        metaDataUtil = config.getMetaDataUtil();
        // The legacy credentials are optional: element 0 is an id and element 1 a key, handed to
        // BDGameSDK before the new init. The log omits the key.
        String[] oldinfo = metaDataUtil.getBaiduOldInfo(activity);
        if (oldinfo != null) {
            BDGameSDK.oldDKSdkSetting(oldinfo[0], oldinfo[1]);
            LogUtil.log("oldappid = "+oldinfo[0]+"   oldappkey***");
        }

        this.appIdAndKey = metaDataUtil.getAppInfoPair(activity);
        // Without a credential pair, init fails and returns before setupSdkListeners, so adPage
        // and analytics stay null.
        if (appIdAndKey == null) {
            resultListener.onInitResult("初始化失败", -1);
            return;
        }
        BDGameSDKSetting settings = new BDGameSDKSetting();
        // Integer.valueOf throws NumberFormatException if the stored id is not numeric.
        settings.setAppID(Integer.valueOf(appIdAndKey[0]));
        settings.setAppKey(appIdAndKey[1]);
        settings.setDomain(BDGameSDKSetting.Domain.RELEASE);
        if (config.isLandScape()) {
            settings.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        } else {
            settings.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        }
        BDGameSDK.init(gameActivity, settings, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extData) {
                // Code 0 reports success; every other code reports "初始化失败" with -1.
                switch (resultCode) {
                    case 0:
                        resultListener.onInitResult("初始化成功", 0);
                        // 延迟 500ms 后通过 handler 获取公告
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    Message msg = new Message();
                                    msg.what = 1233;
                                    handler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        break;
                    default:
                        resultListener.onInitResult("初始化失败", -1);
                        break;
                }
            }
        });

        // Runs right after init is requested, not from its callback, so the listeners exist before
        // init responds and even if it fails.
        setupSdkListeners(gameActivity);
    }

    public void setupSdkListeners(final Activity activity) {
        analytics = new ActivityAnalytics(activity);
        adPage = new ActivityAdPage(activity, new ActivityAdPage.Listener() {
                @Override
                public void onClose() {
                }
        });

        // Code -21 reports 1 and clears uid. Code 0 stores the new uid, reports 4, updates the
        // shared login info with isChangeUser true, calls onLoginSuccess with "1" where normal
        // login passes null, and posts 1234. Code -20 clears uid and falls through to default.
        // Every other code reports 1 and keeps uid.
        BDGameSDK.setSuspendWindowChangeAccountListener(gameActivity, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
            Log.i("123", "BDGameSDK.切换.onResponse");
            switch (resultCode) {
                case -21:
                    resultListener.onSwitchAccount("切换账号成功", 1);
                    uid = null;
                    break;

                case 0:
                    uid = BDGameSDK.getLoginUid();
                    resultListener.onSwitchAccount("切换账号成功", 4);
                    CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
                    loginInfo.userId = uid;
                    loginInfo.isChangeUser = true;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("AppID", Integer.valueOf(appIdAndKey[0]));
                        obj.put("AccessToken", BDGameSDK.getLoginAccessToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    payCallback.onLoginSuccess(uid, uid, obj, "1", null);
                    Message msg = new Message();
                    msg.what = 1234;
                    handler.sendMessage(msg);
                    break;
                case -20:
                    uid = null;
                    default:
                        resultListener.onSwitchAccount("切换账号成功", 1);
                        break;
                }
            }
        });

        // Only result code 0 counts as a lost session; it clears uid and reports code 3.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    uid = null;
                    LogUtil.log("setSessionInvalidListener 用户回话失效");
                    resultListener.onSwitchAccount("切换账号成功", 3);
                }
            }
        });
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo data) {
        gameActivity = activity;
        BDGameSDK.login(gameActivity, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                String result = "";
                switch (resultCode) {
                    case 0:
                        LogUtil.log("登录成功");
                        result = "登录成功";
                        uid = BDGameSDK.getLoginUid();
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("AppID", Integer.valueOf(appIdAndKey[0]));
                            obj.put("AccessToken", BDGameSDK.getLoginAccessToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        payCallback.onLoginSuccess(uid, uid, obj, null, null);
                        Message msg = new Message();
                        msg.what = 1234;
                        handler.sendMessage(msg);
                        break;
                    case -20:
                        result = "取消登录";
                        LogUtil.log("取消登录");
                        notifyLoginFailed(-1);
                        break;
                    default:
                        result = "登录失败";
                        LogUtil.log("登录失败");
                        notifyLoginFailed(-1);
                        break;
                }
            }
        });
    }
    @Override
    public void charge(final Activity activity, SdkChargeInfo data) {
        gameActivity = activity;
        // Charging is pay with the activity refreshed first.
        pay(activity, data);
    }
    /**
     * The extension info is taken from the charge's callback info and passed through unchanged.
     */
    protected void pay(final Activity activity, final SdkChargeInfo info) {
        LogUtil.log("chargeInfo = " + info.toString());
        String extInfo = info
                .getCallBackInfo();
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(info.getOrderId());
        payOrderInfo.setProductName(info.getProductName());
        // Amounts of 100 or more are sent as the total in cents, so 600 stays 600. Smaller amounts
        // send a total of 0 plus the game's currency ratio, so 50 becomes 0 with getRate.
        if (info.getAmount() >= 100) {
            payOrderInfo.setTotalPriceCent(info.getAmount());
        } else {
            payOrderInfo.setTotalPriceCent(0);
            payOrderInfo.setRatio(info.getRate());// 游戏自定义游戏币比例
        }
        payOrderInfo.setExtInfo(extInfo);

        payOrderInfo.setCpUid(uid);

        LogUtil.log("payOrderInfo :  CooperatorOrderSerial = "
                + payOrderInfo.getCooperatorOrderSerial() + "  ProductName = "
                + payOrderInfo.getProductName() + " TotalPriceCent =  "
                + payOrderInfo.getTotalPriceCent() + " ExtInfo = "
                + payOrderInfo.getExtInfo()
        );

        // Codes 0 and -32 (submitted, result unknown) both report 0. Codes -31 (failed) and -30
        // (cancelled) report -2. Any other code only logs, with no callback.
        IResponse<PayOrderInfo> listener = new IResponse<PayOrderInfo>() {
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo orderInfo) {
                String result = "";
                switch (resultCode) {
                    case 0:
                        result = "支付成功:" + resultDesc;
                        payCallback.onPayResult(0);
                        break;
                    case -32:
                        result = "订单已经提交，支付结果未知";
                        payCallback.onPayResult( 0);
                        break;
                    case -31:
                        result = "支付失败：" + resultDesc;
                        payCallback.onPayResult(-2);
                        break;
                    case -30:
                        result = "取消支付";
                        payCallback.onPayResult(-2);
                        break;
                    default:
                        break;
                }
                LogUtil.log("支付结果--" + result);
            }
        };

        BDGameSDK.pay(activity, payOrderInfo, null, listener);
    }
    @Override
    public boolean showExitView(Activity activity) {
        gameActivity = activity;
        BDGameSDK.gameExit(gameActivity, new OnGameExitListener() {
            @Override
            public void onGameExit() {
                uid = null;
                resultListener.onExitResult("退出游戏", 0);
            }
        });
        return true;
    }
    @Override
    public void reLogin(Activity activity, SdkLoginInfo data) {
        gameActivity = activity;
        uid = null;
        login(activity, data);
    }
    @Override
    public boolean showPersonView(Activity activity) {
        gameActivity = activity;
        return false;
    }
    @Override
    public void controlFlowView(Activity activity, boolean show) {
    }
    @Override
    public void doRelease(Activity activity) {
        BDGameSDK.closeFloatView(activity);
        adPage.onPause();
    }
    void notifyLoginFailed(int code) {
        // Always sends -1, whatever code it is given.
        payCallback.onLoginFailed(-1);
    }

    @Override
    public String getSdkVersion() {
        return "4.2";
    }
    @Override
    public void attachApplication(Application app) {
        // Application-level BDGameSDK setup, separate from the activity-level init.
        BDGameSDK.initApplication(app);
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread constructing DuokuSdk, so
     * both messages run there. What 1233 fetches announcements; what 1234 shows the float view and
     * logs any exception. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String threadName = Thread.currentThread().getName();
            if (msg.what == 1233) {
                LogUtil.log("获取公告");
                BDGameSDK.getAnnouncementInfo(gameActivity);
                LogUtil.log("获取公告end");
            } else if (msg.what == 1234) {
                try {
                    BDGameSDK.showFloatView(gameActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.log("showFloatView exception");
                }
            }
        }
    };
}
