/*
 * Wraps one shared SdkHandler behind a process-wide manager. Game code gets it through getInstance
 * and calls plain methods that copy the game's CommonSdk* entry objects into the handler's Sdk*
 * types and adapt the handler's callback interfaces onto the game's own. Only getSdk fetches the
 * handler from SdkProvider and caches it in a static field, and only initPluginInAppcation and
 * initCommonSdk call getSdk. Most other methods read that field directly, so one of those init
 * calls must come first. Role reports go out twice: first as a tracked event built from a string
 * map, then as SdkExtendData.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.welmefen.common.callback.BooleanCallback;
import cn.welmefen.common.callback.CallbackListener;
import cn.welmefen.common.callback.ConfigCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkHandler;
import cn.welmefen.common.entry.SdkChanleIdKKK;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.PermissionsGrantActivity;
import cn.welmefen.common.util.PermissionsUtil;
import cn.welmefen.common.util.ToastUtils;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.KKKCallback;
import cn.draritro.commonsdk.api.PermissionCallBack;
import cn.draritro.commonsdk.api.UserBindPhoneStateCallBack;
import cn.draritro.commonsdk.api.UserStateCallBack;
import cn.draritro.commonsdk.entry.CommonEvent;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集 SDK初始化，登录，充值，角色信息操作 Manager
 */
public class CommonSdkManger {

    /**
     * Created lazily by getInstance, giving one manager for the whole process.
     */
    private static CommonSdkManger instance;
    private SdkFlag sdkFlag;
    /**
     * Static, so every manager shares it. Only getSdk sets it, and it stays null until SdkProvider
     * builds a handler without throwing.
     */
    private static SdkHandler sdkImpl;

    /**
     * Asks SdkProvider only while the cache is null, so a failed build is retried on the next
     * call. SdkProvider keeps its own singleton, so once a handler exists both caches hold the
     * same object.
     */
    private SdkHandler getSdk(Context context) {
        sdkFlag = SdkFlag.KKK;
        if (sdkImpl == null) {
            sdkImpl = SdkProvider.getSdk(context, SdkFlag.KKK);
        }
        return sdkImpl;
    }

    /**
     * Reads the cached field without fetching it, so an init method that calls getSdk must have
     * run earlier.
     */
    public void initGamesApi(Application application) {
        sdkImpl.initGamesApi(application);
    }

    /**
     * 在Application中调用
     *
     * @param context
     */
    public void initPluginInAppcation(Context context) {
        // The local variable shadows the static field, but getSdk still fills the field as a side
        // effect.
        SdkHandler sdkImpl = getSdk(context);
        sdkImpl.initPlugin(context);
    }

    /**
     * 在Application中调用
     *
     * @param context
     */
    public void initPluginInAppcation(Application app, Context context) {
        SdkHandler sdkImpl = getSdk(context);
        sdkImpl.initPluginWithApplication(app, context);
    }



    /**
     * 初始化
     *
     * @param activity
     * @param info
     * @param listener
     */
    public void initCommonSdk(Activity activity, CommonSdkInitInfo info, final CommonSdkCallBack listener) {
        // 转化
        SdkInitInfo i = new SdkInitInfo();
        // Copies each field of the game's init info onto the handler's own type. xLocation and
        // yLocation are read as fields, not through getters.
        i.setExpand(info.getExpand());
        i.setLandScape(info.isLandScape());
        i.setLocation(info.getLocation());
        i.setXYLocation(info.xLocation, info.yLocation);
        i.setRate(info.getRate());
        i.setProductName(info.getProductName());
        i.setDebug(info.isDebug());
        i.setFromId3k(info.getFromId3k());
        // 转化
        getSdk(activity).initSdk(activity, i, new EventCallback() {

            // Each callback forwards result and state unchanged to the matching listener method,
            // some after logging. The listener is not null-checked, so a null listener throws only
            // when the first result arrives.
            @Override
            public void onInitResult(String result, int state) {
                Log.i("commonsdk", "initOnFinish···");
                listener.initOnFinish(result, state);
            }

            @Override
            public void onLoginResult(String result, int state) {
                Log.i("commonsdk", "loginOnFinish···");
                listener.loginOnFinish(result, state);
            }

            @Override
            public void onChargeResult(String result, int state) {
                Log.i("commonsdk", "chargeOnFinish···");
                listener.chargeOnFinish(result, state);
            }

            @Override
            public void onExitResult(String result, int state) {
                listener.exitViewOnFinish(result, state);
            }

            @Override
            public void onAdultQueryResult(String result, int state) {
                listener.getAdultOnFinish(result, state);
            }

            @Override
            public void onSwitchAccount(String result, int state) {
                // A switch-account result reaches the game as a relogin.
                listener.ReloginOnFinish(result, state);
            }

            @Override
            public void onLogoutResult(String result, int state) {
                listener.logoutOnFinish(result, state);
            }

            @Override
            public void onRealNameResult(int state) {
                // Real-name results carry only a state, with no result string.
                listener.realNameOnFinish(state);
            }

        });
    }

