/*
 * Bridges the 3K SDK, reached through the SdkCenterManger singleton, to the common interfaces.
 * SdkProxy covers init, login, pay, exit and views; ApplicationProxy sets up the SDK's plugin from
 * the Application; DataProxy supplies extra request params; ExtendDataProxy reports role data.
 * init checks the manifest app id and key, fills a KkkinitInfo, computes the floating view's
 * position and registers a broadcast receiver for account switches and pay results, which
 * doRelease unregisters. A successful login stores the 3K uid in userId, which charge and
 * submitExtendData then rely on, and results flow back through the EventCallback and
 * ChargeCallback saved in init.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.ApplicationProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.DataProxy;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLocation;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.Common3KCallBack;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.entry.RoleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 3K实现类
 */
public class ThreeKSdkImpl implements SdkProxy, ApplicationProxy, DataProxy,
		ExtendDataProxy {
	/**
	 * Stays empty until a login succeeds. submitExtendData does nothing while it is empty, and
	 * charge sends it as the uid unless only-pay is set.
	 */
	public String userId = "";
    private SdkChargeInfo chargeInfo;
	private ChangeUserReceiver changeUserReceiver;
    private SdkCenterManger sdkCenter;
    protected EventCallback sdkCallback;
    protected ChargeCallback loginCallback;
    protected Activity activity;
    protected ManifestMetaReader metaDataUtil;
	/**
	 * Notify URL sent with payments; callbackUrlFallback replaces it when the platform channel id
	 * is 128.
	 */
	private String callbackUrl;
	private String callbackUrlFallback;
	protected String gmUrl;

    /**
     * Manifest app id as a string, set in init and sent by loadParams.
     */
    String appId;

    @Override
    public void init(Activity context, SdkInitInfo sdkInitInfo,
                      EventCallback sdkCallback, ChargeCallback loginCallback) {
        activity = context;
        this.sdkCallback = sdkCallback;
        this.loginCallback = loginCallback;
        callbackUrl = sdkInitInfo.getHost().notifyUrlKkk;
		callbackUrlFallback = sdkInitInfo.getHost().notifyUrlBaidu3kCps;
		gmUrl = sdkInitInfo.getHost().gmUrl;
        metaDataUtil = sdkInitInfo.getMetaDataUtil();
        appId = metaDataUtil.getAppId(context) + "";

        // Both an empty id and "0" count as missing. In that case init shows a toast, reports -1
        // and returns without touching the SDK or registering the receiver.
        if (TextUtils.isEmpty(appId) || appId.equals("0")) {
            ToastUtils.showShortToast(activity,
                    "manifest.xml没有填3KWAN_AppID等参数");
            this.sdkCallback.onInitResult("初始化失败", -1);
            return;
        }

        String appKey = metaDataUtil.getAppKey(context);
        // 加密后的AppKey含有%，未加密时提示并中止初始化
        if (!TextUtils.isEmpty(appKey) && !appKey.contains("%")) {
            ToastUtils.showShortToast(activity,
                    "3KWAN_AppKey需要DataEnCoderUtil类加密一下");
            this.sdkCallback.onInitResult("初始化失败", -1);
            return;
        }

        KkkinitInfo initInfo = new KkkinitInfo();
        // If the linked KkkinitInfo has no setExpand, the NoSuchMethodError is swallowed and init
        // goes on without the expand map.
        try {
            Map<String, Object> expand = sdkInitInfo.getExpand();
            if (expand != null) {
                initInfo.setExpand(expand);
            }
        } catch (NoSuchMethodError e) {

        }
        if (sdkInitInfo.getFromId3k() != -1) {// 如果是游戏手动设置的fromid
            initInfo.setFromId(sdkInitInfo.getFromId3k() + "");
        } else {
            int channleId = metaDataUtil.getChannelId(context);
            initInfo.setFromId(channleId + "");
        }
        LogUtil.log("chanleId " + initInfo.getFromId());

        setDebugMode(sdkInitInfo.isDebug());
        initInfo.setGameId(metaDataUtil.getAppId(context) + "");
        initInfo.setLandS(sdkInitInfo.isLandScape());
        initSdkWithLocation(context, sdkInitInfo, initInfo);

        // The receiver is registered once the SDK init call is made, whatever its result;
        // doRelease unregisters this same instance.
        changeUserReceiver = new ChangeUserReceiver();
        IntentFilter filter = new IntentFilter("cn.draritro.change.user");
        filter.addAction("cn.draritro.sdk.pay.action");
        context.registerReceiver(changeUserReceiver, filter);
    }
	
	/**
	 * Asks the SDK singleton directly; the login callback uses it to set is_realname.
	 */
	public static boolean isRealName() {
		return SdkCenterManger.getInstance().isRealName();
	}

	@Override
	public HashMap<String, String> loadParams(Activity activity, String tag) {
		// Returns a map with one entry, "ext", whose value is the JSON text {"app_id": appId};
		// params stays null only if the put throws.
		HashMap<String, String> params = null;
		JSONObject json = new JSONObject();
		try {
			json.put("app_id", appId);
			params = new HashMap<String, String>();
			params.put("ext", json.toString());

		} catch (JSONException e) {
			Log.e("commonsdk", "3k put ext JSONException");
			e.printStackTrace();
		}
		LogUtil.log("bdcps 初始化返回数据");
		return params;
	}

	@Override
	public JSONObject loadJson(Activity activity, String tag) {
		return null;
	}

	/**
	 * Reports every change-user broadcast as a successful switch with code 0, and a pay broadcast's
	 * "result" (0 = paid) as the charge result.
	 */
	private class ChangeUserReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("cn.draritro.change.user")) {
				LogUtil.log("ChangeUserRevice");
				sdkCallback.onSwitchAccount("切换成功", 0);
			} else if (intent.getIntExtra("result", -1) == 0) {
				sdkCallback.onChargeResult("充值完成", 0);
			} else {
				sdkCallback.onChargeResult("充值未完成", -1);
			}
		}
	}
	
	
	/**
	 * Picks the floating view's position, then starts the SDK. Width is screenSize[0] and height
	 * is screenSize[1], so on a 1080×1920 screen LOCATION_RIGHT_CENTER_VERTICAL gives (1080, 960).
	 * A location outside 0–7 matches no case and keeps (0, 0).
	 */
	private void initSdkWithLocation(Activity context, SdkInitInfo sdkInitInfo,
			KkkinitInfo initInfo) {

		int locationX = 0, locationY = 0;
		int screenSize[] = DeviceInfo.getScreenSize(context); //获得设备的屏幕宽高
        switch (sdkInitInfo.getLocation()) {
            case SdkLocation.LOCATION_LEFT_TOP:
                break;
            case SdkLocation.LOCATION_LEFT_CENTER_VERTICAL:
                locationY = screenSize[1] / 2;
                break;
            case SdkLocation.LOCATION_LEFT_BOTTOM:
                locationY = screenSize[1];
                break;
            case SdkLocation.LOCATION_RIGHT_TOP:
                locationX = screenSize[0];
                break;
            case SdkLocation.LOCATION_RIGHT_CENTER_VERTICAL:
                locationX = screenSize[0];
                locationY = screenSize[1] / 2;
                break;
            case SdkLocation.LOCATION_RIGHT_BOTTOM:
                locationX = screenSize[0];
                locationY = screenSize[1];
                break;
            case SdkLocation.LOCATION_CENTER_HORIZONTAL_TOP:
                locationX = screenSize[0] / 2;
                locationY = 0;
                break;
            case SdkLocation.LOCATION_CENTER_HORIZONTAL_BOTTOM:
                locationX = screenSize[0] / 2;
                locationY = screenSize[1];
                break;
        }
		// Explicit offsets win once either is non-zero: x is used as given and y is scaled by the
		// height, so (20, 0.5f) on a 1920-high screen gives (20, 960).
		if (sdkInitInfo.getxLocation() == 0 && sdkInitInfo.getyLocation() == 0) {
			initInfo.setxLocation(locationX);
			initInfo.setyLocation(locationY);
		} else {
			initInfo.setxLocation(sdkInitInfo.getxLocation());
			initInfo.setyLocation((int) (sdkInitInfo.getyLocation() * screenSize[1]));
		}

		// Init results arrive through the callback: code 0 reports success and any other code
		// reports -1. The real-name callback is installed right after and forwards the SDK's code
		// unchanged.
		sdkCenter = SdkCenterManger.getInstance();
		// 初始化SDK
		sdkCenter.init(context, initInfo, new InitCallBack() {
            @Override
            public void callback(int code, String desc) {
                LogUtil.log("code: " + code + " ,desc: " + desc);
                if (code == 0) {
                    sdkCallback.onInitResult("初始化成功", 0);
                } else {
                    sdkCallback.onInitResult("初始化失败", -1);
                }
            }
        });

		sdkCenter.setCommon3KSdkCallBack(new Common3KCallBack() {
			@Override
			public void realNameOnFinish(int code) {
				sdkCallback.onRealNameResult(code);
			}

		});
	}

    /**
     * Shared by login and reLogin, so a relogin ends in the same success or failure path. Codes
     * other than 0 go to onLoginFail unchanged.
     */
    private LoginCallBack kkkLoginCallback = new LoginCallBack() {
        @Override
        public void callback(int code, String uid, String time, String sign,
                             String userName) {// 用户点了登录以后的回调
            // phone is cleared on every callback, so a failed login or an account without a bound
            // phone leaves it empty.
            CommonBackLoginInfo.getInstance().phone = "";
            switch (code) {
                case 0:// 登录成功
                    // Real-name and phone-binding flags are stored as 1 or 0 in the shared login
                    // info before the game is told of success.
                    if (isRealName()) {
                        CommonBackLoginInfo.getInstance().is_realname = 1;
                    } else {
                        CommonBackLoginInfo.getInstance().is_realname = 0;
                    }

                    if (!TextUtils.isEmpty(SdkCenterManger.getInstance().getUserPhone())) {
                        CommonBackLoginInfo.getInstance().is_bind_phone = 1;
                        CommonBackLoginInfo.getInstance().phone = SdkCenterManger.getInstance().getUserPhone();
                    } else {
                        CommonBackLoginInfo.getInstance().is_bind_phone = 0;
                    }
                    // Stored before the callback fires, so charge and submitExtendData can use it
                    // from within onLoginSuccess.
                    userId = uid;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("uid", uid);

                        json.put("time", time);
                        json.put("sign", sign);
                        // "channel" carries getChannelName(), which is the fixed "3k".
                        json.put("channel", getChannelName());
                        // game_id comes from the manifest through getGameId, separately from the
                        // app id checked in init.
                        json.put("game_id", metaDataUtil.getGameId(activity));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If building the JSON throws, the partly filled object is still sent.
                    loginCallback.onLoginSuccess(uid, "", json, null, null);
                    break;
                default:
                    loginCallback.onLoginFailed(code);
                    break;
            }
        }
    };
	
	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		SdkCenterManger.getInstance().showloginView(activity, kkkLoginCallback);
	}

	@Override
	public void charge(Activity activity,SdkChargeInfo chargeInfo) {
		this.activity = activity;
		this.chargeInfo = chargeInfo;
        LogUtil.log("3k pay");
        KkkPayInfo info=new KkkPayInfo();
        try{
            Map<String, Object> expand = chargeInfo.getExpand();
            if (expand != null) {
                info.setExpand(expand);
            }
        } catch (NoSuchMethodError e){

        }

        // Only-pay orders use the role id as the 3K uid, so they work without a 3K login.
        // Otherwise userId from the last login is sent, which is empty if no login succeeded.
        if(chargeInfo.isOnlyNeedPay()){
            info.setUid(chargeInfo.getRoleId());
            info.setIsOnlyPay(true);
        }else{
            info.setUid(userId);
            info.setIsOnlyPay(false);
        }

        // The amount is divided by 100 before it reaches the SDK, so 600 becomes 6.
        info.setAmount(chargeInfo.getAmount()/100);
        info.setCallbackInfo(chargeInfo.getOrderId());
		// Platform channel id 128 gets the CPS notify URL; every other id gets the primary one.
		if (metaDataUtil.getPlatformChannelId(activity) == 128) {
			info.setCallbackURL(callbackUrlFallback);
		} else {
			info.setCallbackURL(callbackUrl);
		}
        info.setServerId(chargeInfo.getServerId());
        info.setServerName(chargeInfo.getServerName());
        info.setRoleId(chargeInfo.getRoleId());
        // Timestamp in milliseconds since the epoch, as a string.
        info.setTimesTamp(System.currentTimeMillis() + "");
        // The key from the manifest is passed as the client secret, in the encoded form init
        // requires.
        info.setClientSecret(metaDataUtil.getAppKey(activity));

        // Nothing comes back from this call; in this class, pay outcomes reach the game only
        // through the pay broadcast handled by ChangeUserReceiver.
        SdkCenterManger.getInstance().showChargeView(activity, info);
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		SdkCenterManger.getInstance().showExitView(activity, new ExitCallBack() {

			@Override
			public void onFinish(String engName, int code) {
				// Code 0 reports exit code 0, and any other SDK code is reported as 2; the SDK's
				// engName string is passed through in both cases.
				if(code ==0){
					sdkCallback.onExitResult(engName, 0);
				}else {
					sdkCallback.onExitResult(engName, 2);
				}
			}
		});
		return true;
	}

	/**
	 * Sets the SDK's debuggable flag and the shared LogUtil and ToastUtils switches to the same
	 * value, so debug output turns on or off together.
	 */
	public void setDebugMode(boolean isDebugMode) {
        if (isDebugMode) {
            SdkCenterManger.getInstance().setDebuggable(true);
            LogUtil.debugEnabled = true;
            ToastUtils.debugMode = true;
        } else {
            SdkCenterManger.getInstance().setDebuggable(false);
            LogUtil.debugEnabled = false;
            ToastUtils.debugMode = false;
        }

	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		SdkCenterManger.getInstance().showReloginView(activity, kkkLoginCallback);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		SdkCenterManger.getInstance().showPersonView(activity);
		return true;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		if (show) {
			SdkCenterManger.getInstance().controlFlowView(activity, true);
		} else {
			SdkCenterManger.getInstance().controlFlowView(activity, false);
		}
	}

	@Override
	public void doRelease(Activity activity) {
		// Any exception is swallowed and skips the steps after it, so SDK release and clearing the
		// stored 3k_uid do not run. One source is unregisterReceiver when init returned before
		// registering the receiver.
		try {
			activity.unregisterReceiver(changeUserReceiver);
			SdkCenterManger.getInstance().DoRelease(activity);
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(activity).edit();

			editor.putString("3k_uid", "");
			editor.commit();
		} catch (Exception e) {
			
		}
	}

	@Override
	public void submitExtendData(final Activity activity,
			final SdkExtendData extendData) {
		// Role data is reported only once a login has set userId.
		if (TextUtils.isEmpty(userId)) {

			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				// prepare() gives this worker thread a Looper so code running on it can create
				// Handlers; loop() then runs the messages already queued and returns, as the Looper
				// is quit first.
				Looper.prepare();
				RoleData role = new RoleData();
				role.setRoleId(extendData.getRoleId());
				role.setRoleName(extendData.getRoleName());
				role.setRoleLevel(extendData.getRoleLevel());
				role.setServerId(extendData.getServceId());
				role.setServerName(extendData.getServceName());
				role.setUserMoney(extendData.getUserMoney());
				role.setVipLevel(extendData.getVipLevel());
				SdkCenterManger.getInstance().submitExtendDataRoleLogin(activity, role);
				LogUtil.log("******kkk role logins******");
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();

	}


	// Only the self-order channels (22, 171, 174, 204) ask their adapter for the order: it goes
	// through the ChargeCallback, with no channel fields.
	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
		return loginCallback.requestOrder(null, chargeInfo);
	}

    /**
     * Static, like isRealName, so callers need no instance of this class.
     */
    public static int getUserAge() {
        return SdkCenterManger.getInstance().getUserAge();
    }

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

    @Override
    public String getSdkVersion() {
    	String version;
    	try {
            // The singleton is fetched here when getSdkVersion runs before init; if the linked SDK
            // lacks getVersion, the fixed "4.3.5" is returned.
            if (sdkCenter == null) {
                sdkCenter = SdkCenterManger.getInstance();
            }
            version = sdkCenter.getVersion();
        }catch (NoSuchMethodError e){
              version = "4.3.5";
        }
       
        return version;
    }

	@Override
	public String getChannelName() {
		return "3k";
	}

	@Override
	public void attachApplication(Application application) {

        LogUtil.log("3k.initGamesApi");
        // Sets up the SDK's plugin from the Application; attachBaseContext does nothing for this
        // channel.
        SdkCenterManger.getInstance().initPluginInApplication(application);
	}

	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	@Override
	public void onCreateRole(Activity activity, SdkExtendData extendData) {

		// Unlike submitExtendData, role creation is reported on the calling thread and without
		// checking userId.
		RoleData role = new RoleData();
		role.setRoleId(extendData.getRoleId());
		role.setRoleName(extendData.getRoleName());
		role.setRoleLevel(extendData.getRoleLevel());
		role.setServerId(extendData.getServceId());
		role.setServerName(extendData.getServceName());
		role.setUserMoney(extendData.getUserMoney());
		role.setVipLevel(extendData.getVipLevel());
		// 上报
		SdkCenterManger.getInstance().sendExtendDataRoleCreate(activity, role);
		LogUtil.log("******kkk role create******");
	}

	/**
	 * Level-ups are not reported to the 3K SDK.
	 */
	@Override
	public void onLevelUp(Activity activity, SdkExtendData extendData) {

	}

	@Override
	public boolean hasExitView() {
		return true;
	}

}
