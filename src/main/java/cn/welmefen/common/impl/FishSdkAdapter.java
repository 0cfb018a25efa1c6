/*
 * Adapts the SdkCenterManger singleton to the SdkProxy, ApplicationProxy and ExtendDataProxy
 * interfaces. It turns init, login, payment, exit and role-report requests into SDK calls, and
 * turns SDK results into EventCallback or ChargeCallback calls. init must run first: it stores the
 * activity, callbacks, host config and meta-data reader, then setWindowLocation builds the
 * float-window position, initialises the SDK and installs its common callback. charge records the
 * SdkChargeInfo that the pay-page-closed handler later reads, and the login callback sets userId,
 * which charge and submitExtendData depend on.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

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
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;
import cn.welmefen.control.HostConfig;
import cn.welmefen.control.http.SdkDispatcher;

import com.fishyoo.sdk.SdkCenterManger;
import com.fishyoo.sdk.api.CommonFishCallBack;
import com.fishyoo.sdk.api.ExitCallBack;
import com.fishyoo.sdk.api.InitCallBack;
import com.fishyoo.sdk.api.LoginCallBack;
import com.fishyoo.sdk.entry.FishInitInfo;
import com.fishyoo.sdk.entry.FishPayInfo;
import com.fishyoo.sdk.entry.RoleData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FishSdkAdapter implements SdkProxy, ApplicationProxy,
		ExtendDataProxy {
	protected Activity activity;
	private SdkCenterManger sdkManager;
	/**
	 * Receives login success or failure from loginCallBack; it is set in init from the
	 * chargeCallback argument.
	 */
	protected ChargeCallback loginCallback;

	/**
	 * Set only when a login succeeds and empty until then, so submitExtendData skips reporting and
	 * charge sends an empty uid for orders that are not only-pay.
	 */
	public String userId = "";

	private ManifestMetaReader metaDataUtil;
	private HostConfig host;
	/**
	 * Last order passed to charge; the web-pay-closed handler reads it to build the order-state
	 * query.
	 */
	private SdkChargeInfo chargeInfo;
	private ChangeUserReceiver changeUserReceiver;
	private String callbackUrl;
	/**
	 * Copied from SdkInitInfo in init; when false, closing the pay page reports -1 at once instead
	 * of querying the server.
	 */
	boolean payCallbackEnabled;
	protected EventCallback gameCallback;

	@Override
	public void init(Activity activity, SdkInitInfo info,
			EventCallback eventCallback, ChargeCallback chargeCallback) {
		this.activity = activity;
		this.gameCallback = eventCallback;
		this.loginCallback = chargeCallback;
		// Payment notify URL, handed to the SDK later in charge.
		callbackUrl = info.getHost().notifyUrlKkk;

		host = info.getHost();
		metaDataUtil = info.getMetaDataUtil();
		// 这里初始化

		String appId = metaDataUtil.getAppId(activity) + "";
		// An empty or "0" app id fails init with code -1 and returns before the SDK is initialised
		// or the receiver registered.
		if (TextUtils.isEmpty(appId) || appId.equals("0")) {
			ToastUtils.showShortToast(FishSdkAdapter.this.activity,
					"manifest.xml没有填FISH_AppID等参数");
			gameCallback.onInitResult("初始化失败", -1);
			return;
		}

		payCallbackEnabled = info.isGetPayCallback();

		final FishInitInfo fishInitInfo = new FishInitInfo();

		// A fromId of -1 from SdkInitInfo makes the manifest channel id the one sent instead.
		if (info.getFromId3k() != -1)
			fishInitInfo.setFromId(info.getFromId3k() + "");
		else
			fishInitInfo.setFromId(metaDataUtil.getChannelId(activity) + "");
		LogUtil.log("chanleId " + fishInitInfo.getFromId());
		setDebuggable(info.isDebug());
		fishInitInfo.setGameId(metaDataUtil.getAppId(activity) + "");
		fishInitInfo.setLandS(info.isLandScape());
		// Besides placing the window, this call initialises the SDK, so the receiver below is
		// registered after SDK init has started.
		setWindowLocation(activity, info.getLocation(), fishInitInfo);

		changeUserReceiver = new ChangeUserReceiver();
		// One receiver listens for both the user-change and pay actions, but only the user-change
		// action triggers a callback.
		IntentFilter intentFilter = new IntentFilter(
				"com.fishyoo.change.user");
		intentFilter.addAction("com.fishyoo.sdk.pay.action");
		activity.registerReceiver(changeUserReceiver, intentFilter);

	}

	private class ChangeUserReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Pay broadcasts reach here too and pass without any callback.
			if (intent.getAction().equals("com.fishyoo.change.user")) {
				LogUtil.log("ChangeUserRevice");
				gameCallback.onSwitchAccount("切换成功", 0);
			}
		}
	}

	/**
	 * Maps a location code to a point on the screen edge: on a 1080x1920 screen, code 4 gives
	 * x=1080, y=960 and code 6 gives x=540, y=0, while any unlisted code leaves (0,0). It then
	 * initialises the SDK and installs the common callback, which is why init calls it.
	 */
	private void setWindowLocation(Activity activity, int location,
			FishInitInfo fishInitInfo) {
		int x = 0;
		int y = 0;
		int[] size = DeviceInfo.getScreenSize(activity);
		switch (location) {
		case 1:
			y = size[1] / 2;
			x = 0;
			break;

		case 2:
			y = size[1];
			x = 0;
			break;

		case 3:
			x = size[0];
			y = 0;
			break;

		case 4:
			x = size[0];
			y = size[1] / 2;

			break;

		case 5:
			x = size[0];
			y = size[1];

			break;

		case 6:
			x = size[0] / 2;
			y = 0;

			break;

		case 7:
			x = size[0] / 2;
			y = size[1];

			break;
		}

		fishInitInfo.setxLocation(x);
		fishInitInfo.setyLocation(y);
		sdkManager = SdkCenterManger.getInstance();
		sdkManager.init(activity, fishInitInfo, new InitCallBack() {
			@Override
			public void callback(int code, String desc) {
				LogUtil.log("code: " + code + " ,desc: " + desc);
				// Only SDK code 0 counts as success; any other code reaches the game as -1.
				if (code == 0) {
					gameCallback.onInitResult("初始化成功", 0);
				} else {
					gameCallback.onInitResult("初始化失败", -1);
				}

			}
		});
		sdkManager.setCommonFishSdkCallBack(new CommonFishCallBack() {
			
			@Override
			public void webPayPageClosed() {
				if(!payCallbackEnabled){
					gameCallback.onChargeResult("充值页面关闭", -1);
					return;
				}
				// The order-state query is a network request, so it runs on a new thread that
				// prepares its own Looper.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						HashMap<String, String> mapParams = new HashMap<String, String>();
						mapParams.put("user_id", CommonBackLoginInfo
								.getInstance().userId);
						// chargeInfo holds whatever the most recent charge call stored.
						mapParams.put("server_id", chargeInfo.getServerId());
						mapParams.put("server_name", chargeInfo.getServerName());
						mapParams.put("role_id", chargeInfo.getRoleId());
						mapParams.put("role_name", chargeInfo.getRoleName());
						mapParams.put("role_level", chargeInfo.getRoleLevel());
						mapParams.put("order_id", chargeInfo.getOrderId());
						ResultInfo resultInfo = SdkDispatcher.getInstance(
								FishSdkAdapter.this.activity).getOrderState(host,
								getChannelName(), mapParams);
						LogUtil.log("resultInfo.data="+resultInfo.data);
						JSONObject obj;
						try {
							obj = new JSONObject(resultInfo.data);
							// Server status 1 means paid and any other status means failure; a
							// parse error or missing status reports the page as closed with -1.
							int status=obj.getInt("status");
							if(status==1)
								gameCallback.onChargeResult("充值成功", 0);
							else
								gameCallback.onChargeResult("充值失败", -1);
						} catch (Exception e) {
							LogUtil.log("解析异常");
							gameCallback.onChargeResult("充值页面关闭", -1);
							e.printStackTrace();
						}
						Looper.myLooper().quitSafely();
						Looper.loop();
					}
				}).start();

			}
			
			@Override
			public void realNameOnFinish(int code) {
				gameCallback.onRealNameResult(code);
			}
		});
	}

	// 登录回调
	private LoginCallBack loginCallBack = new LoginCallBack() {

		// On code 0, fills the shared CommonBackLoginInfo with real-name and phone flags, stores
		// uid in userId, and passes a JSON of uid, time, sign, channel and game id to
		// loginCallback. Phone is cleared first, so a failed login or an unbound account leaves it
		// empty.
		@Override
		public void callback(int code, String uid, String time, String sign,
				String realName) {
			CommonBackLoginInfo.getInstance().phone = "";
			if (code == 0) {
				if (isRealName()) {
					CommonBackLoginInfo.getInstance().is_realname = 1;
				} else
					CommonBackLoginInfo.getInstance().is_realname = 0;
				if (!TextUtils.isEmpty(SdkCenterManger.getInstance().getUserPhone())) {
					CommonBackLoginInfo.getInstance().is_bind_phone = 1;
					CommonBackLoginInfo.getInstance().phone = SdkCenterManger
							.getInstance().getUserPhone();
				} else {
					CommonBackLoginInfo.getInstance().is_bind_phone = 0;
				}
				userId = uid;
				JSONObject obj = new JSONObject();
				try {
					obj.put("uid", uid);
					obj.put("time", time);
					obj.put("sign", sign);
					obj.put("channel", getChannelName());
					obj.put("game_id", metaDataUtil.getGameId(activity));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A JSONException only skips the remaining fields; onLoginSuccess is still called
				// with whatever obj already holds.
				loginCallback.onLoginSuccess(uid, "", obj, null, null);
			} else {
				loginCallback.onLoginFailed(code);
			}
		}
	};

	public static boolean isRealName() {
		return SdkCenterManger.getInstance().isRealName();
	}

	@Override
	public void login(Activity activity, SdkLoginInfo info) {

		// login and reLogin share loginCallBack, so both paths update userId the same way.
		this.activity = activity;
		// 调用SDK的登录接口
		SdkCenterManger.getInstance().showloginView(activity, loginCallBack);

	}

	@Override
	public void doRelease(Activity activity) {

		try {
			// The three steps run in order inside one try, so an exception in any of them skips
			// the rest without being reported.
			activity.unregisterReceiver(changeUserReceiver);
			SdkCenterManger.getInstance().DoRelease(activity);
			// Clears the stored 3k_uid preference with a synchronous commit.
			PreferenceManager
					.getDefaultSharedPreferences(activity).edit()
					.putString("3k_uid", "").commit();
		} catch (Exception e) {
		}
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo info) {
		this.activity = activity;
		SdkCenterManger.getInstance().showReloginView(activity, loginCallBack);
	}

	@Override
	public boolean showExitView(Activity activity) {
		// 显示SDK的退出对话框
		this.activity = activity;
		SdkCenterManger.getInstance().showExitView(activity,
				new ExitCallBack() {
					@Override
					public void onFinish(String msg, int code) {
						// SDK code 0 passes through as 0, and every other code becomes 2 for the
						// game.
						if (code == 0) {
							gameCallback.onExitResult(msg, 0);
						} else {
							gameCallback.onExitResult(msg, 2);
						}
					}
				});
		return true;
	}

	@Override
	public void charge(Activity activity, final SdkChargeInfo info) {

		this.activity = activity;
		this.chargeInfo = info;

		LogUtil.log("fish pay");
		FishPayInfo fishPayInfo = new FishPayInfo();
		// Only-pay orders send the role id as uid; other orders send the logged-in userId.
		if (chargeInfo.isOnlyNeedPay()) {
			fishPayInfo.setUid(chargeInfo.getRoleId());
			fishPayInfo.setIsOnlyPay(true);
		} else {
			fishPayInfo.setUid(userId);
			fishPayInfo.setIsOnlyPay(false);
		}
		// Integer division by 100, so an amount of 600 becomes 6.
		fishPayInfo.setAmount(chargeInfo.getAmount() / 100);
		// The order id goes out as callback info, and the pay-page-closed handler uses the same id
		// for the order-state query.
		fishPayInfo.setCallbackInfo(chargeInfo.getOrderId());
		fishPayInfo.setCallbackURL(callbackUrl);
		fishPayInfo.setServerId(chargeInfo.getServerId());
		fishPayInfo.setServerName(chargeInfo.getServerName());
		fishPayInfo.setRoleId(chargeInfo.getRoleId());
		fishPayInfo.setTimesTamp(System.currentTimeMillis() + "");
		SdkCenterManger.getInstance().showChargeView(activity, fishPayInfo);

	}

	@Override
	public String getUserId() {
		// Reads the shared login singleton rather than the userId field this adapter sets.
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
	public boolean hasExitView() {
		return true;
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo sdkChargeInfo, Activity activity) {
		return null;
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
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		SdkCenterManger.getInstance().showPersonView(activity);
		return true;
	}

	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	@Override
	public void attachApplication(Application application) {
		LogUtil.log("fish.initGamesApi");
		// Gives the SDK the Application object, separate from the per-activity init.
		SdkCenterManger.getInstance().initPluginInApplication(application);
	}

	/**
	 * Sets the SDK's debug flag and LogUtil.debugEnabled to the same value.
	 */
	public void setDebuggable(boolean isDebug) {
		if (isDebug) {
			SdkCenterManger.getInstance().setDebuggable(true);
			LogUtil.debugEnabled = true;
		} else {
			SdkCenterManger.getInstance().setDebuggable(false);
			LogUtil.debugEnabled = false;
		}
	}

	@Override
	public void submitExtendData(final Activity activity,
			final SdkExtendData extendData) {
		// Skips reporting until a login has set userId.
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		// Reports on a new thread with a prepared Looper, unlike onCreateRole, which reports on
		// the caller's thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				// 关键角色信息
				RoleData roleData = new RoleData();
				roleData.setRoleId(extendData.getRoleId());// 角色id
				roleData.setRoleName(extendData.getRoleName());// 角色名称
				roleData.setRoleLevel(extendData.getRoleLevel());// 角色等级
				roleData.setServerId(extendData.getServceId());// 大区id
				roleData.setServerName(extendData.getServceName());// 大区名称
				roleData.setUserMoney(extendData.getUserMoney());// 玩家游戏币数量
				roleData.setVipLevel(extendData.getVipLevel());
				// 上报
				SdkCenterManger.getInstance().submitExtendDataRoleLogin(
						activity, roleData);
				LogUtil.log("******fish role logins******");
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();

	}

	/**
	 * Builds the same RoleData as submitExtendData but sends it on the calling thread as a
	 * role-creation event.
	 */
	@Override
	public void onCreateRole(Activity activity, SdkExtendData extendData) {

		// 关键角色信息
		RoleData roleData = new RoleData();
		roleData.setRoleId(extendData.getRoleId());// 角色id
		roleData.setRoleName(extendData.getRoleName());// 角色名称
		roleData.setRoleLevel(extendData.getRoleLevel());// 角色等级
		roleData.setServerId(extendData.getServceId());// 大区id
		roleData.setServerName(extendData.getServceName());// 大区名称
		roleData.setUserMoney(extendData.getUserMoney());// 玩家游戏币数量
		roleData.setVipLevel(extendData.getVipLevel());
		// 上报
		SdkCenterManger.getInstance().sendExtendDataRoleCreate(activity,
				roleData);
		LogUtil.log("******fish role create******");
	}

	@Override
	public void onLevelUp(Activity activity, SdkExtendData extendData) {

	}

}