    /**
     * Synchronized, so two threads calling first at once still share one instance. Creating the
     * manager does not create the handler.
     */
    public static synchronized CommonSdkManger getInstance() {

        if (instance == null) {
            instance = new CommonSdkManger();
        }
        return instance;
    }

    /**
     * 登陆入口
     *
     * @param activity 当前Activity，用于弹出登录窗口
     */
    public void showLoginView(Activity activity, CommonSdkLoginInfo info) {
        // Logs both version strings before opening the login view; it relies on the handler cached
        // by an init call.
        Log.i("commonsdk", "kkk当前融合版本" + sdkImpl.getCommonSdkVersionName());
        Log.i("commonsdk", "当前sdk版本" + sdkImpl.getSdkVersionName() );
        sdkImpl.showLoginView(activity, null);
    }

    /**
     * 充值入口
     *
     * @param activity
     * @param info
     */
    public void showChargeView(Activity activity, CommonSdkChargeInfo info) {
        // 转化
        SdkChargeInfo i = new SdkChargeInfo();
        // Copies the game's charge info field by field into the handler's type; the handler sees
        // only the fields copied here.
        i.setExpand(info.getExpand());
        i.setAmount(info.getAmount());
        i.setServerId(info.getServerId());
        i.setRoleId(info.getRoleId());
        i.setRoleName(info.getRoleName());
        i.setRate(info.getRate());
        i.setProductName(info.getProductName());
        i.setDes(info.getDes());
        i.setServerName(info.getServerName());
        i.setCallBackInfo(info.getCallBackInfo());
        i.setProductId(info.getProductId());
        i.setProductIdCp(info.getProductIdCp());
        i.setCallbackURL(info.getCallbackURL());
        i.setLastMoney(info.getLastMoney());
        i.setRoleLevel(info.getRoleLevel());
        i.setSociaty(info.getSociaty());
        i.setVipLevel(info.getVipLevel());
        i.setChargeMount(info.getChargeMount());
        i.setProductName(info.getProductName());
        // 转化
        sdkImpl.showChargeView(activity, i);
    }

    /**
     * 退出界面入口
     * @param activity
     */
    public boolean ShowExitView(Activity activity) {
        // Returns the handler's answer directly to the caller.
        return sdkImpl.showExitView(activity);
    }

    /**
     * 重新登陆
     * @param activity
     */
    public void showReLogionView(Activity activity, CommonSdkLoginInfo info) {
        sdkImpl.showReLoginView(activity, null);
    }

    /**
     * 控制悬浮窗口显示一个、隐藏
     *
     * @param activity
     * @param isDisPlay
     */
    public void controlFlowView(Activity activity, boolean isDisPlay) {
        sdkImpl.controlFlowView(activity, isDisPlay);
    }

    public void DoRelease(Activity activity) {
        sdkImpl.doRelease(activity);
    }

    /**
     * 提交角色信息接口
     *
     * @param activity
     * @param info
     */
    public void sendExtendData(Activity activity, CommonSdkExtendData info) {
        // The tracked event goes out before the role data. Both come from the same info: the event
        // as a string map from getRoleMap, the role call as SdkExtendData.
        onEvent(activity, CommonEvent.SDK_ROLE_LOGIN,
                getRoleMap(info));
        sdkImpl.sendRoleLogin(activity, newSdkExtendData(info));

    }

