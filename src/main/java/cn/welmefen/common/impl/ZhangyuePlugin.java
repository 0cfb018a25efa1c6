/*
 * Adapts the common SdkProxy and ActivityProxy interfaces onto the AccountHelper, PayTask and
 * ZyGameManager classes. init only reads the app id, store id and signing key from the manifest
 * and reports success at once, so the SDK is first reached when login opens the authorization
 * dialog. A successful authorization stores openUid, reports login on a worker thread and sets up
 * ZyGameManager. After that, charge and onResume send openUid along. charge builds a JSON order
 * string for PayTask, and several other methods only record the activity or return fixed values.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import cn.welmefen.common.callback.ActivityProxy;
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

import com.zhangyue.game.IZyGameEventsListener;
import com.zhangyue.game.ZyGameEventLocation;
import com.zhangyue.game.ZyGameManager;
import com.zhangyue.iReader.account.AccountHelper;
import com.zhangyue.iReader.account.IAccountProviderListener;
import com.zhangyue.pay.PayListener;
import com.zhangyue.pay.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhangyuePlugin implements ActivityProxy, SdkProxy {

    private String appId = "";
    private String storeId = "";//商户号
    private Activity activity;
    private EventCallback callback;
    /**
     * Null until an authorization succeeds; it is set in the account listener and read by the
     * login thread, charge and onResume.
     */
    private String openUid;
    protected ChargeCallback resultCallback;
    private ManifestMetaReader metaDataUtil;
    /**
     * Every assignment sets it to true, so login always passes true as the forced flag.
     */
    boolean needAuth = true;
    private String signKey = "";

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback eventCallback, ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = eventCallback;
        this.resultCallback = chargeCallback;
        this.metaDataUtil = initInfo.getMetaDataUtil();
        this.needAuth = true;
        // appIdString, appKey and the game private key become appId, storeId and signKey; storeId
        // is sent as merId in charge.
        this.appId = metaDataUtil.getAppIdString(activity);
        this.storeId = metaDataUtil.getAppKey(activity);
        this.signKey = metaDataUtil.getGamePrivateKey(activity);
        LogUtil.log("appId = " + this.appId);
        LogUtil.log("storeId = " + this.storeId);
        // Success is reported without any SDK call, so init has no failure path of its own.
        callback.onInitResult("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        requestAuthorization(needAuth);
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        JSONObject json = new JSONObject();
        try {
            json.put("merId", this.storeId);//商户Id
            json.put("appId", this.appId);//游戏Id
            json.put("desc", chargeInfo.getProductName());//商品描述
            json.put("name", chargeInfo.getProductName());//商品名称
            json.put("merOrderId", chargeInfo.getOrderId());//商户订单号
            // Integer division, then string concatenation: an amount of 600 gives the string "6".
            json.put("fee", chargeInfo.getAmount() / 100+ "");//订单金额，单位为元
            // 附加参数，JSON 字符串
            JSONObject extend = new JSONObject();
            // String.valueOf turns a null openUid, as before any login, into the text "null"; the
            // same holds for a null callback info.
            extend.put("open_uid", String.valueOf(openUid));
            extend.put("ext", String.valueOf(chargeInfo.getCallBackInfo()));
            // extend is nested as a JSON string, not as an object.
            json.put("extend", extend.toString());
        } catch (Exception e) {
        }

        // If building the JSON threw, the order passed here holds only the keys written before the
        // failure.
        PayTask task = new PayTask(activity);
        // Only the error path calls resultCallback, with -2; this listener reports no success.
        task.pay(json.toString(), new PayListener() {
            @Override
            public void onPayError(int errorCode, String error) {
                Log.e("LOG", error);
                resultCallback.onPayResult(-2);
            }
        });
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // needAuth is already true, so reLogin behaves the same as login apart from storing the
        // activity twice.
        needAuth = true;
        login(activity, loginInfo);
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
    public boolean hasExitView() {
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "1.5";
    }

    @Override
    public String getChannelName() {
        return "zhangyue";
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
    }

    @Override
    public void doRelease(Activity activity) {
        this.activity = activity;
    }

    /**
     * 申请授权
     */
    private void requestAuthorization(boolean forced) {
        // The listener turns the authorization result into login callbacks: success continues on a
        // worker thread, while a failed result and onError both report onLoginFailed(-1).
        AccountHelper help = new AccountHelper(activity, appId, new IAccountProviderListener() {

            @Override
            public void onResult(boolean succeeded, String uid, String accessToken) {
                if (succeeded) {
                    // charge and onResume read openUid later.
                    openUid = uid;
                    LogUtil.log("授权成功，去服务器校验登陆 ");

                    // Login reporting and ZyGameManager setup run on a new thread with its own
                    // Looper, which quits once the setup is done. resultCallback
                    // is therefore called from this thread, not the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Looper.prepare();
                            JSONObject json = new JSONObject();
                            try {
                                // The login JSON carries open_uid, app_id, access_token and the
                                // version string from getSdkVersion.
                                json.put("open_uid", openUid);
                                json.put("app_id", appId);
                                json.put("access_token", accessToken);
                                json.put("version", getSdkVersion());
                                LogUtil.log("new Thread hasCheck");
                                // openUid is passed as both the first and the second argument.
                                resultCallback.onLoginSuccess(openUid, openUid, json, null, null);
                                // ZyGameManager gets app_id and open_uid before init, and the
                                // start event is shown only after init.
                                ZyGameManager.getInstance().setGameParams("app_id", appId);
                                ZyGameManager.getInstance().setGameParams("open_uid", openUid);
                                ZyGameManager.getInstance().init(activity);
                                showStartEvent();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Calling quitSafely before loop lets loop deliver any messages
                            // already due and then return, ending the thread.
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                        }
                    }).start();

                } else {
                    resultCallback.onLoginFailed(-1);
                }
            }

            @Override
            public void onError(int errorCode) {
                Log.e("LOG", "ERROR:" + errorCode);
                resultCallback.onLoginFailed(-1);

            }
        });
        // signKey is the game private key read in init.
        help.getAccountWithDlg(activity, forced, signKey);
        needAuth = true;
    }


    //在游戏开始后调用
    private void showStartEvent() {
        // Shows events at ZyGameEventLocation.ByStart, using the activity stored at the time of
        // the call.
        ZyGameManager.getInstance().showEvent(
                activity, ZyGameEventLocation.ByStart,
                new IZyGameEventsListener() {

                    @Override
                    public void onJoin() {
                        // 活动加入回调
                        LogUtil.log("join");
                    }

                    @Override
                    public void onExit(int state) {
                        // 活动退出回调
                        LogUtil.log("exit:" + state);
                    }
                });
    }

    /**
     * onStart, onRestart, onPause, onStop and the result and intent hooks forward nothing; only
     * onResume reaches ZyGameManager.
     */
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Before any login, openUid is null and is passed as is; appId comes from init.
        ZyGameManager.getInstance().onResumeEvent(activity, appId, openUid);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {

    }
}
