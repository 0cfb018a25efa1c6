/*
 * Adapts the common SdkProxy interface onto UmipaySDKManager and UmipayFloatMenu. init reads the
 * app id and secret from the manifest through ManifestMetaReader and starts the SDK with an init
 * listener and the accountListener field. Because of that, login and logout results come back
 * through accountListener no matter which method opened the login view. The userInfo field links
 * those results to submitExtendData, and the float menu is created on init success, shown on login
 * and cancelled in doRelease. Charge results return through payListener, and exit results through
 * a listener built in showExitView.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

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

import net.ouwan.umipay.android.api.AccountCallbackListener;
import net.ouwan.umipay.android.api.ExitDialogCallbackListener;
import net.ouwan.umipay.android.api.GameParamInfo;
import net.ouwan.umipay.android.api.GameRolerInfo;
import net.ouwan.umipay.android.api.GameUserInfo;
import net.ouwan.umipay.android.api.InitCallbackListener;
import net.ouwan.umipay.android.api.PayCallbackListener;
import net.ouwan.umipay.android.api.UmipayFloatMenu;
import net.ouwan.umipay.android.api.UmipaySDKManager;
import net.ouwan.umipay.android.api.UmipaymentInfo;

import org.json.JSONObject;

public class UmipayPlugin implements SdkProxy {
    /**
     * A successful login sets this and a successful logout clears it. submitExtendData reports
     * role data only while it is non-null.
     */
    private GameUserInfo userInfo = null;

    /**
     * Replaced by init, login, charge, showExitView, reLogin, showPersonView and controlFlowView;
     * the login handler and doRelease use it for the float menu.
     */
    private Activity activity;
    private EventCallback callback;
    protected ChargeCallback resultCallback;
    WindowManager windowManager = null;
    private ManifestMetaReader metaDataUtil;

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, final EventCallback eventCallback, ChargeCallback chargeCallback) {
        this.activity = activity;
        callback = eventCallback;
        resultCallback = chargeCallback;
        metaDataUtil = initInfo.getMetaDataUtil();
        // A null result stops init before the SDK is touched; otherwise index 0 is used as the app
        // id and index 1 as the secret.
        String[] keyId = metaDataUtil.getAppIdAndKey(activity);
        if (keyId == null) {
            eventCallback.onInitResult("缺少参数，初始化失败", -1);
            return;
        }
        GameParamInfo param = new GameParamInfo();
        param.setAppId(keyId[0]);
        param.setAppSecret(keyId[1]);
        param.setTestMode(false);

        // accountListener and payListener are instance field initializers, so both already exist
        // when init runs.
        UmipaySDKManager.initSDK(activity, param, new InitCallbackListener() {

            @Override
            public void onSdkInitFinished(int code, String msg) {
                // Only code 0 counts as success; on any other code the SDK message is appended to
                // the failure text.
                if (code == 0) {
                    eventCallback.onInitResult("初始化成功", 0);
                    // The float menu is created only after a successful init. A successful login
                    // shows it and doRelease cancels it.
                    UmipayFloatMenu.getInstance().create(UmipayPlugin.this.activity);
                } else {
                    eventCallback.onInitResult("初始化失败" + msg, -1);
                }
            }
        }, accountListener);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        UmipaySDKManager.showLoginView(activity);
    }

    /**
     * Only code 2 is reported as payment success (0); every other code becomes -2.
     */
    private PayCallbackListener payListener = new PayCallbackListener() {

        @Override
        public void onPay(int code) {
            if (code == 2) {
                resultCallback.onPayResult(0);
            } else {
                resultCallback.onPayResult(-2);
            }

        }
    };

    private AccountCallbackListener accountListener = new AccountCallbackListener() {

        @Override
        public void onLogout(int code, Object arg1) {
            Log.e("123", "onLogout");

            // Account switch results arrive here, because reLogin only reopens the login view.
            if (0 == code) {
                userInfo = null;
                callback.onSwitchAccount("切换成功", 0);
            } else {
                callback.onSwitchAccount("切换失败", -1);
            }
        }

        @Override
        public void onLogin(int code, GameUserInfo info) {


            // Both a zero code and a non-null user are needed; anything else reports
            // onLoginFailed(-1).
            if ((0 == code) && (null != info)) {
                userInfo = info;

                if (null != callback) {
                    JSONObject json = new JSONObject();
                    // Exceptions from put are ignored, so the JSON may hold only the keys written
                    // before one failed, and login is still reported as a success with the open id
                    // as user id.
                    try {
                        json.put("openid", userInfo.getOpenId());
                        json.put("timestamp", userInfo.getTimestamp_s());
                        json.put("sign", userInfo.getSign());
                    } catch (Exception e) {
                    }
                    resultCallback.onLoginSuccess(userInfo.getOpenId(), "", json, null, null);
                    UmipayFloatMenu.getInstance().show(activity);
                }


            } else {
                if (null != callback) {
                    notifyLoginFailed();
                }
            }

        }
    };

    void notifyLoginFailed() {
        resultCallback.onLoginFailed(-1);
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        UmipaymentInfo payment = new UmipaymentInfo();
        // 金额为 0 时按比例由用户选择金额，否则按固定金额（元）支付
        if (chargeInfo.getAmount() == 0) {
            payment.setServiceType(0);
            payment.setAmount(chargeInfo.getRate());
            payment.setSinglePayMode(true);
            payment.setMinFee(1);
        } else if (chargeInfo.getAmount() > 0) {
            payment.setServiceType(1);
            // Integer division: an amount of 600 gives 6.
            payment.setPayMoney(chargeInfo.getAmount() / 100);
        }
        payment.setDesc(chargeInfo.getProductName());
        // The request's order id is passed as the trade number; createOrder is not used to make
        // one.
        payment.setTradeno(chargeInfo.getOrderId());
        payment.setRoleGrade(chargeInfo.getRoleLevel());
        payment.setRoleId(chargeInfo.getRoleId());
        payment.setRoleName(chargeInfo.getRoleName());
        payment.setServerId(chargeInfo.getServerId());
        payment.setCustomInfo(chargeInfo.getCallBackInfo());
        // The result arrives later in payListener, not as a return value.
        UmipaySDKManager.showPayView(activity, payment, payListener);
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The return value is always true; the user's choice comes back through
        // callback.onExitResult, 0 for code 4 and -1 for any other code.
        UmipaySDKManager.exitSDK(this.activity, new ExitDialogCallbackListener() {
            @Override
            public void onExit(int code) {
                // 4：确认退出
                if (code == 4) {
                    callback.onExitResult("游戏退出", 0);
                } else {
                    callback.onExitResult("继续游戏", -1);
                }
            }
        });
        return true;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        login(activity, loginInfo);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        // showPersonView and controlFlowView only record the activity; nothing is shown.
        this.activity = activity;
        return true;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
    }

    @Override
    public boolean hasExitView() {
        // Returns true, matching showExitView, which always calls exitSDK.
        return true;
    }

    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo singleton; userInfo from the login handler is not
        // consulted.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "4.01";
    }

    @Override
    public String getChannelName() {
        return "umi";
    }

    @Override
    public void submitExtendData(final Activity activity, final SdkExtendData gameRoleInfo) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                Looper.prepare();

                // The check runs on the worker thread; with no logged-in user or no role data,
                // nothing is sent and no callback reports it.
                if (null != userInfo) {
                    if (null != gameRoleInfo) {
                        // Only server id and name, role id, role name and role level are copied
                        // from SdkExtendData.
                        GameRolerInfo gameRolerInfo = new GameRolerInfo();
                        gameRolerInfo.setServerId(gameRoleInfo.getServceId());
                        gameRolerInfo.setServerName(gameRoleInfo.getServceName());
                        gameRolerInfo.setRoleId(gameRoleInfo.getRoleId());
                        gameRolerInfo.setRoleName(gameRoleInfo.getRoleName());
                        gameRolerInfo.setRoleLevel(gameRoleInfo.getRoleLevel());
                        UmipaySDKManager.setGameRolerInfo(activity, 1, gameRolerInfo);
                    }
                }

                // Calling quitSafely before loop lets loop deliver any messages already due and
                // then return, so the thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();

            }
        }).start();
    }

    @Override
    public void doRelease(Activity activity) {
        // Cancels the menu using the stored activity, not the one passed in.
        UmipayFloatMenu.getInstance().cancel(this.activity);
    }
}