    public void sendExtendDataRoleCreate(Activity activity, CommonSdkExtendData info) {
        // Same two-step report as sendExtendData, tagged as role creation.
        onEvent(activity, CommonEvent.SDK_ROLE_ADD,
                getRoleMap(info));
        sdkImpl.sendRoleCreate(activity, newSdkExtendData(info));
    }

    public void sendExtendDataRoleLevelUpdate(Activity activity, CommonSdkExtendData info) {
        // Same two-step report, tagged as a level change.
        onEvent(activity, CommonEvent.SDK_ROLE_LEVEL,
                getRoleMap(info));
        sdkImpl.sendRoleLevelUpdate(activity, newSdkExtendData(info));
    }

    public Map<String, String> getRoleMap(CommonSdkExtendData info) {
        // Uses fixed snake_case keys. HashMap accepts null values, so a null getter result is
        // stored as a null entry rather than dropped.
        Map<String, String> map = new HashMap<String, String>();
        map.put("server_id", info.getServceId());
        map.put("server_name", info.getServceName());
        map.put("role_id", info.getRoleId());
        map.put("role_name", info.getRoleName());
        map.put("role_level", info.getRoleLevel());
        map.put("vip_level", info.getVipLevel());
        map.put("balance", info.getUserMoney());
        return map;
    }

    public SdkExtendData newSdkExtendData(CommonSdkExtendData info) {
        // 转化
        SdkExtendData extData = new SdkExtendData();
        // Besides the fields the event map carries, this copies creation and level-up times,
        // gender, profession, power and party details.
        extData.setRoleId(info.getRoleId());
        extData.setRoleName(info.getRoleName());
        extData.setRoleLevel(info.getRoleLevel());
        extData.setServceId(info.getServceId());
        extData.setServceName(info.getServceName());
        extData.setVipLevel(info.getVipLevel());// vip等级
        extData.setUserMoney(info.getUserMoney()); // 货币余额

        extData.setRoleCTime(info.getRoleCTime()); // 角色创建时间
        extData.setRoleLevelMTime(info.getRoleLevelMTime()); // 角色升级时间
        extData.setGender(info.getGender());
        extData.setProfessionid(info.getProfessionid());
        extData.setProfession(info.getProfession());
        extData.setPower(info.getPower());
        extData.setPartyid(info.getPartyid());
        extData.setPartyname(info.getPartyname());
        extData.setPartyroleid(info.getPartyroleid());
        extData.setPartyrolename(info.getPartyrolename());
        return extData;
    }

    /**
     * 更新接口
     *
     * @param activity
     * @param isShowToast
     * @param callBack
     */
    public void updateApk(Context activity, boolean isShowToast, Handler callBack) {
        // Delegates directly, giving the caller's Handler to the SDK handler as is.
        sdkImpl.updateApk(activity, isShowToast, callBack);
    }

    /**
     * 注销账号接口
     *
     * @param activity 上下文
     */
    public boolean logOut(Activity activity) {
        // Returns false without reaching the handler.
        Log.i("commonsdk", "logOut 接口已废弃");
        return false;

    }

    public void onStop(Activity a) {
        // This and the lifecycle methods below forward each host callback to the cached field;
        // calling them before an init method finds the field still null.
        sdkImpl.onStop(a);
    }

    public void onWindowFocusChanged() {
        sdkImpl.onWindowFocusChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdkImpl.onActivityResult(requestCode, resultCode, data);
    }

    public void onRestart(Activity a) {
        sdkImpl.onRestart(a);
    }

    public void onStart(Activity activity) {
        sdkImpl.onStart(activity);
    }

    public void onNewIntent(Intent intent) {
        sdkImpl.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        sdkImpl.onConfigurationChanged(newConfig);
    }

    /**
     * 获得平台ID编号
     *
     * @param context
     * @return
     */
    public int getPlatformChanleId(Context context) {
        // Returns an integer that openGmPage compares against SdkChanleIdKKK constants.
        return sdkImpl.getPlatformChannelId(context);
    }

