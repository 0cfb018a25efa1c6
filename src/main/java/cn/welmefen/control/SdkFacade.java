/*
 * Implements SdkHandler as the game-facing entry point: calls are logged, inputs are checked where
 * needed, and the work is then handed to the one SdkController built in the constructor. The
 * constructor reads a saved host number from preferences, builds the HostConfig and
 * ManifestMetaReader for the flag, and gives both to the controller, so later calls share the same
 * endpoints. initSdk records the first activity and a context. Most lifecycle forwarders and the
 * bind-phone flow use that stored activity, so initSdk is expected to run before them. Many
 * branches depend on the channel id read from the manifest, and invalid input shows a toast and
 * returns without reaching the controller.
 */
package cn.welmefen.control;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.BooleanCallback;
import cn.welmefen.common.callback.CallbackListener;
import cn.welmefen.common.callback.ConfigCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.LoginProxy;
import cn.welmefen.common.callback.SdkHandler;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.SdkChanleIdKKK;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.impl.ThreeKSdkImpl;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.ToastUtils;

import java.util.Map;

public class SdkFacade implements SdkHandler {

    private HostConfig host;
    private ManifestMetaReader metaDataUtil;
    private SdkController impl;
    /**
     * Set only by the first initSdk call. onStop, onPause, onResume, onRestart, onActivityResult
     * and onNewIntent pass this field to impl instead of the activity they receive, so they hand
     * impl null until initSdk has run.
     */
    private Activity currentActivity;
    /**
     * Context for the channel-id lookups in onConfigurationChanged, postGiftCode, getUserAge and
     * getVipGrade; it is null until initSdk or initGamesApi runs.
     */
    private Context appContext;
    private SdkFlag flag = SdkFlag.NONE;
    private SdkFacade self;
    /**
     * Static, so every instance shares one slot; each showBindPhoneView call replaces the callback
     * stored by the previous one.
     */
    public static CallbackListener gmCallback;

    /**
     * The saved host number is read before HostConfig is built, because HostConfig selects its
     * URLs inside its own constructor. host.metaDataUtil is assigned before the controller
     * receives host, so the controller gets it already filled.
     */
    public SdkFacade(Context context, SdkFlag flag) {
        this.flag = flag;
        int h = getSavedHost(context);
        host = new HostConfig(flag, h);
        metaDataUtil = new ManifestMetaReader(flag);
        host.metaDataUtil = metaDataUtil;
        // 实例化模块管家
        impl = new SdkController(context, flag, host, metaDataUtil);
        self = this;
    }



    @Override
    public void initSdk(Activity activity, SdkInitInfo sdkInitInfo,
                        EventCallback event) {
        Log.d("commonsdk", "initCommonSdk···");

        // Only the first call sets these. Later calls with another activity keep the earlier one,
        // though initGamesApi replaces appContext.
        if (appContext == null) {
            appContext = activity;
        }
        if (currentActivity == null) {
            currentActivity = activity;
        }
        sdkInitInfo.setSdkFlag(flag);
        sdkInitInfo.setHost(host);
        sdkInitInfo.setMetaDataUtil(metaDataUtil);
        // Copied before the validation below, so fromId is updated even when this call then
        // reports failure.
        host.fromId = sdkInitInfo.getFromId3k();
        if (DeviceInfo.isDebugMode(activity)) {
            sdkInitInfo.setDebug(true);
        }
        // 检查manifest.xml 3KWAN_GAMEID等参数
        String gameid = metaDataUtil.getGameId(activity) + "";
        if (TextUtils.isEmpty(gameid) || gameid.equals("0")) {
            // The toast goes to currentActivity, which after an earlier initSdk may be that
            // earlier activity rather than the one passed now. Each failure reports -1 and returns
            // before impl.init.
            ToastUtils.showShortToast(currentActivity, "manifest.xml没有填3KWAN_GAMEID等参数");
            event.onInitResult("初始化失败",-1);
            return;
        }
        // A rate of 0 passes; only a negative rate or an empty product name fails.
        if (sdkInitInfo.getRate() < 0 || TextUtils.isEmpty(sdkInitInfo.getProductName())) {
            ToastUtils.showShortToast(activity, "初始化参数错误！");
            event.onInitResult("初始化失败",-1);
            return;
        }
        if (null == impl) {
            LogUtil.log("mImpl == null");
        }
        impl.init(activity, sdkInitInfo, event, null);
    }

