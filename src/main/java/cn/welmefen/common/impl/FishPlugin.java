/*
 * Adapts the game's common SDK interfaces (SdkProxy, ActivityProxy, ApplicationProxy,
 * ExtendDataProxy) onto the FishSdkManger singleton. init builds an InitInfo from SdkInitInfo and
 * keeps the activity, both callbacks and the charge notify URL. It also registers one SdkCallBack
 * that forwards each SDK event to the EventCallback, except login, which is parsed and sent to the
 * ChargeCallback. Later calls copy the game's entry objects into the SDK's own types (ChargeInfo,
 * ExtendData) and pass them on, and lifecycle and application hooks are forwarded as they arrive.
 * Methods that use the sdkManager field need init to have run first, while those that call
 * FishSdkManger.getInstance() directly do not.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.fish.common.FishSdkManger;
import cn.fish.common.api.SdkCallBack;
import cn.fish.common.entry.ChargeInfo;
import cn.fish.common.entry.ExtendData;
import cn.fish.common.entry.InitInfo;
import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ApplicationProxy;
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
import cn.welmefen.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FishPlugin implements ActivityProxy, SdkProxy, ApplicationProxy, ExtendDataProxy {

    /**
     * Set by init, login, charge, showExitView, reLogin and showPersonView; hasExitView reads it
     * because it takes no activity of its own.
     */
    protected Activity activity;
    protected EventCallback callback;
    /**
     * Stored here, but the login handler calls the chargeCallback parameter captured from init,
     * which is the same object unless init runs again.
     */
    protected ChargeCallback resultCallback;
    /**
     * The login response sets this, and submitExtendData sends nothing while it is empty.
     */
    public String userId = "";
    /**
     * Assigned only in init. login, charge, showExitView, reLogin, showPersonView,
     * submitExtendData, doRelease, onCreateRole and onLevelUp all dereference it, so they need
     * init first.
     */
    private FishSdkManger sdkManager;
    String callbackUrl;

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, final EventCallback eventCallback, final ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = eventCallback;
        this.resultCallback = chargeCallback;
        // The URL is stored so that charge can attach it to every charge.
        this.callbackUrl = initInfo.getHost().notifyUrl3kFish;

        InitInfo fishInfo = new InitInfo();
        fishInfo.setLandScape(initInfo.isLandScape());
        fishInfo.setLocation(initInfo.getLocation());
        fishInfo.setRate(initInfo.getRate());
        fishInfo.setProductName(initInfo.getProductName());
        fishInfo.setDebug(initInfo.isDebug());
        fishInfo.setGetPayCallback(true);
        sdkManager = FishSdkManger.getInstance();

        // The SDK's result string and code are forwarded unchanged to the callback field for every
        // event except login, which goes to the chargeCallback captured from this init call.
        sdkManager.initCommonSdk(activity, fishInfo, new SdkCallBack() {
            @Override
            public void onReloginFinish(String result, int code) {
                callback.onSwitchAccount(result, code);
            }

            @Override
            public void onRealNameFinish(int code) {
                callback.onRealNameResult(code);
            }

            @Override
            public void onLoginFinish(String result, int code) {
                // Codes 0 and 1 both count as a successful login; any other code reports
                // onLoginFailed(-1) without reading result.
                switch (code) {
                    case 0:
                    case 1:
                        try {
                            // Bad JSON or a missing key throws, and then the login is reported as
                            // failed. userId is assigned first, so it can stay set even when a
                            // later key is missing.
                            JSONObject obj = new JSONObject(result);
                            userId = obj.getString("userId");
                            String guid = obj.getString("guid");
                            String timeStamp = obj.getString("timestamp");
                            String sign = obj.getString("sign");
                            String cp_ext = obj.getString("cp_ext");

                            // A new object holding only the five values read above is passed on,
                            // so any other keys in the SDK response are dropped; an empty string
                            // fills the second argument.
                            JSONObject data = new JSONObject();
                            data.put("userId", userId);
                            data.put("timestamp", timeStamp);
                            data.put("guid", guid);
                            data.put("sign", sign);
                            data.put("cp_ext", cp_ext);
                            LogUtil.log("uid = " + userId);
                            chargeCallback.onLoginSuccess(userId, "", data, null, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            chargeCallback.onLoginFailed(-1);
                        }
                        break;
                    default:
                        chargeCallback.onLoginFailed(-1);
                        break;
                }
            }

            @Override
            public void onInitFinish(String result, int code) {
                callback.onInitResult(result, code);
            }

            @Override
            public void onExitFinish(String result, int code) {
                callback.onExitResult(result, code);
            }

            @Override
            public void onChargeFinish(String result, int code) {
                callback.onChargeResult(result, code);
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        sdkManager.login(activity);
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        LogUtil.log("fish pay");
        // Fields are copied one by one from the game's SdkChargeInfo into the SDK's ChargeInfo;
        // only the callback URL comes from init instead of from the request.
        ChargeInfo info = new ChargeInfo();
        info.setAmount(chargeInfo.getAmount());
        info.setServerId(chargeInfo.getServerId());
        info.setRoleId(chargeInfo.getRoleId());
        info.setRoleName(chargeInfo.getRoleName());
        info.setRate(chargeInfo.getRate());
        info.setProductName(chargeInfo.getProductName());
        info.setDes(chargeInfo.getDes());
        info.setServerName(chargeInfo.getServerName());
        info.setCallBackInfo(chargeInfo.getCallBackInfo());
        info.setProductId(chargeInfo.getProductId());
        info.setCallbackURL(callbackUrl);
        info.setLastMoney(chargeInfo.getLastMoney());
        info.setRoleLevel(chargeInfo.getRoleLevel());
        info.setSociaty(chargeInfo.getSociaty());
        info.setVipLevel(chargeInfo.getVipLevel());
        info.setChargeMount(chargeInfo.getChargeMount());
        info.setProductName(chargeInfo.getProductName());
        // The charge result comes back later through onChargeFinish in the init callback, not as a
        // return value.
        sdkManager.charge(activity, info);
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        // No order is created here; charge sends the request straight to the SDK.
        return null;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return sdkManager.exitView(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        sdkManager.reLogin(activity);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // Returns true whatever the SDK call does.
        sdkManager.showPersonView(activity);
        return true;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        // The flag shows or hides the SDK float button.
        FishSdkManger.getInstance().controlFlowButton(activity, show);
    }

    @Override
    public boolean hasExitView() {
        // This uses the stored activity, so an earlier call such as init must have set it.
        return FishSdkManger.getInstance().hasExitView(activity);
    }

    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo singleton, not the userId field that the login
        // handler in this class sets.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public String getChannelName() {
        return "fish";
    }

    @Override
    public void submitExtendData(final Activity activity, final SdkExtendData extendData) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The SDK call runs on a new thread that first gets its own Looper from Looper.prepare;
        // calling quitSafely before loop lets loop deliver any messages already due and then
        // return, so the thread ends instead of waiting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // extendData is converted here on the worker thread, so a null extendData throws
                // on that thread rather than in the caller.
                sdkManager.roleEnter(activity, toExtendData(extendData));
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }


    @Override
    public void doRelease(Activity activity) {
        // onDestroy receives the activity passed in, not the stored one.
        sdkManager.onDestroy(activity);
    }


    @Override
    public void onCreateRole(Activity activity, SdkExtendData extendData) {
        // Unlike submitExtendData, role creation and level-up are sent on the calling thread and
        // without checking userId.
        sdkManager.roleCreate(activity, toExtendData(extendData));
    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData extendData) {
        sdkManager.roleLevelUpdate(activity, toExtendData(extendData));
    }

    /**
     * Copies each field one to one from SdkExtendData into ExtendData under the same getter and
     * setter names; a null argument throws NullPointerException at the first getter.
     */
    public ExtendData toExtendData(SdkExtendData extendData) {
        ExtendData data = new ExtendData();
        data.setRoleId(extendData.getRoleId());
        data.setRoleName(extendData.getRoleName());
        data.setRoleLevel(extendData.getRoleLevel());
        data.setServceId(extendData.getServceId());
        data.setServceName(extendData.getServceName());
        data.setVipLevel(extendData.getVipLevel());
        data.setUserMoney(extendData.getUserMoney());
        data.setRoleCTime(extendData.getRoleCTime());
        data.setRoleLevelMTime(extendData.getRoleLevelMTime());
        data.setGender(extendData.getGender());
        data.setProfessionid(extendData.getProfessionid());
        data.setProfession(extendData.getProfession());
        data.setPower(extendData.getPower());
        data.setPartyid(extendData.getPartyid());
        data.setPartyname(extendData.getPartyname());
        data.setPartyroleid(extendData.getPartyroleid());
        data.setPartyrolename(extendData.getPartyrolename());
        return data;
    }

    @Override
    public void attachApplication(Application application) {
        LogUtil.log("3k.fish.initGamesApi");
        // Uses the singleton directly, so it does not depend on init having set sdkManager.
        FishSdkManger.getInstance().applicationOnCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        // The application argument is not used; only the context is forwarded.
        FishSdkManger.getInstance().applicationAttachBaseContext(context);
    }

    @Override
    public void onStart(Activity activity) {
        FishSdkManger.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        FishSdkManger.getInstance().onRestart(activity);
    }

    /**
     * onResume and onPause forward nothing to the SDK.
     */
    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        FishSdkManger.getInstance().onStop(activity);
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The activity argument is dropped; only the request code, result code and intent reach
        // the SDK.
        FishSdkManger.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        // As with activity results, only the intent is forwarded.
        FishSdkManger.getInstance().onNewIntent(intent);
    }
}