    /**
     * 获得渠道ID
     *
     * @param context
     * @return
     */
    public String getKKKChanleId(Context context) {
        return sdkImpl.getKKKChannelId(context);
    }

    /**
     * 获得渠道名称
     *
     * @return
     */
    public String getCurrentChannelName() {

        return sdkImpl.getChannelName();
    }

    /**
     * 获得当前SDK的对应的版本
     *
     * @return
     */
    public String getCurrentVersionName() {
        return sdkImpl.getSdkVersionName();
    }

    /**
     * 获得当前通用SDK的对应的版本
     */
    public String getCurrentCommonSdkVersionName() {
        return sdkImpl.getCommonSdkVersionName();
    }

    /**
     * 获得当前用户ID
     */
    public String getCurrentUserId(Activity a) {
        return sdkImpl.getCurrentUserId(a);
    }

    /**
     * 是否有退出界面
     */
    public boolean hasExitView(Context context) {
        return sdkImpl.hasExitView(context);
    }

    /**
     * 同步用户ID
     */
    public void sysUserId(String userId) {
        sdkImpl.syncUserId(userId);
    }

    /**
     * 上报礼包码
     */
    public void postGiftCode(String userId) {
        sdkImpl.postGiftCode(userId);
    }

    /**
     * 在显示登陆界面前的逻辑处理
     */
    public void showReLoginBefore(Activity a) {
        sdkImpl.showReLoginBefore(a);
    }


    /**
     * 打开GM页面
     *
     * @param context
     * @param gmUrl   游戏Gm客服链接
     */
    public void openGmPage(Context context, String gmUrl) {
        // Explicit intent to GmPageActivity, carrying the SDK flag and the URL as extras for that
        // activity.
        Intent intent = new Intent();
        intent.setClass(context, GmPageActivity.class);
        intent.putExtra("sdkFlag", SdkFlag.KKK);
        intent.putExtra("gm_url", gmUrl);

        // Resolving the explicit intent shows whether GmPageActivity is declared in the manifest;
        // an empty list means it is not.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // For the first two channel ids tested, the manifest check is skipped and the handler
        // always gets the intent. Other channels reach the handler only when the activity
        // resolves; otherwise a short toast is all that happens.
        if (getPlatformChanleId(context) == SdkChanleIdKKK.QuXuan) {
            sdkImpl.openGmPage(context, intent);
        } else if (getPlatformChanleId(context) == SdkChanleIdKKK.OPPO) {
            // oppo渠道
            sdkImpl.openGmPage(context, intent);
        } else if (list.size() == 0) {
            ToastUtils.showShortToast(context, "GmPageActivity未配置");
        } else
            sdkImpl.openGmPage(context, intent);
    }

    /**
     * 获取用户年龄
     *
     * @return
     */
    public int getUserAge() {
        return sdkImpl.getUserAge();
    }

    /**
     * 查询游戏内用户的VIP等级
     *
     * @param callback
     */
    public void getVipGrade(final KKKCallback callback) {
        // Adapts CallbackListener onto KKKCallback: onMessage becomes onSuccess, onResult becomes
        // onFailure with its message and code, and images are ignored.
        sdkImpl.getVipGrade(new CallbackListener() {

            @Override
            public void onResult(String msg, int code) {
                callback.onFailure(msg, code);
            }

            @Override
            public void onMessage(String message) {
                callback.onSuccess(message);
            }

            @Override
            public void onImage(Bitmap bitmap) {

            }
        });
    }

    public void checkBindPhone(final KKKCallback callback) {
        // Same adapter mapping as getVipGrade.
        sdkImpl.checkBindPhone(new CallbackListener() {

            @Override
            public void onResult(String msg, int code) {
                callback.onFailure(msg, code);
            }

            @Override
            public void onMessage(String message) {
                callback.onSuccess(message);
            }

            @Override
            public void onImage(Bitmap bitmap) {

            }
        });
    }

