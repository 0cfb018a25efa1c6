/*
 * Adapts the game's common SDK interfaces to the MDK classes. init reads the app id and scheme
 * from manifest meta data, registers with MDKMomo, and listens for token-expiry and logout
 * broadcasts. Login, charge and the lifecycle hooks forward to MDK calls, and their callbacks
 * report back through the ChargeCallback and EventCallback that init stored. init must run first,
 * since later paths use the stored listener, callback, meta reader or scheme. Most entry points
 * overwrite the activity field, so toasts and doRelease use the latest one; role events are turned
 * into JSON by submitRoleData.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.welmefen.common.callback.ActivityProxy;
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
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;

import com.immomo.gamesdk.api.GameServer;
import com.immomo.gamesdk.api.MDKInfo;
import com.immomo.gamesdk.api.MDKLaunch;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.api.MDKOperate;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.crash.MomoCrashReport;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;
import com.immomo.gamesdk.manager.MsgManager;
import com.immomo.gamesdk.trade.MDKTrade;
import com.immomo.gamesdk.trade.MDKTradeType;
import com.immomo.gamesdk.trade.TradeIntentCallBack;
import com.immomo.gamesdk.util.MDKLogoPlaceType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MomoPlugin implements ActivityProxy, SdkProxy, ExtendDataProxy {

	private Activity activity;

	/**
	 * Receives login results and also every onPayResult from charge and tradeCallBack.
	 */
	protected ChargeCallback loginListener;

	/**
	 * Set by loginCallBack and personalInfoCallBack; controlFlowView fetches personal info only
	 * while this is null.
	 */
	private MDKPersional persionalInfo;

	private ManifestMetaReader metaDataReader;

	private String serverCheckUrl = "https://game-api.immomo.com/game/2/server/app/check";
	private EventCallback callback;
	/**
	 * Read from meta data in init and reused by share when building the share request.
	 */
	private String schemeUrl;
	/**
	 * Copied from CommonBackLoginInfo when msgHandler receives what 200; getUserId reads
	 * CommonBackLoginInfo directly instead.
	 */
	private String userId;
	private String homeUrl="http://www.immomo.com";
	/**
	 * Created and registered in init, then unregistered and cleared in doRelease; the null check
	 * there means a second doRelease does not unregister again.
	 */
	private AccountReceiver accountReceiver;

	@Override
	public void init(Activity activity, SdkInitInfo initInfo,
			EventCallback callback, ChargeCallback loginListener) {
		this.callback = callback;
		this.activity = activity;
		this.loginListener = loginListener;

		this.metaDataReader = initInfo.getMetaDataUtil();

		String key = this.metaDataReader.getAppIdString(activity);
		this.schemeUrl = this.metaDataReader.getMomoScheme(activity);

		LogUtil.log("key = " + key + " scheme = " + this.schemeUrl);
		// Both the app id and the scheme are required. If either is null or empty, the callback
		// gets -1 and no registration, receiver or crash report is set up.
		if ((TextUtils.isEmpty(key)) || (TextUtils.isEmpty(this.schemeUrl))) {
			LogUtil.log("初始化失败,参数为空");
			callback.onInitResult("初始化失败,参数为空", -1);
			return;
		}
		if ((TextUtils.isEmpty(key)) || (TextUtils.isEmpty(this.schemeUrl))) {
			return;
		}
		// 注册Momo appkey
		MDKMomo.defaultMDKMomo().registerWithAppinfo(key, homeUrl, schemeUrl, activity);

		// 判断是否初始化成功
		if (null == MDKMomo.defaultMDKMomo()) {
			LogUtil.log("初始化失败,application未初始化");
			callback.onInitResult("初始化失败,application未初始化", -1);
			return;
		} else {
			// Action names are prefixed with the package name, so this receiver matches only this
			// app's token and logout actions; AccountReceiver compares against the same two
			// strings.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(activity.getPackageName() + "."
					+ "com.immomo.com.TOKEN");
			intentFilter.addAction(activity.getPackageName() + "."
					+ "com.immomo.com.LOGOUT");
			// From API 33 the receiver is registered as not exported, so only this app can deliver
			// to it. Older versions take no flag. doRelease unregisters it.
			accountReceiver = new AccountReceiver();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(accountReceiver, intentFilter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				activity.registerReceiver(accountReceiver, intentFilter);
			}

		}

		// Success (0) is reported before the crash reporter is started.
		callback.onInitResult("初始化成功", 0);
		// 初始化崩溃日志收集器
		MomoCrashReport.getInstance().initCrashReport(activity);
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		LogUtil.log("login = " + this.activity.toString());
		// The result arrives in loginCallBack, the same callback that handleActivityResult passes
		// to loginWithAuth.
		MDKMomo.defaultMDKMomo().login(activity, this.loginCallBack);
	}

	/**
	 * Shared by login and handleActivityResult. Cancel and failure go to onLoginFailed, with
	 * failure also toasting the error message; success goes through handlePersonal.
	 */
	private HttpCallBack<MDKPersional> loginCallBack = new HttpCallBack<MDKPersional>() {
		public void doCancel() {
			MomoPlugin.this.onLoginFailed(2);// 登陆取消
		}

		public void doFailure(Exception error, int resultCode) {
			MomoPlugin.this.onLoginFailed(-1);// 登陆失败
			Toast.makeText(MomoPlugin.this.activity, error.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}

		// Stores the profile and builds the login params: appid from meta data, the first result
		// string as vtoken, and the user id. A null profile is treated as a failure. result must
		// hold at least one element, or result[0] throws. msgHandler is handed to the listener
		// along with the params.
		public void handlePersonal(MDKPersional personal, String[] result) {
			MomoPlugin.this.persionalInfo = personal;
			if (null != personal) {
				String userId = personal.getUserId();

				JSONObject params = new JSONObject();
				try {
					params.put("appid", MomoPlugin.this.metaDataReader
							.getAppIdString(MomoPlugin.this.activity));
					params.put("vtoken", result[0]);
					params.put("userid", userId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				MomoPlugin.this.loginListener.onLoginSuccess("", "", params, null,
						msgHandler);
			} else {
				MomoPlugin.this.onLoginFailed(-1);
			}
		}

		@Override
		public void doSucess(MDKPersional personal, String[] result) {
			handlePersonal(personal, result);
		}
	};

	private void onLoginFailed(int code) {
		this.loginListener.onLoginFailed(-1);
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * constructed this plugin. On what 200 it copies the shared user id and shows the dropzone at
	 * the lower left; other codes are ignored.
	 */
	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				userId=CommonBackLoginInfo.getInstance().userId;
				MsgManager.getDefaultMsgManager(activity)
						.showDropzone(activity,MDKLogoPlaceType.MDKLogoPlaceLeftLower);
				LogUtil.log("显示浮标");
			}
		}
	};

	@Override
	public void charge(Activity activity, SdkChargeInfo chargeInfo) {
		this.activity = activity;
		try {
			LogUtil.log("调用支付");
			// If MDKException is thrown, it is logged and the listener gets a failed pay (-2).
			MDKTrade.getInstance().gotoPay(chargeInfo.getProductId(),
					chargeInfo.getOrderId(), MDKTradeType.COMMTRADE,
					this.tradeCallBack, this.activity);
			LogUtil.log("调用支付end");
		} catch (MDKException e) {
			e.printStackTrace();
			LogUtil.log("调用支付MDKException");
			this.loginListener.onPayResult(-2);
		}
	}

	/**
	 * Success maps to 0. Failure and cancel both map to -2, and failure also toasts the order id.
	 */
	TradeIntentCallBack tradeCallBack = new TradeIntentCallBack() {
		public void doSuccess(int orderStatus, Intent intent, Context context) {
			MomoPlugin.this.loginListener.onPayResult(0);
		}

		public void doFail(int orderStatus, String orderId, Context context) {
			Toast.makeText(MomoPlugin.this.activity, orderId, Toast.LENGTH_SHORT).show();
			MomoPlugin.this.loginListener.onPayResult(-2);
		}

		public void doCancel(Context context) {
			MomoPlugin.this.loginListener.onPayResult(-2);
		}
	};

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;

		// isForeground is static and shared with controlFlowView and onStop, so appBecomeActive is
		// sent once per return to the foreground, not on every resume.
		if (!isForeground) {
			MDKMomo.defaultMDKMomo().appBecomeActive(activity);
			System.out.println("进入前台isActive==" + isForeground);
			isForeground = true;
		}
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
		// onStop fires for every stopped activity; the process importance check keeps a switch
		// between this app's activities from being reported as going to the background.
		if (!isAppInForeground(activity)) {
			isForeground = false;
			System.out.println("推到后台isActive==" + isForeground);

			MDKMomo.defaultMDKMomo().appBecomeBackgroud();
		}
	}

	@Override
	public void handleActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// 授权登录回调
		MDKMomo.defaultMDKMomo().loginWithAuth(requestCode, resultCode, data,
				this.loginCallBack, activity);
	}

	@Override
	public void handleNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onCreateRole(Activity activity, SdkExtendData data) {
		// Event codes passed to submitRoleData: 1 enterServer, 2 levelUp, 3 createRole.
		submitRoleData(3, data);
	}

	@Override
	public void onLevelUp(Activity activity, SdkExtendData data) {
		// 等级提升
		submitRoleData(2, data);
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Returning false means no exit view is shown here, which matches hasExitView.
		return false;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		MDKMomo.defaultMDKMomo().logout();// 注销下账号
		login(activity, loginInfo);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;

		// Launches the personal center activity intent from MDKLaunch and then always reports
		// true.
		Intent intent = new MDKLaunch()
				.getPersionalCenterActivityIntet(activity);
		activity.startActivity(intent);

		return true;
	}

	/**
	 * Static, so it is shared by all instances. onResume and controlFlowView set it; onStop clears
	 * it.
	 */
	public static boolean isForeground = false;

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		this.activity = activity;
		if (show) {
			// Personal info is requested only while no profile is stored. The result lands in
			// personalInfoCallBack, and an MDKException is only printed.
			if (null == this.persionalInfo) {// 获取个人信息
				try {
					new MDKInfo().getPersonalInfo(activity,
							personalInfoCallBack);
				} catch (MDKException e) {
					e.printStackTrace();
				}
			}
			if (!(isForeground)) {
				MDKMomo.defaultMDKMomo().appBecomeActive(activity);
				System.out.println("进入前台isActive==" + isForeground);
				isForeground = true;
			}
		}
	}

	/**
	 * Returns true only when a running process whose name equals the package name has
	 * IMPORTANCE_FOREGROUND. A null process list yields false, and processes with other names,
	 * such as a suffixed name, never match.
	 */
	public static boolean isAppInForeground(Activity activity) {
		ActivityManager am = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = activity.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(packageName)
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void doRelease(Activity activity) {
		MsgManager.getDefaultMsgManager(activity).hideDropzone();
		if (accountReceiver != null) {
			this.activity.unregisterReceiver(accountReceiver);
			accountReceiver = null;
		}
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo,
			Activity activity) {
		return null;
	}

	/**
	 * Only updates persionalInfo. Success stores the profile; failure or cancel clears it, so the
	 * next controlFlowView(show) asks again.
	 */
	HttpCallBack<MDKPersional> personalInfoCallBack = new HttpCallBack<MDKPersional>() {
		public void storePersonal(MDKPersional personal, String[] result) {
			MomoPlugin.this.persionalInfo = personal;
		}

		public void doFailure(Exception error, int resultCode) {// 表明获取个人信息失败
			MomoPlugin.this.persionalInfo = null;
		}

		public void doCancel() {
			MomoPlugin.this.persionalInfo = null;
		}

		@Override
		public void doSucess(MDKPersional personal, String[] result) {
			storePersonal(personal, result);
		}
	};

	@Override
	public void submitExtendData(Activity activity, final SdkExtendData data) {
		// The worker thread prepares a Looper so SDK code run on it can use Handlers. The looper
		// quits once the submit is done. Data is submitted only after a user id is known.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				if (!TextUtils.isEmpty(CommonBackLoginInfo
						.getInstance().userId)) {
					submitRoleData(1, data);
				}
				// Calling quitSafely before loop makes loop return once the messages already due
				// are handled, so the thread ends instead of blocking.
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();

		// 设置区服数据
		MDKMomo.defaultMDKMomo().setGameServer(new GameServer() {

			@Override
			public String gameServer() {
				LogUtil.log("submitExtendData.gameServer = " + data.getServceId());
				return data.getServceId();
			}
		});
	}

	/**
	 * Builds one JSON event and passes it to submitPlayerDataWithDic. A role level that fails to
	 * parse falls back to 1: "12" gives 12, while "" or "abc" gives 1. Any type other than 1 to 3
	 * returns without submitting, and partyName is always the fixed value.
	 */
	private static void submitRoleData(int type, SdkExtendData data) {

		try {
			int level = 1;
			try {
				level = Integer.parseInt(data.getRoleLevel());
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject params = new JSONObject();
			switch (type) {
			case 1:
				params.put("_id", "enterServer");// 当前事件
				break;
			case 2:
				params.put("_id", "levelUp");// 当前事件
				break;

			case 3:
				params.put("_id", "createRole");// 当前事件
				break;

			default:
				return;
			}

			params.put("roleId", data.getRoleId()); // 角色id
			params.put("roleName", data.getRoleName()); // 角色名字
			params.put("roleLevel", level + ""); // 角色等级
			params.put("zoneId", data.getServceId()); // 所在游戏区id
			params.put("zoneName", data.getServceName()); // 所在游戏区名字
			params.put("balance", data.getUserMoney()); // 用户游戏币余额
			params.put("vip", data.getVipLevel()); // vip等级
			params.put("partyName", "无帮派"); // 帮派

			MDKMomo.defaultMDKMomo().submitPlayerDataWithDic(params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {
		return "5.3.5";
	}

	@Override
	public String getChannelName() {
		return "momo";
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	/**
	 * An inner class so it can reach callback. Token expiry and logout both report onLogoutResult
	 * with code 0; other actions are ignored.
	 */
	class AccountReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					context.getPackageName() + "."
							+ "com.immomo.com.TOKEN")) {
				System.out.println(context.getPackageName()
						+ "TOKEN 过期，清空token====");
				callback.onLogoutResult("token过期", 0);
			} else if (intent.getAction().equals(
					context.getPackageName() + "."
							+ "com.immomo.com.LOGOUT")) {
				System.out.println(context.getPackageName()
						+ "注销账号，请重新回到登录页====");
				callback.onLogoutResult("注销成功", 0);
			}
		}
	}

	/**
	 * The share passes the scheme read in init. Success, failure and cancel each show only a
	 * short toast.
	 */
	public void share(final Activity activity, String url, String picUrl) {
		try {
			LogUtil.log("momo share begin...");
			// An MDKException from shareToFeedWithUrl is printed and logged, and no toast is shown
			// in that case.
			new MDKOperate().shareToFeedWithUrl(activity,
					new HttpCallBack<Object>() {
						@Override
						public void doSucess(Object result, String... values) {
							ToastUtils.showShortToast(activity, "分享成功~~~");
						}

						@Override
						public void doFailure(Exception error, int resultCode) {
							ToastUtils.showShortToast(activity, "分享失败~~~");
						}

						@Override
						public void doCancel() {
							ToastUtils.showShortToast(activity, "取消分享~~~");
						}
					}, url, picUrl, schemeUrl, "", ""
					);

			LogUtil.log("momo share end");
		} catch (MDKException e) {
			e.printStackTrace();
			Log.e("commonsdk", "momo share exception");

		}
	}

}