    @Override
    public void showLoginView(Activity mainActivity, SdkLoginInfo loginInfo) {

        Log.i("commonsdk", "showLoginView···");
        impl.login(mainActivity, loginInfo);
    }

    @Override
    public void showChargeView(Activity mainActivity, SdkChargeInfo chargeInfo) {

        Log.i("commonsdk", "showChargeView···");
        System.out.println("进行充值");
        if (!checkChargeParams(mainActivity, chargeInfo)) {
            return;
        }
        // The game's callback info is moved into the CP field and only then cleared; reversing the
        // two steps would lose it. getCallBackInfo must not return null, because new String on a
        // null reference throws NullPointerException.
        chargeInfo.setCallBackInfoCP(new String(chargeInfo.getCallBackInfo()));
        chargeInfo.setCallBackInfo("");
        // Null, empty or whitespace-only descriptions are replaced by AppUtils.getDescription; a
        // real description is passed on unchanged.
        if (chargeInfo.getDes() == null || chargeInfo.getDes().trim().isEmpty()) {
            // 忽略des后,默认第一个商品名字
            chargeInfo.setDes(AppUtils.getDescription(chargeInfo));
        }
        impl.charge(mainActivity, chargeInfo);
    }

    /**
     * 充值参数非空校验
     */
    private boolean checkChargeParams(Activity mainActivity,
                                      SdkChargeInfo chargeInfo) {
        // Checks stop at the first failure, each showing one toast and returning false, so a
        // caller with several bad fields sees only the first message. An amount of 0 passes.
        if (0 > chargeInfo.getAmount()) {
            ToastUtils.showShortToast(mainActivity, "Amount 不能小于0");
            return false;
        }
        int id = getPlatformChannelId(mainActivity);
        // The extra checks run only for the one channel id compared here, and they run before the
        // CallbackURL check. checkChargeExtra may rewrite sociaty even when a later check here
        // then fails.
        if (id == SdkChanleIdKKK.XIAOMI && !checkChargeExtra(mainActivity, chargeInfo)) {
            return false;
        }
        if (TextUtils.isEmpty(chargeInfo.getCallbackURL())) {
            ToastUtils.showShortToast(mainActivity, "CallbackURL 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(chargeInfo.getRoleId())) {
            ToastUtils.showShortToast(mainActivity, "RoleId 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(chargeInfo.getServerId())) {
            ToastUtils.showShortToast(mainActivity, "ServerId 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(chargeInfo.getProductName())) {
            ToastUtils.showShortToast(mainActivity, "ProductName 不能为空");
            return false;
        }
        if (0 > chargeInfo.getRate()) {
            ToastUtils.showShortToast(mainActivity, "Rate 不能小于0");
            return false;
        }
        return true;
    }

    private boolean checkChargeExtra(Activity mainActivity,
                                     SdkChargeInfo chargeInfo) {

        // Unlike the other fields, an empty sociaty is not an error: it is set to "none" and
        // logged, so the charge info is changed as a side effect. For example, sociaty "" with all
        // other fields filled returns true and leaves sociaty as "none".
        if (TextUtils.isEmpty(chargeInfo.getServerName())) {
            ToastUtils.showShortToast(mainActivity, "ServerName 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(chargeInfo.getRoleLevel())) {
            ToastUtils.showShortToast(mainActivity, "RoleLevel 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(chargeInfo.getSociaty())) {
            LogUtil.log("小米订单信息检查,Sociaty处理");
            chargeInfo.setSociaty("none");
        }
        if (TextUtils.isEmpty(chargeInfo.getLastMoney())) {
            ToastUtils.showShortToast(mainActivity, "LastMoney 不能为空");
            return false;
        }
        if (TextUtils.isEmpty(chargeInfo.getVipLevel())) {
            ToastUtils.showShortToast(mainActivity, "VipLevel 不能为空");
            return false;
        }
        return true;
    }

    @Override
    public boolean showExitView(Activity mainActivity) {

        return impl.showExitView(mainActivity);
    }

    @Override
    public void showReLoginView(Activity mainActivity, SdkLoginInfo sdkLoginInfo) {

        Log.i("commonsdk", "showReLogionView");
        int id = metaDataUtil.getPlatformChannelId(mainActivity);
        // A non-zero channel id with no recorded login goes to the full login view. Channel id 0,
        // or any channel after CommonBackLoginInfo reports a login, goes to impl.reLogin, so id 0
        // calls reLogin even when nobody is logged in.
        if (id != 0
                && !CommonBackLoginInfo.getInstance().isLogined) {
            Log.i("commonsdk", "no login in,going to login");
            showLoginView(mainActivity, sdkLoginInfo);
        } else {
            impl.reLogin(mainActivity, sdkLoginInfo);
        }
    }

    @Override
    public boolean showPersonView(Activity activity) {

        return impl.showPersonView(activity);
    }

    @Override
    public void controlFlowView(Activity activity, boolean isResume) {

        // impl is told first, then the matching onResume or onPause forwarder runs; both
        // forwarders pass currentActivity rather than activity.
        impl.controlFlowView(activity, isResume);
        if (isResume) {
            Log.i("commonsdk", "onResume");
            onResume(activity);
        } else {
            Log.i("commonsdk", "onPause");
            onPause(activity);
        }

    }

    @Override
    public void doRelease(Activity activity) {
        Log.i("commonsdk", "********* DoRelease 释放接口调用*******");
        // A null activity returns without releasing anything.
        if (activity == null) {
            return;
        }
        impl.doRelease(activity);

    }

    @Override
    public void sendRoleLogin(Activity activity, SdkExtendData extendData) {

        Log.d("commonsdk", "****角色进入统计接口****");
        // Role login also requires UserMoney and VipLevel; create and level-up check only
        // RoleCTime.
        if (TextUtils.isEmpty(extendData.getUserMoney())
                || TextUtils.isEmpty(extendData.getVipLevel())) {
            ToastUtils.showShortToast(activity, "缺少UserMoney,VipLevel参数，请参考运营统计接口文档");
            return;
        }
        // Only the length is checked: exactly 10 characters passes, so a seconds timestamp is
        // accepted and a 13-digit millisecond value is rejected. The characters are not checked to
        // be digits.
        if (TextUtils.isEmpty(extendData.getRoleCTime())
                || extendData.getRoleCTime().length() != 10) {
            ToastUtils.showShortToast(activity,
                    "角色登录：RoleCTime必须传服务器时间，并且是10位时间戳不能变动的");
            return;
        }
        impl.submitExtendData(activity, extendData);
    }

    @Override
    public void sendRoleCreate(Activity activity, SdkExtendData extendData) {

        Log.d("commonsdk", "****角色创建统计接口****");
        // Same 10-character RoleCTime rule as sendRoleLogin, with its own toast text.
        if (TextUtils.isEmpty(extendData.getRoleCTime())
                || extendData.getRoleCTime().length() != 10) {
            ToastUtils.showShortToast(activity,
                    "角色创建：RoleCTime必须传服务器时间，并且是10位时间戳不能变动的");
            return;
        }
        impl.reportCreateRole(activity, extendData);

    }

    @Override
    public void sendRoleLevelUpdate(Activity activity, SdkExtendData extendData) {

        Log.d("commonsdk", "****角色升级统计接口****");
        // Same 10-character RoleCTime rule as sendRoleLogin.
        if (TextUtils.isEmpty(extendData.getRoleCTime())
                || extendData.getRoleCTime().length() != 10) {
            ToastUtils.showShortToast(activity,
                    "角色升级：RoleCTime必须传服务器时间，并且是10位时间戳不能变动的");
            return;
        }
        impl.reportLevelUp(activity, extendData);
    }

    @Override
    public void updateApk(Context context, boolean checkServerVer, Handler handler) {

        Log.d("commonsdk", "****升级apk接口****");

        // The request is forwarded only when impl also implements LoginProxy; otherwise no update
        // is requested.
        if (impl instanceof LoginProxy) {

            ((LoginProxy) impl).updateApk(context, checkServerVer, handler);
        }
        int id = getPlatformChannelId(context);
        if (id == SdkChanleIdKKK.LinYou) {
        }
    }

    @Override
    public void onStop(Activity activity) {

        // Passes currentActivity, not the argument; onStart is the one lifecycle forwarder here
        // that uses the activity it receives.
        impl.onStop(currentActivity);
    }

    @Override
    public void onWindowFocusChanged() {

        if (impl instanceof LoginProxy) {
            ((LoginProxy) impl).onWindowFocusChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("commonsdk", "onActivityResult");
        // The request and result codes go through unchanged, paired with currentActivity rather
        // than any activity of the caller.
        impl.handleActivityResult(currentActivity, requestCode, resultCode, data);

    }

    public void onPause(Activity activity) {

        impl.onPause(currentActivity);
    }

    public void onResume(Activity activity) {

        impl.onResume(currentActivity);
    }

    @Override
    public void onRestart(Activity activity) {

        impl.onRestart(currentActivity);
    }

    @Override
    public void onStart(Activity activity) {

        impl.onStart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        impl.handleNewIntent(currentActivity, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int id = metaDataUtil.getPlatformChannelId(appContext);
        if (id == SdkChanleIdKKK.LieBao) {
        }

    }

    @Override
    public int getPlatformChannelId(Context context) {

        return metaDataUtil.getPlatformChannelId(context);
    }

    @Override
    public String getKKKChannelId(Context context) {

        // Only the KKK flag combined with the one channel id compared here returns the
        // controller's player key; every other case reads the channel string from the manifest
        // reader.
        if (flag == SdkFlag.KKK
                && getPlatformChannelId(context) == SdkChanleIdKKK.MaYa) {
            return impl.getPlayerKey();
        }
        return metaDataUtil.getChannelIdString(context);
    }

    @Override
    public String getChannelName() {

        return impl.getChannelName();
    }

    @Override
    public String getSdkVersionName() {

        return impl.getSdkVersion();
    }

    @Override
    public String getCommonSdkVersionName() {

        return host.sdkVersion;
    }

    @Override
    public String getCurrentUserId(Activity act) {
        // The user id held by CommonBackLoginInfo wins, and a null or empty value falls back to
        // impl.getUserId, which is returned as is.
        String uid = CommonBackLoginInfo.getInstance().userId;
        if (TextUtils.isEmpty(uid)) {
            uid = impl.getUserId();
        }
        return uid;
    }

    @Override
    public void initPlugin(Context context) {

        impl.attachContext(context);
    }

    @Override
    public void initPluginWithApplication(Application application, Context context) {

        impl.attachBaseContext(application, context);
    }

    @Override
    public void initGamesApi(Application application) {
        // Because of this assignment, getUserAge and the other appContext lookups use the
        // application from here on, whichever of initSdk and this method ran first.
        appContext = application;
        impl.initApplication(application);
    }



    @Override
    public boolean hasExitView(Context context) {
        return impl.hasExitView();
    }

    @Override
    public void syncUserId(String userId) {
        impl.syncUserId(userId);
    }

    @Override
    public void postGiftCode(String giftCode) {
        int id = metaDataUtil.getPlatformChannelId(appContext);
        if (id == SdkChanleIdKKK.Mzw) {
            if (!TextUtils.isEmpty(giftCode)) {
            }

        }

    }

    @Override
    public void showReLoginBefore(Activity act) {
        if (impl instanceof LoginProxy) {
            ((LoginProxy) impl).onAccountChanged(act);
        }
    }

    @Override
    public void openGmPage(Context context, Intent intent) {
        int id = metaDataUtil.getPlatformChannelId(context);
        // A null context returns without opening anything.
        if (context == null) {
            return;
        }

        String url = intent.getStringExtra("gm_url");
        // The channel id checked first always goes to impl.openGmUrl. Otherwise a null or empty
        // gm_url, or either literal value checked below, also goes to impl.openGmUrl, and any
        // other non-empty value is started directly as an activity.
        if (id == SdkChanleIdKKK.QuXuan) {
            Log.d("commonsdk", "open QuXuan GM");
            impl.openGmUrl(context, intent);
        } else if (url != null && !url.isEmpty()) {
            if (url.equals("bbs")) {
                Log.d("commonsdk", "open bbs");
                impl.openGmUrl(context, intent);
            } else if (url.equals("oppo")) {
                Log.d("commonsdk", "Oppo ForumFunc");
                impl.openGmUrl(context, intent);
            } else {
                context.startActivity(intent);
            }
        } else {
            impl.openGmUrl(context, intent);
        }
    }

    @Override
    public int getUserAge() {
        int channelId = metaDataUtil.getPlatformChannelId(appContext);

        // Only the KKK channel id reports an age from ThreeKSdkImpl; every other channel returns
        // 0.
        if (channelId == SdkChanleIdKKK.KKK) {
            return ThreeKSdkImpl.getUserAge();
        } else {
            return 0;
        }
    }

    @Override
    public void getVipGrade(CallbackListener listener) {
        int id = metaDataUtil.getPlatformChannelId(appContext);
        if (id == SdkChanleIdKKK.OPPO) {
        }

    }

    @Override
    public void initWelcomeActivity(Activity mainActivity, CallbackListener listener) {

        impl.initWelcomeActivity(mainActivity, listener);
    }

    @Override
    public void checkBindPhone(CallbackListener listener) {

        impl.checkBindPhone(listener);
    }

    @Override
    public void showBindPhoneView(final Context context,CallbackListener callback,final Intent intent) {
        SdkFacade.gmCallback = callback;
        impl.getBindPhoneUrl(
                new CallbackListener() {

                    @Override
                    public void onImage(Bitmap image) {
                    }

                    @Override
                    public void onMessage(final String message) {

                        // This needs currentActivity, so initSdk must have run. Posting to its
                        // main looper makes openGmPage, and any startActivity it calls, run on the
                        // main thread whichever thread delivered the message.
                        Handler handler = new Handler(currentActivity.getMainLooper());
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // The received URL is written into gm_url before openGmPage routes
                                // on it, so a message of "bbs" goes to impl.openGmUrl and an
                                // ordinary address starts the intent.
                                intent.putExtra("gm_url", message);
                                openGmPage(context,intent);
                            }
                        });
                    }

                    @Override
                    public void onResult(String message,int code) {
                        // A failure is only logged; the stored callback is not invoked here.
                        Log.e("commonsdk", "showBindPhoneView.onFailure");

                    }
                });
    }

    @Override
    public void share(Activity act, String shareUrl, String shareCode) {
        // This and the forwarders below do nothing, and fire no callback, when impl is null.
        if (impl != null) {
            impl.shareContent(act, shareUrl, shareCode);
        }
    }

    @Override
    public void queryUserState(Activity act, String userId, ConfigCallback callback) {
        if (impl != null) {
            impl.queryUserState(act, userId, callback);
        }
    }

    @Override
    public void queryBindPhoneState(BooleanCallback callback) {
        if (impl != null) {
            impl.queryCanSelectServer(callback);
        }
    }

    @Override
    public void doRealName() {
        if (impl != null) {
            impl.openRealNameView();
        }
    }

    @Override
    public void queryPayLimit(ConfigCallback callback) {
        if (impl != null) {
            impl.queryPayLimit(callback);
        }
    }

    @Override
    public void onEvent(Activity act, String event, Map<String, String> params) {
        if (impl != null) {
            impl.trackEvent(act, event, params);
        }
    }

    /**
     * Reads the int key "host" from the private preferences file "host". The value goes straight
     * into HostConfig, where 1, 2 and 3 select a host set and any other stored number selects
     * none.
     */
    public int getSavedHost(Context context) {
        // 默认3，即正式环境
        return context.getSharedPreferences("host", Context.MODE_PRIVATE).getInt("host", 3);
    }
}