    public void showBindPhoneView(Context context, final KKKCallback callback) {

        // Built to test whether GmPageActivity is declared; the same intent then goes to the
        // handler with the adapted callback.
        Intent intent = new Intent();
        intent.setClass(context, GmPageActivity.class);
        intent.putExtra("sdkFlag", SdkFlag.KKK);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // When the activity is not declared, a toast is shown and the callback is never invoked.
        if (list.size() == 0) {
            ToastUtils.showShortToast(context, "GmPageActivity未配置");
        } else
            sdkImpl.showBindPhoneView(context, new CallbackListener() {

                @Override
                public void onResult(String msg, int code) {
                    callback.onFailure(msg, code);
                }

                @Override
                public void onMessage(String message) {
                    callback.onSuccess(message);
                }

                @Override
                public void onImage(Bitmap bitmap) {

                }
            }, intent);
    }

    /**
     * 是否有个人中心的菜单
     *
     * @param a
     * @return
     */
    public boolean showPersonView(Activity a) {
        return sdkImpl.showPersonView(a);
    }

    /**
     * 设置日志打印Handler
     *
     * @param handler
     */
    public void logHandler(Handler handler) {
        // Stored in a static field of LogUtil, so it applies to all logging through that class,
        // not only this manager's.
        LogUtil.handler = handler;
    }

    /**
     * 设置域名配置
     */
    public void setChangeHost(Activity a, int type) {
        // 1,体验版
        // 2,测试版
        SharedPreferences pref = a.getSharedPreferences("host", Activity.MODE_PRIVATE);
        // Stores the type under key host in the private preferences file also named host. commit
        // writes synchronously, so the value is on disk when this returns. The changeHost methods
        // below write 1, 2 and 3.
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("host", type);
        edit.commit();
    }

    /**
     * 检查权限
     *
     * @param activity
     * @param permissions         ：用户想申请的权限
     * @param permissionCallBack: 返回申请的结果
     */
    public void checkPermission(final Activity activity, String[] permissions, final PermissionCallBack permissionCallBack) {
        // Each null argument is logged and the method returns; the callback is never called, so
        // the caller gets no result.
        if (activity == null) {
            LogUtil.log("activity is null");
            return;
        }

        if (permissions == null) {
            LogUtil.log("permissions is null");
            return;
        }

        if (permissionCallBack == null) {
            LogUtil.log("permissionCallBack is null");
            return;
        }
        // Fetched from SdkProvider rather than the cached field, so this does not depend on an
        // init method having run.
        SdkHandler sdkImpl = SdkProvider.getSdk(activity, SdkFlag.KKK);

        int plat = sdkImpl.getPlatformChannelId(activity);
        // 是否适用
        boolean supported = (plat == SdkChanleIdKKK.HUAWEI) || (plat == SdkChanleIdKKK.OPPO);
        // Any other channel shows a toast and gets no callback.
        if (!supported) {
            Toast.makeText(activity, "暂时不对华为、OPPO以外渠道开放！", Toast.LENGTH_SHORT).show();
        } else {
            // 申请权限
            if (!PermissionsGrantActivity.checkAllPermissionsGranted(activity,
                    permissions)) {
                PermissionsGrantActivity.grantPermissions(activity,
                        permissions, new PermissionsGrantActivity.PermissionResultListener() {

                            @Override
                            public void onPermissionsResult(String[] permissions,
                                          String[] deniedPermissions) {
                                permissionCallBack.checkPermissionResult(
                                        permissions, deniedPermissions);
                            }
                        });

            } else {
                permissionCallBack.checkPermissionResult(permissions, null);
            }
        }
    }


