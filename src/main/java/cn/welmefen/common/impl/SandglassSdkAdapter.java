/*
 * Connects the game's common SDK interfaces to SGGameProxy. init reads the product id and sign key
 * from the manifest reader, builds an SGGameConfig and registers userListener. The asynchronous
 * init result sets the initialized flag that guards login, charge and initServer. A login runs
 * from login through userListener.onLogin, which passes a token JSON and loginHandler to
 * loginCallback. A message with what equal to 200 then stores uid, and from then on
 * submitExtendData reports role data. A logout sets changingUser so the next login is marked as an
 * account change, and the Activity lifecycle calls are forwarded to the SDK.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.SdkState;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 灵游sdk
 */
public class SandglassSdkAdapter implements ActivityProxy, SdkProxy, ExtendDataProxy {

    SdkState helper = null;
    // Activity
    private Activity activity;

    // gamedata to login
    private String uid;
    /**
     * Stays empty until init reads the app id from the manifest meta data.
     */
    private String productId = "";
    private String signKey = "";

    private EventCallback callback;

    protected ChargeCallback loginCallback;
    /**
     * Stays false until the SDK init callback reports an OK result.
     */
    private boolean initialized = false;
    /**
     * Set by onLogout and cleared by the next successful onLogin, so it marks only one login.
     */
    boolean changingUser = false;
    /**
     * Passed to onLoginSuccess. A message whose what is 200 is treated as a verified login, and any
     * other value as failure. The no-argument Handler binds to the Looper of the constructing
     * thread.
     */
    private Handler loginHandler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == 200) {
                // Once uid is set, submitExtendData starts reporting role data.
                uid = CommonBackLoginInfo.getInstance().userId;

                // The same uid is sent as both the SDK user id and the user name.
                SGGameProxy.instance().setUid(uid);
                SGGameProxy.instance().setUName(uid);

                // initServer returns early unless initialized is true.
                initServer();
                SGGameProxy.instance().showFloatMenu(activity);
            } else {
                // A failed verification reports -1 and hides the float menu that a successful one
                // shows.
                loginCallback.onLoginFailed(-1);
                SGGameProxy.instance().hideFloatMenu(activity);
            }

        }
    };

    private ManifestMetaReader metaDataUtil;

    @Override
    public void init(final Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback loginCallback) {
        this.activity = activity;
        this.callback = callback;
        this.loginCallback = loginCallback;

        // metaDataUtil comes from initInfo and has to be non-null, because the next two lines read
        // from it.
        metaDataUtil = initInfo.getMetaDataUtil();
        // 初始化
        productId = metaDataUtil.getAppIdString(activity);
        signKey = metaDataUtil.getAppKey(activity);

        SGGameConfig config = new SGGameConfig();

        // The debug flag chooses both the SDK debug state and its location, "test" when debugging
        // and "cn" otherwise.
        if (initInfo.isDebug()) {
            apiUrl = "http://dev.sdk-host.example/api/index";

            config.setDebugState(true);
            config.setLocation("test");
        } else {
            apiUrl = "http://g.linnyou.com/api/index";
            config.setDebugState(false);
            config.setLocation("cn");
        }

        config.setorientation(2);

        config.setAdvertiseId("");// 广告id
        config.setProductId(productId);
        config.setSignKey(signKey);
        config.setChannelParameter(new Bundle());

        // The result sets initialized, and a null result counts as failure. Until it arrives,
        // login, charge and initServer return early.
        SGGameProxy.instance().initWithConfig(activity, config, new SGCommonResult() {

            @Override
            public void onComplete(SGResult result, Bundle params) {
                if (result == null || !result.isOK()) {

                    // 初始化失败
                    callback.onInitResult("初始化失败,获取参数失败", -1);
                    initialized = false;
                } else {

                    callback.onInitResult("初始化成功", 0);
                    initialized = true;
                }

            }
        });

        // The listener is registered right after initWithConfig returns, possibly before its
        // result arrives, so login events can be received once the SDK sends them.
        SGGameProxy.instance().setUserListener(activity, userListener);
        SGGameProxy.instance().applicationInit(activity);
        SGGameProxy.instance().onCreate(activity);

    }

    String apiUrl = "";

    public void initServer() {
        if (!initialized) {
            Log.e("commonsdk", "初始化失败,停止操作");
            return;
        }
        // The server name is fixed, whatever server the player picked, and the completion result
        // is ignored.
        String serverName = "s1";
        // 初始化服务器，在登录成功后调用
        SGGameProxy.instance().initServer(activity, serverName, new SGCommonResult() {

            @Override
            public void onComplete(SGResult result, Bundle bundle) {
            }
        });

    }

    private SGUserListenerInf userListener = new SGUserListenerInf() {

        @Override
        public void onLogin(SGResult result) {
            // A failed or cancelled login reports -1 to loginCallback.
            if (result.isOK()) {

                // 拿到返回值处理，登录成功
                String msg = result.getMsg();
                JSONObject token = new JSONObject();
                try {
                    // The token carries signKey together with the SDK login message under "data".
                    token.put("3KWAN_Appkey", signKey);
                    token.put("data", msg);

                    // After a logout, the login is flagged as an account change, and "1" is passed
                    // where a normal login passes null.
                    if (changingUser) {
                        CommonBackLoginInfo.getInstance().isChangeUser = true;
                        changingUser = false;
                        loginCallback.onLoginSuccess("", "", token, "1", loginHandler);
                    } else {
                        loginCallback.onLoginSuccess("", "", token, null, loginHandler);
                    }

                } catch (JSONException e) {
                    // If building the token fails, neither onLoginSuccess nor onLoginFailed is
                    // called.
                    e.printStackTrace();
                }

            } else {
                loginCallback.onLoginFailed(-1);
            }
        }

        @Override
        public void onLogout(SGResult result) {
            // 拿到返回值处理，注销成功

            if (result.isOK()) {
                // A successful logout reports code 4 to callback and marks the next login as an
                // account change.
                callback.onLogoutResult("注销成功", 4);

                Log.e("commonsdk", "注销成功");

                changingUser = true;

            }

        }

    };

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // The activity is stored before the initialized check, so later calls that use the field
        // get this activity even when login stops early.
        this.activity = activity;

        if (!initialized) {
            Log.e("commonsdk", "初始化失败,停止操作");
            return;
        }

        // 调用登录接口
        SGGameProxy.instance().login(activity, null);
    }


    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        if (!initialized) {
            Log.e("commonsdk", "初始化失败,停止操作");
            return;
        }
        this.activity = activity;
        // An amount of 0 selects unfixed pay, and any other amount goes to fixed pay unchanged, so
        // 600 becomes payFixed with price 600 and count 1.
        if (chargeInfo.getAmount() == 0) {
            payUnfixedAmount(chargeInfo);
        } else {
            payFixedAmount(chargeInfo);
        }
    }


    public void payFixedAmount(SdkChargeInfo chargeInfo) {
        //固定金额

        int totalPrice = chargeInfo.getAmount();
        String goodsId = chargeInfo.getProductId();
        String goodsName = chargeInfo.getProductName();

        // The callback info, not the order id, is sent as the CP order.
        String cpOrder = chargeInfo.getCallBackInfo();

        SGGameProxy.instance().payFixed(activity, goodsName, goodsId, totalPrice, 1, cpOrder, new SGPayCallBackInf() {

            @Override
            public void onPay(SGResult result) {
                if (result.isOK()) {
                    // Success is reported as 0 and any failure as -2.
                    loginCallback.onPayResult(0);
                } else {
                    // 返回不成功处理
                    loginCallback.onPayResult(-2);

                }
            }
        });
    }

    public void payUnfixedAmount(SdkChargeInfo chargeInfo) {
        //非固定金额
        int totalPrice = chargeInfo.getAmount();// 非固定金额支付时，金额为0

        String goodsId = chargeInfo.getProductId();
        String goodsName = chargeInfo.getProductName();

        String cpOrder = chargeInfo.getCallBackInfo();
        // Sends the same arguments as payFixedAmount, with a price of 0.
        SGGameProxy.instance().payUnFixed(activity, goodsName, goodsId, totalPrice, 1, cpOrder,
                new SGPayCallBackInf() {
                    @Override
                    public void onPay(SGResult result) {
                        if (result.isOK()) {
                            loginCallback.onPayResult(0);
                        } else {
                            // 返回不成功处理
                            loginCallback.onPayResult(-2);

                        }
                    }
                });
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // 调退出接口
        SGGameProxy.instance().exit(activity, new SGExitCallbackInf() {

            @Override
            public void onExit() {
                // Exit is reported with code 0, and onNo3rdExiterProvide does nothing.
                callback.onExitResult("游戏退出", 0);

            }

            @Override
            public void onNo3rdExiterProvide() {
            }
        });
        // Always true, so the caller treats the exit as handled by the SDK.
        return true;
    }

    /**
     * Alternates between 0 and 1 across reLogin calls.
     */
    private int reLoginStep = 0;

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;

        Log.e("commonsdk", "reLogin");

        // The first call hides the float menu and then either changes account or logs out, moving
        // reLoginStep from 0 to 1. The second call logs in and resets it to 0.
        if (reLoginStep == 0) {
            SGGameProxy.instance().hideFloatMenu(this.activity);
            if (SGGameProxy.instance().isSupportChangeAccount(activity, null)) {
                SGGameProxy.instance().changeAccount(activity, null);
                Log.e("commonsdk", "changeAccount");
            } else {
                SGGameProxy.instance().logout(activity, null);
                Log.e("commonsdk", "reLogin调用logout");
            }

            reLoginStep++;
        } else {
            Log.e("commonsdk", "reLogin.login");
            login(activity, loginInfo);
            reLoginStep = 0;
        }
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
        this.activity = activity;
        // Forwards the destroy call for the given activity to the SDK.
        SGGameProxy.instance().onDestroy(activity);

    }


    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
        this.activity = activity;

        // uid stays empty until loginHandler gets a message with what equal to 200, so role data
        // sent before a verified login is dropped.
        if (TextUtils.isEmpty(uid))
            return;


        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("roleId", extendData.getRoleId());
        loginMap.put("roleName", extendData.getRoleName());
        loginMap.put("roleLevel", extendData.getRoleLevel());
        // The game's server id and name are reported as the SDK zone fields.
        loginMap.put("zoneId", extendData.getServceId());
        loginMap.put("zoneName", extendData.getServceName());
        SGGameProxy.instance().submitExtendData(this.activity, loginMap);
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    /**
     * The type is sent as a string. onCreateRole passes 4 and onLevelUp passes 3, and the result is
     * ignored.
     */
    public void reportRoleData(SdkExtendData extendData, int type) {
        // 上报角色在游戏中的动作，角色的创建、升级都通过此接口
        SGGameProxy.instance().reportOptData(activity,
                extendData.getRoleName(),
                extendData.getRoleId(),
                extendData.getRoleLevel(),
                type + "",
                "", "", new SGReportDataBackInf() {

                    @Override
                    public void onCallBack(SGResult result) {
                        if (result.isOK()) {
                            // 发送成功处理
                        }
                    }
                });
    }

    @Override
    public void onStart(Activity activity) {
        SGGameProxy.instance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        SGGameProxy.instance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SGGameProxy.instance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SGGameProxy.instance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SGGameProxy.instance().onStop(activity);
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every request code is forwarded, unlike the request-code filtering done in
        // handleActivityResult of CmGameSdkAdapter.
        SGGameProxy.instance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        // Only the Intent is forwarded, without the activity.
        SGGameProxy.instance().onNewIntent(intent);
    }

    @Override
    public void onCreateRole(Activity activity, SdkExtendData extendData) {
        SGGameProxy.instance().createRole(activity, extendData.getRoleName(), "", "",
                new SGRoleOptCallBackInf() {

                    @Override
                    public void onUpgrade(SGResult result) {
                        // 选角处理
                    }

                    @Override
                    public void onCreate(SGResult result) {

                        // 创建角色处理
                    }
                });
        // The report is sent right after createRole returns, without waiting for its callback.
        reportRoleData(extendData, 4);
    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData extendData) {
        SGGameProxy.instance().upgradeRole(activity, extendData.getRoleName(),
                extendData.getRoleLevel(),
                "", "extendStr", new SGRoleOptCallBackInf() {

                    @Override
                    public void onUpgrade(SGResult result) {
                    }

                    @Override
                    public void onCreate(SGResult result) {
                    }
                });
        reportRoleData(extendData, 3);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "1.5.4";
    }

    @Override
    public String getChannelName() {
        return "linyou";
    }


    @Override
    public boolean hasExitView() {
        // Reports whether the SDK has its own exit view for the last stored activity.
        return SGGameProxy.instance().has3rdExitView(activity);
    }
}
