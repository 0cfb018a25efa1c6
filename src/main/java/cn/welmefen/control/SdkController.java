/*
 * Ties a game to one channel SDK. The class builds the channel implementation from manifest data
 * and the sdk flag, then forwards login, payment, role reports, lifecycle events and extra
 * features to it, adding its own server calls around them. init must run first: it registers a
 * connectivity receiver, initialises the channel, and starts a background thread that checks for a
 * maintenance notice, calls the server init, and then either offers an app update or shows the
 * init notice. Flags shared by that thread, the UI handlers and later calls (initialized,
 * initInProgress, preorderNotice, inMaintenance) decide whether login and charge may go ahead.
 * Payment creates an order off the UI thread and passes the result to chargeHandler, which calls
 * the channel's charge; update downloads report progress through handler and pause or resume with
 * the network.
 */
package cn.welmefen.control;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.welmefen.common.callback.ActionProxy;
import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ApplicationProxy;
import cn.welmefen.common.callback.BooleanCallback;
import cn.welmefen.common.callback.CallbackListener;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.ConfigCallback;
import cn.welmefen.common.callback.DataProxy;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.callback.LoginProxy;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.AppUpdate;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChanleIdKKK;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.download.FileDownloader;
import cn.welmefen.common.download.DownloadListener;
import cn.welmefen.common.impl.MayaChannelAdapter;
import cn.welmefen.common.impl.XiaomiPlugin;
import cn.welmefen.common.impl.MomoPlugin;
import cn.welmefen.common.impl.OppoImpl;
import cn.welmefen.common.impl.PptvSdkCompat;
import cn.welmefen.common.impl.QuxuanSdkAdapter;
import cn.welmefen.common.util.AdDialog;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.CommonDialog;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;
import cn.welmefen.common.util.UpdateProgressDialog;
import cn.welmefen.control.http.SdkDispatcher;
import cn.welmefen.control.util.BuglyHelper;
import cn.welmefen.control.util.LoadingDialog;
import cn.welmefen.control.util.SdkRuntime;
import cn.welmefen.common.download.ThreadManager;
import cn.draritro.commonsdk.WelcomeAcitivity;
import cn.draritro.commonsdk.entry.CommonEvent;
import cn.draritro.data.DataManager;
import cn.draritro.data.bean.EventBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkController implements ActivityProxy, SdkProxy, ExtendDataProxy, ActionProxy, LoginProxy {
    /**
     * Channel name taken from the channel implementation during init; empty until then, and also
     * written into the host as appKey.
     */
    public String channel;
    /**
     * Platform channel id read from the manifest by createChannelImpl; stays -1 if that never
     * runs, and charge uses it to decide who creates the order.
     */
    public int channelId;
    /**
     * SDK version reported by the channel implementation in init; "0.0" before that, and also
     * written into the host as clientVersion.
     */
    public String platformVersion;
    /**
     * Selects the factory in createChannelImpl; init checks config.flag instead when deciding on
     * the install events.
     */
    public SdkFlag sdkFlag;
    /**
     * The most recent Activity passed in; init, login, charge and several forwards overwrite it,
     * and dialogs, toasts and server calls use whichever was set last.
     */
    private Activity activity;
    private EventCallback callback;
    /**
     * Implementation that every proxy call forwards to; built once by createChannelImpl and null
     * when the flag matched no case.
     */
    private SdkProxy channelImpl;
    /**
     * Shared by the maintenance dialog and the init notice dialogs; their click handlers read this
     * field, so they act on whichever dialog was stored last.
     */
    private Dialog dialog;
    private SdkInitInfo initInfo;
    /**
     * Set true by init once a channel implementation exists and before the channel's own init;
     * login, charge and hasExitView refuse to act while it is false.
     */
    private boolean initialized;
    /**
     * Set by submitExtendData and reportCreateRole; charge only toasts a warning while it is false
     * and still goes on.
     */
    private boolean roleLoggedIn;

    /**
     * sdkFlag must be assigned before createChannelImpl, which switches on it and writes channelId
     * and sdkVersion; if the call yields null, init tries again with the activity.
     */
    public SdkController(Context context, SdkFlag sdkFlag, HostConfig config, ManifestMetaReader utils) {
        this.platformVersion = "0.0";
        this.channel = "";
        this.channelId = -1;
        this.roleLoggedIn = false;
        this.initialized = false;
        this.sdkFlag = sdkFlag;
        this.utils = utils;
        this.config = config;
        this.channelImpl = createChannelImpl(context, utils);
    }

    /**
     * Runs the synchronous part of start-up on the caller's thread and the server part on a new
     * thread; the callback receives code -1 for a known maintenance state, a missing channel, or a
     * maintenance window found by that thread.
     */
    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback chargeCallback) {
        Log.d("commonsdk", "initChannel···");
        this.activity = activity;
        this.callback = callback;
        this.initInfo = initInfo;
        // inMaintenance is only set by an earlier init's background thread, so a repeated init
        // after a maintenance notice stops here.
        if (this.inMaintenance) {
            this.callback.onInitResult("已经停机，停止初始化init", -1);
            return;
        }
        // Channel creation is retried with the activity in case the constructor could not build
        // it.
        if (this.channelImpl == null) {
            this.channelImpl = createChannelImpl(activity, this.utils);
        }
        if (this.channelImpl == null) {
            this.callback.onInitResult("初始化失败", -1);
            ToastUtils.showShortToast(activity, "平台id参数错误，请检查配置清单");
            return;
        }
        // The receiver pauses and resumes an update download when connectivity changes; doRelease
        // unregisters it from the activity then held.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.networkReceiver = new NetworkReceiver();
        this.activity.registerReceiver(this.networkReceiver, filter);
        // initialized goes true before the channel's own init, and the thread below sends handler
        // message 1, which re-runs channel init, only while it is still false.
        this.initialized = true;
        this.channelImpl.init(this.activity, this.initInfo, this.callback, new SdkControl(this.activity, this.callback, this.channelImpl, this.initInfo.getHost(), this.channelId));
        // Name and version are read after channel init because the implementation supplies them;
        // they overwrite the host's appKey and clientVersion so later server calls carry them.
        this.channel = this.channelImpl.getChannelName();
        this.platformVersion = this.channelImpl.getSdkVersion();
        LogUtil.log(this.channel + "|" + this.platformVersion);
        if (initInfo.getHost() != null) {
            initInfo.getHost().appKey = this.channel;
            initInfo.getHost().clientVersion = this.platformVersion;
        }
        // SdkRuntime holds the activity and host statically; its init() is called only after both
        // are assigned.
        SdkRuntime.activity = activity;
        SdkRuntime.host = initInfo.getHost();
        SdkRuntime.init();
        // Bugly app info is set only when the Bugly SDK is present, using sdkVersion from
        // createChannelImpl; any exception is printed and init goes on.
        if (this.channelImpl != null && AppUtils.hasBuglySdk(activity)) {
            LogUtil.log("设置Bugly应用信息");
            try {
                BuglyHelper.setAppInfo(activity, this.channelImpl, this.sdkVersion, this.utils.getGameId(activity) + "", this.utils.getChannelId(activity) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // AppUtils.initEventsSent is static, so the install and init events go out at most once
        // per process even if init runs again; the flag is set whether or not config.flag allowed
        // sending.
        if (!AppUtils.initEventsSent) {
            if (this.config.flag == SdkFlag.KKK) {
                trackEvent(this.activity, (CommonEvent.SDK_INSTALL + "").toLowerCase(), null);
                trackEvent(this.activity, (CommonEvent.SDK_INIT + "").toLowerCase(), null);
            }
            AppUtils.initEventsSent = true;
        }
        // Network calls stay off the UI thread. The thread prepares a Looper so the dialogs and
        // toasts created here have a message queue, and every return path calls Looper.loop, which
        // keeps the thread running from then on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    // downTime returns a JSON notice; when the current time lies between
                    // start_time and end_time, inMaintenance is set and, if the activity is still
                    // alive, a dialog is shown whose button finishes the activity and exits the
                    // process.
                    String result = SdkDispatcher.getInstance(SdkController.this.activity).downTime(SdkController.this.initInfo.getHost());
                    LogUtil.log("downTime=" + result);
                    // An empty reply, like a JSON error, is only logged, and start-up goes on as
                    // if no maintenance were announced.
                    if (TextUtils.isEmpty(result)) {
                        Log.e("commonsdk", "宕机公告出现异常");
                    } else {
                        JSONObject jobj = new JSONObject(result);
                        if (AppUtils.isNowBetween(jobj.getString("start_time"), jobj.getString("end_time"))) {
                            String content = jobj.getString("content");
                            LogUtil.log("服务器维护中 content=" + content);
                            SdkController.this.inMaintenance = true;
                            if (!(SdkController.this.activity == null || SdkController.this.activity.isFinishing())) {
                                SdkController.this.dialog = CommonDialog.createDialog(SdkController.this.activity, null, "公告", content, new View.OnClickListener() {
                                    public void onClick(View v) {
                                        SdkController.this.dialog.dismiss();
                                        SdkController.this.activity.finish();
                                        System.exit(0);
                                    }
                                }, null, SdkController.this.sdkFlag, null);
                                SdkController.this.dialog.show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("commonsdk", "宕机公告出现异常");
                }
                // Maintenance ends start-up here: no server init, update check or notice follows.
                if (SdkController.this.inMaintenance) {
                    SdkController.this.callback.onInitResult("服务器维护", -1);
                    Looper.loop();
                    return;
                }
                // Channels implementing DataProxy may supply extra parameters for the server init;
                // otherwise ext stays null unless a saved update record needs it.
                HashMap ext = null;
                if (SdkController.this.channelImpl instanceof DataProxy) {
                    ext = ((DataProxy) SdkController.this.channelImpl).loadParams(SdkController.this.activity, null);
                }
                // A saved update record whose last_app_version differs from the installed version
                // name is sent as ext_update; for example, a record saved at 1.2 while 1.3 is
                // installed adds it, and a matching version adds nothing.
                AppUpdate lastUpdate = AppUtils.loadUpdateInfo(SdkController.this.activity);
                if (lastUpdate != null) {
                    if (ext == null) {
                        ext = new HashMap();
                    }
                    if (!lastUpdate.last_app_version.equals(DeviceInfo.getVersionName(SdkController.this.activity))) {
                        ext.put("ext_update", lastUpdate.toJson(lastUpdate));
                    }
                }
                // The result is kept in initResult, where parseUpdate reads init_update now and
                // showInitNotice reads init_notice later.
                SdkController.this.initResult = SdkDispatcher.getInstance(SdkController.this.activity).sdkInit(SdkController.this.initInfo.getHost(), ext);
                // A non-zero code replaces the message, toasts it and clears initInProgress so
                // deferred logins are released; no update or notice follows.
                if (SdkController.this.initResult.code != 0) {
                    SdkController.this.initResult.msg = "融合sdk初始化失败";
                    LogUtil.log("融合sdk初始化失败");
                    ToastUtils.showShortToast(SdkController.this.activity, SdkController.this.initResult.msg);
                    SdkController.this.initInProgress = false;
                    Looper.loop();
                    return;
                }
                // parseUpdate returns null unless the server sent is_update non-zero, and only
                // is_update 1 enters this branch.
                SdkController.this.appUpdate = SdkController.this.parseUpdate(SdkController.this.initResult);
                if (SdkController.this.appUpdate != null && SdkController.this.appUpdate.is_update == 1) {
                    // initInProgress stays true while the update dialog is up, so login waits; the
                    // dialog's cancel button in downloadUpdate clears it.
                    SdkController.this.initInProgress = true;
                    // Paragraph tags become font tags followed by a line break, e.g. "<p>New</p>"
                    // turns into "<font>New</font><br/>".
                    if (SdkController.this.appUpdate.content != null) {
                        SdkController.this.appUpdate.content = SdkController.this.appUpdate.content.replace("<p", "<font");
                        SdkController.this.appUpdate.content = SdkController.this.appUpdate.content.replace("</p>", "</font><br/>");
                    }
                    // Download statistic 1 is sent as soon as an update is offered; 2 follows when
                    // the download starts and 3 when the downloader reports state 4.
                    SdkController.this.reportDownloadStat(1, SdkController.this.appUpdate);
                    boolean storageShortage = false;
                    // The storage check is used only for update_type 1: below the 419430400
                    // threshold a warning dialog replaces the update, and initInProgress stays
                    // true, so logins keep waiting.
                    if (AppUtils.getAvailableStorage(SdkController.this.activity) < 419430400L) {
                        storageShortage = true;
                    }
                    // update_type 1 always opens the update dialog, whose cancel button ends the
                    // app.
                    if (SdkController.this.appUpdate.update_type == 1) {
                        if (storageShortage) {
                            CommonDialog.createDialog(SdkController.this.activity, null, "注意", "手机内存不足，请及时清理内存更新到新版本", null, "", SdkController.this.sdkFlag, null).show();
                            Looper.loop();
                            return;
                        }
                        SdkController.this.startUpdateOnUi();
                        Looper.loop();
                        return;
                    }
                    // update_type 2 shows the dialog only when AppUtils.isFirstShowToday allows
                    // it; when skipped, start-up falls through to the notice. Any other type
                    // always shows it.
                    boolean showUpdate = true;
                    if (SdkController.this.appUpdate.update_type == 2) {
                        showUpdate = AppUtils.isFirstShowToday(SdkController.this.activity);
                    }
                    if (showUpdate) {
                        SdkController.this.startUpdateOnUi();
                        Looper.loop();
                        return;
                    }
                }
                // Reached when no update dialog is shown: logins are released, the init notice is
                // shown, and message 1 re-runs channel init on the handler's thread only if
                // initialized is still false.
                SdkController.this.initInProgress = false;
                SdkController.this.showInitNotice();
                if (!SdkController.this.initialized) {
                    SdkController.this.handler.sendEmptyMessage(1);
                }
                Looper.loop();
            }
        }).start();
    }

    /**
     * Reads init_update from the server init data. It returns null when the data is missing, the
     * key is absent, is_update is 0, or any field fails to parse. The parsed record is saved with
     * the installed version name so the next init can tell whether the app changed since.
     */
    private AppUpdate parseUpdate(ResultInfo sdkinit) {
        if (sdkinit == null || TextUtils.isEmpty(sdkinit.data)) {
            return null;
        }
        try {
            JSONObject jobj = new JSONObject(sdkinit.data);
            JSONObject update;
            if (jobj.has("init_update")) {
                update = jobj.getJSONObject("init_update");
            } else {
                return null;
            }
            int isUpdate = update.getInt("is_update");
            if (isUpdate == 0) {
                return null;
            }
            AppUpdate updateInfo = new AppUpdate();
            updateInfo.last_app_version = DeviceInfo.getVersionName(this.activity);
            updateInfo.is_update = isUpdate;
            updateInfo.update_url = update.getString("update_url");
            updateInfo.is_auto_cfg = update.getInt("is_auto_cfg");
            updateInfo.update_type = update.getInt("update_type");
            updateInfo.task_id = update.getInt("task_id");
            updateInfo.title = update.getString("title");
            updateInfo.content = update.getString("content");
            // A JSON null comes back from getString as the text "null", so it is treated like an
            // empty title and replaced by a default; content gets the same treatment.
            if (updateInfo.title == null || updateInfo.title.isEmpty() || updateInfo.title.equals("null")) {
                updateInfo.title = "注意";
            }
            if (updateInfo.content == null || updateInfo.content.isEmpty() || updateInfo.content.equals("null")) {
                updateInfo.content = "有新版本发布，是否更新至新版本";
            }
            AppUtils.saveUpdateInfo(this.activity, updateInfo);
            return updateInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("commonsdk", "融合apk更新解析出现异常");
            return null;
        }
    }

    /**
     * Reports the init-OK event first, then shows at most one dialog from init_notice: a pre-order
     * dialog for type_id 4, a text dialog when there is no image, otherwise an image dialog.
     * Missing data, a missing key, a finishing activity or a parse error shows nothing.
     */
    private void showInitNotice() {
        trackEvent(this.activity, (CommonEvent.SDK_EVENT_SDK_INIT_OK + "").toLowerCase(), null);
        if (this.initResult == null || TextUtils.isEmpty(this.initResult.data)) {
            return;
        }
        try {
            JSONObject jobj = new JSONObject(this.initResult.data);
            JSONObject notice;
            if (jobj.has("init_notice")) {
                notice = jobj.getJSONObject("init_notice");
            } else {
                return;
            }
            if (this.activity == null || this.activity.isFinishing()) {
                return;
            }
            String title = notice.getString("title");
            String content = notice.getString("content");
            final String urlType = notice.getString("url_type");
            String url = notice.getString("url");
            String imageLand = notice.getString("image_land");
            String image = notice.getString("image");
            notice.getString("id");
            String typeId = notice.getString("type_id");
            String showCount = notice.getString("show_count");
            // ext is optional for other types, but the type 4 branch parses it as JSON, and a
            // failure there ends the notice through the catch.
            String ext = null;
            if (notice.has("ext")) {
                ext = notice.getString("ext");
            }
            // show_count "1" shows the notice only when AppUtils.isFirstShowTodayByType allows it
            // for that type_id; any other value shows it every time.
            boolean show = true;
            if (showCount.equals("1")) {
                show = AppUtils.isFirstShowTodayByType(this.activity, typeId);
            }
            if (!show) {
                return;
            }
            // type 4 is a pre-order notice
            if (typeId.equals("4")) {
                JSONObject extObj = new JSONObject(ext);
                final String orderUrl = extObj.getString("order_url");
                final String orderedUrl = extObj.getString("ordered_url");
                String isOrder = extObj.getString("is_order");
                String orderBtnMsg = extObj.getString("order_btn_msg");
                String orderedBtnMsg = extObj.getString("ordered_btn_msg");
                // is_into_game decides what closing does: "0", also the default, exits the
                // process, and any other value clears preorderNotice so login may go on.
                if (extObj.has("is_into_game")) {
                    this.isIntoGame = extObj.getString("is_into_game");
                }
                LogUtil.log("NoticeDialog do 4");
                // is_order "0" gives a button that opens orderUrl, or only toasts once
                // CommonBackLoginInfo.isYuYueOK is set; any other value gives a button that opens
                // orderedUrl, or toasts when it is empty.
                if (isOrder.equals("0")) {
                    this.dialog = CommonDialog.createDialog(this.activity, orderUrl, title, content, new View.OnClickListener() {
                        public void onClick(View v) {
                            if (CommonBackLoginInfo.isYuYueOK) {
                                ToastUtils.showShortToast(SdkController.this.activity, "您已预约成功，游戏开服后会有短信通知，请留意短信");
                            } else {
                                // With an empty orderUrl the click acts like closing: with
                                // is_into_game "0" the process exits, otherwise preorderNotice is
                                // cleared, and openUrl is still called after that.
                                if (orderUrl == null || orderUrl.isEmpty()) {
                                    if (SdkController.this.isIntoGame.equals("0")) {
                                        LogUtil.log("1公告关闭，退出游戏");
                                        System.exit(0);
                                        return;
                                    }
                                    SdkController.this.preorderNotice = false;
                                    LogUtil.log("1公告关闭");
                                }
                                ((CommonDialog) SdkController.this.dialog).openUrl(SdkController.this.activity, orderUrl, urlType);
                            }
                        }
                    }, urlType, this.sdkFlag, orderBtnMsg);
                } else {
                    this.dialog = CommonDialog.createDialog(this.activity, orderUrl, title, content, new View.OnClickListener() {
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(orderedUrl)) {
                                ToastUtils.showShortToast(SdkController.this.activity, "您已预约，敬请期待开服");
                            } else {
                                ((CommonDialog) SdkController.this.dialog).openUrl(SdkController.this.activity, orderedUrl, urlType);
                            }
                        }
                    }, urlType, this.sdkFlag, orderedBtnMsg);
                }
                ((CommonDialog) this.dialog).setCloseButton(true, new View.OnClickListener() {
                    public void onClick(View v) {
                        SdkController.this.dialog.dismiss();
                        if (SdkController.this.isIntoGame.equals("0")) {
                            LogUtil.log("2公告关闭，退出游戏");
                            System.exit(0);
                        } else {
                            SdkController.this.preorderNotice = false;
                            LogUtil.log("2公告关闭");
                        }
                    }
                });
                // preorderNotice makes login refuse until closing the notice, or an empty-orderUrl
                // click, clears it with is_into_game other than "0".
                this.preorderNotice = true;
                this.dialog.show();
                return;
            }
            // Without an image the notice is text with an optional link from url and url_type.
            if (TextUtils.isEmpty(image)) {
                LogUtil.log("newNoticeDialog");
                this.dialog = CommonDialog.createDialog(this.activity, url, title, content, null, urlType, this.sdkFlag, null);
                this.dialog.show();
                return;
            }
            LogUtil.log("newNoticeAdDialog");
            // The image dialog uses image in portrait and image_land in every other orientation.
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.dialog = AdDialog.createAdDialog(this.activity, image, url, title, urlType, this.sdkFlag);
            } else {
                this.dialog = AdDialog.createAdDialog(this.activity, imageLand, url, title, urlType, this.sdkFlag);
            }
            this.dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("commonsdk", "融合公告解析出现异常");
        }
    }

    /**
     * Builds the channel implementation at most once; later calls return the cached object.
     * channelId comes from the manifest, and the sdk flag picks the factory and the sdkVersion
     * label; a flag matching no case leaves the implementation null and sdkVersion unchanged.
     */
    public SdkProxy createChannelImpl(Context context, ManifestMetaReader utils) {
        if (this.channelImpl == null) {
            this.channelId = utils.getPlatformChannelId(context);
            switch (this.sdkFlag) {
                case KKK:
                    this.channelImpl = ExtendedServiceFactory.createService(context, this.channelId, utils);
                    this.sdkVersion = "Alpha融合4.7.4.2";
                    break;
                case FISH:
                    this.channelImpl = ProviderFactory.createProvider(this.channelId);
                    this.sdkVersion = "Beta融合1.5.0";
                    break;
                case JCPLAY:
                    this.channelImpl = ServiceFactory.createService(context, this.channelId, utils);
                    this.sdkVersion = "Gamma融合1.2.0";
                    break;
                default:
                    break;
            }
        }
        return this.channelImpl;
    }

    /**
     * Same as attachBaseContext with no Application.
     */
    public void attachContext(Context context) {
        attachBaseContext(null, context);
    }

    /**
     * Forwards only to channels implementing ApplicationProxy; createChannelImpl is called twice
     * but returns the same cached object.
     */
    public void attachBaseContext(Application app, Context context) {
        if (createChannelImpl(context, this.utils) instanceof ApplicationProxy) {
            ((ApplicationProxy) createChannelImpl(context, this.utils)).attachBaseContext(app, context);
        }
    }

    /**
     * Runs the application-level setup only in the main process, whose name equals the package
     * name; other processes only log. dataEnabled, set here, gates every trackEvent call, so
     * events are dropped if this never runs.
     */
    public void initApplication(Application app) {
        LogUtil.log("application initGamesApi Running Process is " + AppUtils.getCurrentProcessName(app));
        if (app.getPackageName().equals(AppUtils.getCurrentProcessName(app))) {
            if (AppUtils.hasBuglySdk(app)) {
                LogUtil.log("初始化Bugly");
                BuglyHelper.init(app);
            }
            if (createChannelImpl(app, this.utils) instanceof ApplicationProxy) {
                ((ApplicationProxy) createChannelImpl(app, this.utils)).attachApplication(app);
            }
            this.dataEnabled = AppUtils.has3kDataSdk(app);
            if (this.dataEnabled) {
                DataManager.getInstance().applicationOnCreate(app);
                return;
            }
            return;
        }
        LogUtil.log("return initGamesApi");
    }

    /**
     * Login gets a toast before init, a -1 callback while a pre-order notice is open, and is
     * deferred while initInProgress is true; only when none of these holds is it passed to the
     * channel.
     */
    @Override
    public void login(final Activity activity, final SdkLoginInfo loginInfo) {
        Log.d("commonsdk", "LoginFunc···");
        this.activity = activity;
        if (this.initialized) {
            if (this.preorderNotice) {
                Log.e("commonsdk", "有预约公告，停止登录");
                this.callback.onLoginResult("有预约公告，停止登录", -1);
            } else if (this.initInProgress) {
                Log.e("commonsdk", "登录调用过快或dialog还未关闭，延迟登录，强更：" + this.initInProgress + "，预约：" + this.preorderNotice);
                this.callback.onLoginResult("初始化接口还在进行中或强更dialog还未关闭，延迟登录", -1);
                // loginRetryScheduled keeps a single waiting thread; further calls still get the
                // -1 callback but start no new thread.
                if (!this.loginRetryScheduled) {
                    this.loginRetryScheduled = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Polls every 2000 ms until the init thread or the update dialog
                            // clears initInProgress, then repeats login on the UI thread, where
                            // every condition is checked again.
                            while (SdkController.this.initInProgress) {
                                try {
                                    Log.e("commonsdk", "公告接口还在执行，延迟2秒后自动登录，强更：" + SdkController.this.initInProgress + "，预约：" + SdkController.this.preorderNotice);
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            SdkController.this.loginRetryScheduled = false;
                            SdkController.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("commonsdk", "发起登录");
                                    SdkController.this.login(SdkController.this.activity, loginInfo);
                                }
                            });
                        }
                    }).start();
                }
            } else if (this.channelImpl != null) {
                this.channelImpl.login(activity, loginInfo);
            }
        } else {
            ToastUtils.showShortToast(activity, "初始化失败，停止登录");
            Log.e("commonsdk", "初始化失败，停止登录");
        }
    }

    /**
     * True while a deferred login thread is waiting; cleared just before the retried login is
     * posted.
     */
    boolean loginRetryScheduled = false;

    /**
     * Without init or without network only a toast is shown. Otherwise a loading dialog appears
     * and an order is created on a ThreadManager worker, whose result goes to chargeHandler as
     * message 0, where the channel's charge runs on success.
     */
    @Override
    public void charge(final Activity activity, final SdkChargeInfo chargeInfo) {
        Log.d("commonsdk", "ChargeFunc···");
        if (this.initialized) {
            this.activity = activity;
            if (DeviceInfo.isNetworkConnected(activity)) {
                if (false == this.roleLoggedIn) {
                    ToastUtils.showShortToast(activity, "角色登录等统计接口没有调用");
                }
                // A loading dialog left from an earlier charge is closed before a new one replaces
                // the field.
                if (this.chargeDialogView != null && this.chargeDialogView.isShowing()) {
                    this.chargeDialogView.cancel();
                }
                this.chargeDialogView = LoadingDialog.show(this.activity, "正在玩命加载充值信息，请稍等...");
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // chargeDone and the 9000 ms Timer form a timeout: if the order call has
                        // not finished by then, message -1 closes the loading dialog and toasts
                        // failure. A result that arrives later is still posted as message 0.
                        SdkController.this.chargeDone = false;
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!SdkController.this.chargeDone) {
                                    SdkController.this.chargeHandler.sendEmptyMessage(-1);
                                }
                            }
                        }, 9000);
                        ResultInfo result = null;
                        String uid = CommonBackLoginInfo.getInstance().userId;
                        // Without a logged-in user id no order is requested, so result stays null.
                        if (TextUtils.isEmpty(uid)) {
                            chargeInfo.setState(false);
                            chargeInfo.setMsg("用户信息过期，请重新登录");
                        } else {
                            chargeInfo.setUid(uid);
                            // State and message are preset to failure, so every path that does not
                            // reach setState(true) reports failure.
                            chargeInfo.setState(false);
                            chargeInfo.setMsg("获取充值信息失败，请稍后再试");
                            // these channels create the order themselves
                            if (SdkController.this.channelId == 9 || SdkController.this.channelId == 22 || SdkController.this.channelId == 53 || SdkController.this.channelId == 33 || SdkController.this.channelId == 86 || SdkController.this.channelId == 20 || SdkController.this.channelId == 128 || SdkController.this.channelId == 32 || SdkController.this.channelId == 174 || SdkController.this.channelId == 182 || SdkController.this.channelId == 145 || SdkController.this.channelId == 171 || SdkController.this.channelId == 204) {
                                result = SdkController.this.channelImpl.createOrder(chargeInfo, activity);
                            } else {
                                // All other channels create the order through the server's
                                // orderCreate.
                                result = SdkController.this.createOrder(chargeInfo, activity);
                            }
                        }
                        // Only code 0 with non-empty data fills order_id and order_sign and marks
                        // success; channel_product_id replaces the product id only when present
                        // and non-empty. Code 0 with empty data stays a failure with the preset
                        // message.
                        if (result != null) {
                            if (result.code == 0) {
                                if (!TextUtils.isEmpty(result.data)) {
                                    JSONObject orderData = null;
                                    try {
                                        orderData = new JSONObject(result.data);
                                        chargeInfo.setOrderId(orderData.getString("order_id"));
                                        chargeInfo.setOrderSign(orderData.getString("order_sign"));
                                        if (orderData.has("channel_product_id") && !orderData.getString("channel_product_id").isEmpty()) {
                                            chargeInfo.setProductId(orderData.getString("channel_product_id"));
                                        }
                                        chargeInfo.setState(true);
                                    } catch (JSONException e) {
                                        chargeInfo.setState(false);
                                        e.printStackTrace();
                                    }
                                }
                            } else if (result.msg != null) {
                                chargeInfo.setState(false);
                                chargeInfo.setMsg(result.msg);
                            } else {
                                chargeInfo.setState(false);
                                chargeInfo.setMsg("获取充值信息异常,请稍后重试");
                            }
                        } else {
                            chargeInfo.setState(false);
                            chargeInfo.setMsg("获取充值信息失败,请稍后重试");
                        }
                        // The result is always posted to chargeHandler, success or not, so the
                        // loading dialog is closed on the handler's thread.
                        Message message = new Message();
                        message.what = 0;
                        message.obj = chargeInfo;
                        SdkController.this.chargeHandler.sendMessage(message);
                        SdkController.this.chargeDone = true;
                    }
                });
            } else {
                ToastUtils.showShortToast(activity, "请检查您的网络配置，稍后重试！");
            }
        } else {
            ToastUtils.showShortToast(activity, "初始化失败，停止充值");
            Log.e("commonsdk", "初始化失败，停止充值");
        }
    }

    /**
     * Server-side order creation, used by charge for every channel id outside its own-order list.
     */
    @Override
    public ResultInfo createOrder(SdkChargeInfo info, Activity activity) {
        return SdkDispatcher.getInstance(activity).orderCreate(this.initInfo.getHost(), info, null);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the controller. Message 0 carries the order result; any other what, including the
     * timeout's -1, closes the loading dialog and toasts failure.
     */
    private Handler chargeHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                SdkChargeInfo pinfo = (SdkChargeInfo) msg.obj;
                if (null != SdkController.this.chargeDialogView && SdkController.this.chargeDialogView.isShowing()) {
                    SdkController.this.chargeDialogView.cancel();
                }
                if (pinfo.isState()) {
                    try {
                        // Callback info is the channel app id and order id joined by "||", or the
                        // order id alone when there is no app id. Braces are stripped from the
                        // order id only afterwards, so for app id 1001 and order {abc} the
                        // callback info is "1001||{abc}" and the order id "abc".
                        if (!TextUtils.isEmpty(SdkController.this.utils.getChannelAppId(SdkController.this.activity))) {
                            pinfo.setCallBackInfo(SdkController.this.utils.getChannelAppId(SdkController.this.activity) + "||" + pinfo.getOrderId());
                        } else {
                            pinfo.setCallBackInfo(pinfo.getOrderId());
                        }
                        pinfo.setOrderId(pinfo.getOrderId().replace("{", ""));
                        pinfo.setOrderId(pinfo.getOrderId().replace("}", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.log("order====" + pinfo.getCallBackInfo() + "");
                    SdkController.this.channelImpl.charge(SdkController.this.activity, pinfo);
                    return;
                }
                // Failure shows the message prepared in charge: the preset text or the server's
                // msg.
                ToastUtils.showShortToast(SdkController.this.activity, pinfo.getMsg());
                return;
            }
            if (null != SdkController.this.chargeDialogView && SdkController.this.chargeDialogView.isShowing()) {
                SdkController.this.chargeDialogView.cancel();
            }
            ToastUtils.showShortToast(SdkController.this.activity, "获取充值信息失败,请稍后重试");
        }
    };
    /**
     * Loading dialog shown by charge; chargeHandler closes it on the result or on the timeout.
     */
    private Dialog chargeDialogView;
    /**
     * Server init result; showInitNotice reads it, including when the update dialog's cancel
     * button calls it later.
     */
    private ResultInfo initResult;
    private NetworkReceiver networkReceiver;

    /**
     * Follows connectivity changes for the update download: on reconnect it restarts a downloader
     * that is not running, and on loss it pauses it and shows a message in the update dialog. It
     * does nothing before a downloader exists.
     */
    class NetworkReceiver extends BroadcastReceiver {
        NetworkReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (SdkController.this.activity != null) {
                if (DeviceInfo.isNetworkConnected(SdkController.this.activity)) {
                    if (SdkController.this.downloader != null && !SdkController.this.downloadRunning) {
                        SdkController.this.downloadRunning = true;
                        SdkController.this.downloader.start();
                    }
                } else if (SdkController.this.downloader != null) {
                    SdkController.this.downloader.pause();
                    SdkController.this.downloadRunning = false;
                    SdkController.this.updateDialog.setStatusText("网络已断开，请联网重试");
                }
            }
        }
    }

    /**
     * This and the forwards below return false or do nothing when no channel implementation
     * exists.
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        if (this.channelImpl != null) {
            return this.channelImpl.showExitView(activity);
        }
        return false;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        if (this.channelImpl != null) {
            this.channelImpl.reLogin(activity, loginInfo);
        }
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        if (this.channelImpl != null) {
            return this.channelImpl.showPersonView(activity);
        }
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        if (this.channelImpl != null) {
            this.channelImpl.controlFlowView(activity, show);
        }
    }

    /**
     * Marks the role as logged in and keeps extendData for openGmUrl before checking the channel
     * user id; with no user id nothing is reported. The server roleLogin runs on its own thread,
     * while the channel is told on the caller's thread with the activity field.
     */
    @Override
    public void submitExtendData(final Activity activity, final SdkExtendData extendData) {
        this.roleLoggedIn = true;
        this.extendData = extendData;
        if (TextUtils.isEmpty(this.channelImpl.getUserId())) {
            Log.d("commonsdk", "mImpl.getUserId() is null or ''");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The Looper gives the thread a queue during the request; quitSafely before loop
                // makes loop return at once, so the thread ends after the request.
                Looper.prepare();
                SdkDispatcher.getInstance(activity).roleLogin(SdkController.this.initInfo.getHost(), extendData, null);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
        LogUtil.log("进入游戏上报数据 : " + extendData.toString());
        ToastUtils.showLongToastIfDebug(activity, extendData.toString());
        this.channelImpl.submitExtendData(this.activity, extendData);
    }

    /**
     * A missing RoleCTime only shows a toast on the UI thread; reporting goes on. The channel hook
     * runs first, then roleCreate and roleLogin are sent in that order on one background thread,
     * and an exception skips the rest of the pair and is printed.
     */
    public void reportCreateRole(final Activity activity, final SdkExtendData extendData) {
        this.roleLoggedIn = true;
        this.extendData = extendData;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(extendData.getRoleCTime())) {
                    ToastUtils.showShortToast(activity, "RoleCTime角色创建时间不能为空！");
                }
            }
        });
        onCreateRole(activity, extendData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    SdkDispatcher.getInstance(activity).roleCreate(SdkController.this.initInfo.getHost(), extendData, null);
                    SdkDispatcher.getInstance(activity).roleLogin(SdkController.this.initInfo.getHost(), extendData, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
        LogUtil.log("创建角色上报数据 : " + extendData.toString());
        ToastUtils.showLongToastIfDebug(activity, extendData.toString());
    }

    /**
     * The channel hook runs first, then roleLevelUpdate is sent on a background thread; extendData
     * is kept for openGmUrl.
     */
    public void reportLevelUp(final Activity activity, final SdkExtendData extendData) {
        this.extendData = extendData;
        onLevelUp(activity, extendData);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    SdkDispatcher.getInstance(activity).roleLevelUpdate(SdkController.this.initInfo.getHost(), extendData, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
        LogUtil.log("升级角色上报数据 : " + extendData.toString());
        ToastUtils.showLongToastIfDebug(activity, extendData.toString());
    }

    public void syncUserId(String userId) {
    }

    @Override
    public void onAccountChanged(Activity activity) {
        // clear the signed-in state, so the login view shown next starts clean
        CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
        loginInfo.userId = "";
        loginInfo.guid = "";
        loginInfo.cp_ext = "";
        loginInfo.new_sign = "";
        loginInfo.isLogined = false;
    }

    @Override
    public void updateApk(Context context, boolean isShowToast, Handler handler) {
        // check the update that the server sent with init
        boolean hasUpdate = this.appUpdate != null && this.appUpdate.is_update == 1;
        if (hasUpdate) {
            startUpdateOnUi();
        } else if (isShowToast) {
            ToastUtils.showShortToast(context, "当前已是最新版本");
        }
        // The optional handler receives 1 when an update dialog is being opened and 0 otherwise.
        if (handler != null) {
            handler.sendEmptyMessage(hasUpdate ? 1 : 0);
        }
    }

    @Override
    public void onWindowFocusChanged() {
        // no channel takes a window focus hook
    }

    /**
     * The lifecycle calls below reach only channels implementing ActivityProxy; other channels
     * ignore them.
     */
    @Override
    public void onStart(Activity activity) {
        if (this.channelImpl instanceof ActivityProxy) {
            ((ActivityProxy) this.channelImpl).onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (this.channelImpl instanceof ActivityProxy) {
            ((ActivityProxy) this.channelImpl).onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (this.channelImpl instanceof ActivityProxy) {
            ((ActivityProxy) this.channelImpl).onResume(activity);
            Log.i("commonsdk", "sdk.onResume");
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (this.channelImpl instanceof ActivityProxy) {
            ((ActivityProxy) this.channelImpl).onPause(activity);
            Log.i("commonsdk", "sdk.onPause");
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (this.channelImpl instanceof ActivityProxy) {
            ((ActivityProxy) this.channelImpl).onStop(activity);
        }
    }

    /**
     * Requires a channel implementation; the receiver registered in init is unregistered from the
     * activity currently held.
     */
    @Override
    public void doRelease(Activity activity) {
        this.channelImpl.doRelease(activity);
        if (!(this.activity == null || this.networkReceiver == null)) {
            this.activity.unregisterReceiver(this.networkReceiver);
        }
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (this.channelImpl instanceof ActivityProxy) {
            ((ActivityProxy) this.channelImpl).handleActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        if (this.channelImpl instanceof ActivityProxy) {
            ((ActivityProxy) this.channelImpl).handleNewIntent(activity, intent);
        }
    }

    /**
     * Channel role hooks run only for ExtendDataProxy channels; reportCreateRole and reportLevelUp
     * call them before their server reports.
     */
    @Override
    public void onCreateRole(Activity activity, SdkExtendData extendData) {
        if (this.channelImpl instanceof ExtendDataProxy) {
            ((ExtendDataProxy) this.channelImpl).onCreateRole(activity, extendData);
        }
    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData extendData) {
        if (this.channelImpl instanceof ExtendDataProxy) {
            ((ExtendDataProxy) this.channelImpl).onLevelUp(activity, extendData);
        }
    }

    /**
     * These getters require a channel implementation; unlike hasExitView they do not check
     * initialized.
     */
    @Override
    public String getChannelName() {
        return this.channelImpl.getChannelName();
    }

    @Override
    public String getSdkVersion() {
        return this.channelImpl.getSdkVersion();
    }

    /**
     * Label chosen by createChannelImpl from the sdk flag and passed to Bugly in init; stays empty
     * if no flag matched.
     */
    String sdkVersion = "";

    @Override
    public String getUserId() {
        return this.channelImpl.getUserId();
    }

    /**
     * Before init this reports no exit view, whatever the channel supports.
     */
    @Override
    public boolean hasExitView() {
        if (this.initialized) {
            return this.channelImpl.hasExitView();
        }
        Log.d("commonsdk", "初始化失败，hasExitView return false");
        return false;
    }

    /**
     * For the UC channel, a launch intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT only finishes
     * the activity. ActionProxy channels run the welcome step themselves, except that for
     * XiaomiPlugin the callback fires at once and the channel receives null. Other channels get a
     * logo fade from 0.3 to full opacity over 1500 ms that calls back when it ends, or an
     * immediate callback without a logo.
     */
    @Override
    public void initWelcomeActivity(final Activity activity, final CallbackListener callback) {
        if (this.utils.getPlatformChannelId(activity) == SdkChanleIdKKK.UC) {
            LogUtil.log("WelcomeAcitivity oncreate to uc");
            if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                LogUtil.log("WelcomeAcitivity uc onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                activity.finish();
                return;
            }
        }
        if (this.channelImpl instanceof ActionProxy) {
            if (this.channelImpl instanceof XiaomiPlugin) {
                LogUtil.log("mImpl instanceof mi");
                callback.onMessage(null);
                ((ActionProxy) this.channelImpl).initWelcomeActivity(activity, null);
            } else {
                LogUtil.log("mImpl instanceof other");
                ((ActionProxy) this.channelImpl).initWelcomeActivity(activity, callback);
            }
        } else {
            boolean hasLogo = this.utils.hasLogo(activity);
            LogUtil.log("hasLogo: " + hasLogo);
            // This path requires the activity to be a WelcomeAcitivity, since it is cast to set
            // the animated view.
            if (hasLogo) {
                Animation fadeIn = new AlphaAnimation(0.3f, 1.0f);
                fadeIn.setDuration(1500);
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        callback.onMessage(null);
                    }
                });
                ((WelcomeAcitivity) activity).setView(fadeIn);
                return;
            }
            callback.onMessage(null);
        }
    }

    /**
     * Asks the server on a background thread about a bound phone for the current guid. Code 0
     * sends the status field as text through onMessage; any other code goes to onResult with msg
     * and code. Unparsable data only prints the stack trace, and no callback is made.
     */
    public void checkBindPhone(final CallbackListener callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String token = CommonBackLoginInfo.getInstance().guid;
                HashMap exts = new HashMap();
                exts.put("guid", token);
                ResultInfo info = SdkDispatcher.getInstance(SdkController.this.activity).checkBindPhone(SdkController.this.initInfo.getHost(), SdkController.this.channelImpl.getChannelName(), exts);
                if (info.code == 0) {
                    try {
                        callback.onMessage(new JSONObject(info.data).getInt("status") + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onResult(info.msg, info.code);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Fetches the bind-phone URL for the current guid on a background thread and passes the
     * returned value to onMessage.
     */
    public void getBindPhoneUrl(final CallbackListener callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String token = CommonBackLoginInfo.getInstance().guid;
                HashMap exts = new HashMap();
                exts.put("guid", token);
                callback.onMessage(SdkDispatcher.getInstance(SdkController.this.activity).getBindPhoneUrl(SdkController.this.initInfo.getHost(), SdkController.this.channelImpl.getChannelName(), exts));
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Only valid when the channel is a MayaChannelAdapter; any other implementation makes the cast
     * throw.
     */
    public String getPlayerKey() {
        return ((MayaChannelAdapter) this.channelImpl).getPlayerKey();
    }

    /**
     * Sends one download statistic on a background thread; in this class optType 1 marks an
     * offered update, 2 a started download and 3 the downloader's state 4. update must be
     * non-null, since its fields are read.
     */
    public void reportDownloadStat(final int optType, final AppUpdate update) {
        LogUtil.log("发送下载统计 typd = " + optType);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                HashMap exts = new HashMap();
                exts.put("opt_type", optType + "");
                exts.put("update_url", update.update_url);
                exts.put("is_auto_cfg", update.is_auto_cfg + "");
                exts.put("update_type", update.update_type + "");
                exts.put("task_id", update.task_id + "");
                SdkDispatcher.getInstance(SdkController.this.activity).downloadStatistics(SdkController.this.initInfo.getHost(), exts);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * downloadUpdate builds dialogs, so calls from the init thread are moved to the UI thread
     * here.
     */
    public void startUpdateOnUi() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkController.this.downloadUpdate();
            }
        });
    }

    /**
     * Does nothing unless appUpdate has is_update 1. It stores the APK under alphagames/apks in
     * external storage when mounted, or else in the cache dir. It then shows either an install
     * dialog for a file already there or a download dialog whose buttons start or cancel the
     * download.
     */
    public void downloadUpdate() {
        if (this.appUpdate != null && this.appUpdate.is_update == 1) {
            String url = this.appUpdate.update_url;
            // The file name is the URL's last path segment with ".apk" removed and "_.apk"
            // appended, so a URL ending in /game.apk gives game_.apk.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length()).replace(".apk", "") + "_.apk";
            File apkFile;
            if (!AppUtils.isSdcardMounted()) {
                File dir = this.activity.getCacheDir();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                apkFile = new File(dir, fileName);
            } else {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/alphagames/apks");
                if (!dir.exists() || dir.isFile()) {
                    dir.mkdirs();
                }
                apkFile = new File(dir, fileName);
            }
            LogUtil.log("apk downfile " + apkFile.getAbsolutePath());
            // Dialog mode 1 is used for update_type 1 and 3 otherwise; mode 2 is set once a
            // download starts or a finished file is found.
            int mode = 3;
            if (this.appUpdate.update_type == 1) {
                mode = 1;
            }
            // One download thread; the listener posts byte progress to handler as message 101 and
            // sets the dialog's percentage directly.
            this.downloader = new FileDownloader(this.activity, this.appUpdate.update_url, apkFile, 1);
            this.downloader.setThreadCount(1);
            this.downloader.setTitle("游戏更新");
            this.downloader.setListener(new DownloadListener() {
                @Override
                public void onProgress(FileDownloader downloader, long size) {
                    LogUtil.log("apk downloading " + size);
                    Message msgs = new Message();
                    msgs.what = 101;
                    msgs.obj = Long.valueOf(size);
                    SdkController.this.handler.sendMessage(msgs);
                    SdkController.this.updateDialog.setProgress(downloader.getProgress());
                    if (downloader.getProgress() == 100) {
                        LogUtil.log("down downloading 100% progress");
                    }
                }

                @Override
                public void onStateChanged(FileDownloader downloader, int stateCode) {
                    LogUtil.log("apk onDownloadStateChanged state=" + stateCode);
                    // State 4 posts message 100, which clears the dialog's install file, and sends
                    // statistic 3; state 5 posts message 102, which toasts a failure only while
                    // downloadRunning is true.
                    if (stateCode == 4) {
                        if (SdkController.this.handler != null) {
                            SdkController.this.handler.sendEmptyMessageDelayed(100, 0);
                        }
                        SdkController.this.reportDownloadStat(3, SdkController.this.appUpdate);
                    } else if (stateCode == 5 && SdkController.this.handler != null) {
                        SdkController.this.handler.sendEmptyMessageDelayed(102, 0);
                    }
                }
            });
            // A valid APK from an earlier download skips downloading: the dialog goes straight to
            // install with progress 100, and downloader.start is not called here.
            if (AppUtils.isApkFile(apkFile)) {
                this.updateDialog = new UpdateProgressDialog(this.activity);
                this.updateDialog.setTitleAndContent(this.appUpdate.title, this.appUpdate.content);
                this.updateDialog.setProgress(100);
                this.updateDialog.setInstallFile(apkFile);
                this.updateDialog.setMode(2);
                return;
            }
            this.updateDialog = new UpdateProgressDialog(this.activity);
            this.updateDialog.setTitleAndContent(this.appUpdate.title, this.appUpdate.content);
            this.updateDialog.setDownloadFile(apkFile);
            this.updateDialog.setButtons(new View.OnClickListener() {
                // Starting sets downloadRunning so the network receiver can pause and resume this
                // download later.
                public void onClick(View v) {
                    SdkController.this.updateDialog.setMode(2);
                    SdkController.this.downloader.start();
                    SdkController.this.downloadRunning = true;
                    SdkController.this.reportDownloadStat(2, SdkController.this.appUpdate);
                }
            }, new View.OnClickListener() {
                // Cancel releases waiting logins by clearing initInProgress; for update_type 1 it
                // also finishes the activity and exits the process, otherwise it shows the init
                // notice that start-up skipped.
                public void onClick(View v) {
                    SdkController.this.updateDialog.dismiss();
                    SdkController.this.initInProgress = false;
                    if (SdkController.this.appUpdate.update_type == 1) {
                        SdkController.this.activity.finish();
                        System.exit(0);
                    } else {
                        SdkController.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SdkController.this.showInitNotice();
                            }
                        });
                    }
                }
            });
            this.updateDialog.setMode(mode);
        }
    }

    /**
     * Forwarded only for QuxuanSdkAdapter channels; for others nothing happens and the callback is
     * not called.
     */
    public void queryUserState(Activity activity, String view, ConfigCallback callback) {
        if (this.channelImpl instanceof QuxuanSdkAdapter) {
            ((QuxuanSdkAdapter) this.channelImpl).initQuXuanFunc(activity, view, callback);
        }
    }

    /**
     * Picks how to open a GM page from the intent's gm_url. "bbs" opens the forum on a
     * PptvSdkCompat channel. A QuxuanSdkAdapter channel opens "svip" for gm_url "svip" and
     * "showQuesPage" for anything else. "oppo" opens the page on an OppoImpl channel. Any other
     * value asks the server for a URL built from the last role data and starts the intent.
     */
    public void openGmUrl(final Context context, final Intent intent) {
        String gmUrl = intent.getStringExtra("gm_url");
        Log.i("commonsdk", "gmurl = " + gmUrl);
        if (gmUrl != null && gmUrl.equals("bbs")) {
            if (this.channelImpl instanceof PptvSdkCompat) {
                ((PptvSdkCompat) this.channelImpl).openBbs();
            }
        } else if (this.channelImpl instanceof QuxuanSdkAdapter) {
            if (TextUtils.isEmpty(gmUrl)) {
                QuxuanSdkAdapter.openQuXuanGm("showQuesPage");
            } else if (gmUrl.equals("svip")) {
                QuxuanSdkAdapter.openQuXuanGm("svip");
            } else {
                QuxuanSdkAdapter.openQuXuanGm("showQuesPage");
            }
        } else if (gmUrl == null || !gmUrl.equals("oppo")) {
            // The server request needs role data from submitExtendData, reportCreateRole or
            // reportLevelUp; without it nothing opens.
            if (this.extendData == null) {
                Log.e("commonsdk", "角色接口还未调用");
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    SdkExtendData sdkData = SdkController.this.extendData;
                    HashMap exts = new HashMap();
                    exts.put("server_id", sdkData.getServceId());
                    exts.put("server_name", sdkData.getServceName());
                    exts.put("role_id", sdkData.getRoleId());
                    exts.put("role_name", sdkData.getRoleName());
                    exts.put("role_level", sdkData.getRoleLevel());
                    exts.put("balance", sdkData.getUserMoney());
                    exts.put("vip_level", sdkData.getVipLevel());
                    exts.put("guild_name", sdkData.getPartyname());
                    exts.put("guild_id", sdkData.getPartyid());
                    exts.put("fighting", sdkData.getPower());
                    ResultInfo info = SdkDispatcher.getInstance(SdkController.this.activity).getGMUrl(SdkController.this.initInfo.getHost(), exts);
                    // A missing or unparsable reply leaves the intent's original gm_url, and the
                    // activity is started either way.
                    if (info != null && !TextUtils.isEmpty(info.data)) {
                        try {
                            intent.putExtra("gm_url", new JSONObject(info.data).getString("url"));
                        } catch (JSONException e) {
                            Log.e("commonsdk", "解析gm url异常");
                            e.printStackTrace();
                        }
                    }
                    context.startActivity(intent);
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }).start();
        } else if (this.channelImpl instanceof OppoImpl) {
            ((OppoImpl) this.channelImpl).openGmPage();
        }
    }

    public void queryCanSelectServer(BooleanCallback callback) {
        if (this.channelImpl instanceof QuxuanSdkAdapter) {
            ((QuxuanSdkAdapter) this.channelImpl).queryCanSelectServer(callback);
        }
    }

    public void openRealNameView() {
        if (this.channelImpl instanceof QuxuanSdkAdapter) {
            ((QuxuanSdkAdapter) this.channelImpl).openRealNameView();
        }
    }

    public void queryPayLimit(ConfigCallback callback) {
        if (this.channelImpl instanceof QuxuanSdkAdapter) {
            ((QuxuanSdkAdapter) this.channelImpl).queryPayLimit(callback);
        }
    }

    /**
     * Sharing works only on a MomoPlugin channel; other channels ignore it.
     */
    public void shareContent(Activity activity, String showImage, String text) {
        if (this.channelImpl instanceof MomoPlugin) {
            LogUtil.log("mImpl share begin...");
            ((MomoPlugin) this.channelImpl).share(activity, showImage, text);
        }
    }

    /**
     * Builds an EventBean from manifest, device and login data and hands it to DataManager, but
     * only when initApplication found the data SDK. Role fields are set only when params are
     * given, and a missing key becomes empty text; any exception from DataManager is printed and
     * ignored.
     */
    public void trackEvent(Activity activity, String eventId, Map<String, String> params) {
        if (this.dataEnabled) {
            EventBean bean = new EventBean();
            bean.gameId = this.config.metaDataUtil.getGameId(activity);
            bean.utma = DeviceInfo.getUniqueId(activity);
            bean.channel = this.channelImpl != null ? this.channelImpl.getChannelName() : "";
            bean.fromId = this.config.metaDataUtil.getChannelId(activity) + "";
            bean.gameVersion = DeviceInfo.getVersionName(activity);
            bean.platformVersion = this.channelImpl != null ? this.channelImpl.getSdkVersion() : "";
            bean.version = this.config != null ? this.config.sdkVersion : "";
            // Null login ids are sent as empty text.
            if (CommonBackLoginInfo.getInstance().userId != null) {
                bean.userId = CommonBackLoginInfo.getInstance().userId;
            } else {
                bean.userId = "";
            }
            if (CommonBackLoginInfo.getInstance().guid != null) {
                bean.guid = CommonBackLoginInfo.getInstance().guid;
            } else {
                bean.guid = "";
            }
            if (params != null) {
                bean.serverId = params.containsKey("server_id") ? params.get("server_id") : "";
                bean.serverName = params.containsKey("server_name") ? params.get("server_name") : "";
                bean.roleId = params.containsKey("role_id") ? params.get("role_id") : "";
                bean.roleName = params.containsKey("role_name") ? params.get("role_name") : "";
                bean.roleLevel = params.containsKey("role_level") ? params.get("role_level") : "";
                bean.vipLevel = params.containsKey("vip_level") ? params.get("vip_level") : "";
                bean.balance = params.containsKey("balance") ? params.get("balance") : "";
            }
            try {
                DataManager.getInstance().event(activity, eventId, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cleared when an order request starts and set after its result is posted; the charge timeout
     * checks it.
     */
    private boolean chargeDone = false;
    /**
     * Like chargeHandler, bound to the constructing thread's looper. Message 1 re-runs channel
     * init with a new SdkControl, 100 clears the install file after downloader state 4, 101 shows
     * the downloaded size, and 102 toasts a download failure while downloadRunning is true.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LogUtil.log("init sdk");
                SdkController.this.initialized = true;
                SdkController.this.channelImpl.init(SdkController.this.activity, SdkController.this.initInfo, SdkController.this.callback, new SdkControl(SdkController.this.activity, SdkController.this.callback, SdkController.this.channelImpl, SdkController.this.initInfo.getHost(), SdkController.this.channelId));
            } else if (msg.what == 100) {
                if (SdkController.this.updateDialog != null) {
                    SdkController.this.updateDialog.setInstallFile(null);
                }
            } else if (msg.what == 101) {
                if (SdkController.this.updateDialog != null) {
                    SdkController.this.updateDialog.setDownloadedSize(((Long) msg.obj).longValue());
                }
            } else if (msg.what == 102 && SdkController.this.downloadRunning) {
                ToastUtils.showShortToast(SdkController.this.activity, "下载失败，请检查存储权限是否为允许");
            }
        }
    };
    /**
     * Set by the init thread when a maintenance window is open; later init calls then stop at
     * once.
     */
    private boolean inMaintenance = false;
    /**
     * Starts true, so a login before the init thread finishes is deferred; the init thread and the
     * update dialog's cancel button clear it.
     */
    private boolean initInProgress = true;
    /**
     * True while a type 4 pre-order notice is open; login is refused until closing the notice
     * clears it.
     */
    private boolean preorderNotice = false;
    private boolean dataEnabled = false;
    /**
     * Last role data from submitExtendData, reportCreateRole or reportLevelUp; openGmUrl reads it
     * on a background thread.
     */
    private SdkExtendData extendData;
    /**
     * Supplies the install-event flag for init, and the metadata reader and sdk version used by
     * trackEvent.
     */
    private HostConfig config;
    private ManifestMetaReader utils;
    private FileDownloader downloader;
    private UpdateProgressDialog updateDialog;
    // true once the update download is started, false while a lost network has paused it
    private boolean downloadRunning;
    /**
     * Update parsed from the server init; updateApk and downloadUpdate act only when is_update is
     * 1.
     */
    private AppUpdate appUpdate;
    /**
     * is_into_game from a type 4 notice; the default "0" makes closing that notice exit the
     * process.
     */
    String isIntoGame = "0";
}