    /**
     * 是否应该向用户显示申请某个权限的理由
     */
    public boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        // Delegates to the permission helper without touching the SDK handler.
        return PermissionsGrantActivity.shouldShowRequestPermissionRationaleCompat(activity, permission);
    }

    /**
     * 跳转到设置界面的应用管理
     */
    public void go2Setting(Activity activity) {
        PermissionsUtil.goToAppSettings(activity);
    }

    /**
     * 接口测试专用，非调试版本用不到
     *
     */
    public void changeHostDemo(Activity a) {
        setChangeHost(a, 1);
    }

    /**
     * 接口测试专用，非调试版本用不到
     *
     */
    public void changeHostTest(Activity a) {
        setChangeHost(a, 2);
    }

    /**
     * 接口测试专用，非调试版本用不到
     */
    public void changeHostOnline(Activity a) {
        setChangeHost(a, 3);
    }


    /**
     * 分享功能
     */
    public void share(Activity a, String shareUrl, String shareCode) {
        LogUtil.log("manager share begin...");
        // Forwards URL and code unchanged after logging.
        sdkImpl.share(a, shareUrl, shareCode);
    }

    /**
     * 用户的状态查询回调
     *
     * @param a
     * @param userId
     * @param callBack
     */
    public void userStateFunc(Activity a, String userId, final UserStateCallBack callBack) {
        LogUtil.log("manager userStateFunc begin...");
        // Each ConfigCallback method maps one-to-one onto the UserStateCallBack method for the
        // same topic and passes its value through. The callback is not null-checked.
        sdkImpl.queryUserState(a, userId, new ConfigCallback() {
            @Override
            public void onSvipState(boolean onOrOff) {
                callBack.checkSvipState(onOrOff);
            }

            @Override
            public void onGmMsgState(boolean isReceive) {
                callBack.checkGmMsgState(isReceive);
            }

            @Override
            public void onRealNameState(int[] state) {
                callBack.checkRealNameState(state);
            }

            @Override
            public void onPayLimitState(String[] values) {
                callBack.checkPayLimitState(values);
            }

            @Override
            public void onWeChatState(String[] values) {
                callBack.checkWeChatState(values);
            }

            @Override
            public void onQRCodeState(String[] values) {
                callBack.checkQRCodeState(values);
            }

            @Override
            public void onInviteState(String[] values) {
                callBack.checkInviteState(values);

            }
        });
    }





    /**
     * 用户绑定手机号回调
     *
     * @param callBack
     */
    public void userBindPhoneStateFunc(final UserBindPhoneStateCallBack callBack) {
        LogUtil.log("manager userBindPhoneStateFunc begin...");
        sdkImpl.queryBindPhoneState(new BooleanCallback() {

            @Override
            public void onResult(boolean code) {
                // Passes the handler's boolean through unchanged.
                callBack.checkBindPhoneState(code);

            }
        });
    }

    /**
     * 用户实名认证回调
     */
    public void userDoRealNameFunc() {
        LogUtil.log("manager userRealNameFunc begin...");
        sdkImpl.doRealName();
    }

    /**
     * 用户额度查询回调
     *
     * @param callBack
     */
    public void userPayLimitFunc(final UserStateCallBack callBack) {
        LogUtil.log("manager userPayLimitFunc begin...");
        // Only onPayLimitState is forwarded. The other states are received and dropped, so this
        // query calls no other check methods on the caller.
        sdkImpl.queryPayLimit(new ConfigCallback() {

            @Override
            public void onSvipState(boolean onOrOff) {
            }

            @Override
            public void onGmMsgState(boolean isReceive) {

            }

            @Override
            public void onRealNameState(int[] state) {

            }

            @Override
            public void onPayLimitState(String[] values) {
                callBack.checkPayLimitState(values);

            }

            @Override
            public void onWeChatState(String[] values) {

            }

            @Override
            public void onQRCodeState(String[] values) {

            }

            @Override
            public void onInviteState(String[] values) {

            }
        });
    }


    /**
     * 事件上报
     *
     * @param a
     * @param event 事件内容
     * @param map   事件回调参数
     */
    public void onEvent(Activity a, CommonEvent event, Map<String, String> map) {

        // A null event is logged and dropped. A null map is accepted and passed on, as the welcome
        // screen does.
        if (event == null) {
            LogUtil.log("onEvent event is null");
            return;
        }

        // The id is the event's string form in lower case; for example, a constant whose string
        // form is SDK_ROLE_LOGIN gives sdk_role_login.
        String eventId = (event + "").toLowerCase();
        try {


            // Any exception thrown here is printed and swallowed, including a NullPointerException
            // while no handler is cached, so reporting an event never breaks the caller.
            sdkImpl.onEvent(a, eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
