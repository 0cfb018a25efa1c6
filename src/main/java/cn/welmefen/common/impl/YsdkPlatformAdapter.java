/*
 * Connects the YSDK login and payment library, MTA statistics and Bugly crash hooks to the common
 * SDK interfaces for activity lifecycle, login, charging and data loading. init must run first: it
 * reads the ysdkconf.ini asset, registers the listeners and reports success through the
 * EventCallback. Login goes through a LoginDialog that offers "qq" and "wx" buttons or an
 * auto-login countdown. YSDK answers in YsdkCallbackListener, which stores tokens in userInfo and
 * reports to the ChargeCallback once through noticeLogin. Charging expects createOrder to run
 * first, because it sets isThreeKPay, which charge reads to choose ThreeKPay or YSDKApi.recharge;
 * results return through OnPayNotify and loginHandler.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.DataProxy;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.QQuserInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;

import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.LoginDialog;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ScreenshotUtils;
import cn.welmefen.common.util.ToastUtils;
import cn.welmefen.control.HostConfig;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class YsdkPlatformAdapter implements ActivityProxy, SdkProxy, DataProxy {

	/**
	 * Replaced by the activity passed to most entry points, so later callbacks work against the
	 * most recent one.
	 */
	protected Activity activity;
	private EventCallback sdkCallback;
	private String appId;
	/**
	 * Holds "test" or "online" as set by loadYsdkConfig, or null when no YSDK_URL line matched; it
	 * is sent as "type" with the login, order and pay parameters.
	 */
	String environment = null;
	/**
	 * Zero means not read yet; getChannelId fills it lazily from the manifest metadata.
	 */
	protected int channelId = 0; // 游戏平台渠道id
	/**
	 * Null until a successful login notification builds it; logout and doRelease clear it. charge,
	 * createOrder and OnPayNotify read its fields directly, so they expect a logged-in user.
	 */
	protected QQuserInfo userInfo;
	protected String orderId;
	/**
	 * Rate from the latest charge call; OnPayNotify divides the reported save number by it to get
	 * the amount back.
	 */
	protected int rate;
	private SdkInitInfo initInfo;
	/**
	 * Set by createOrder from the pay-way query and read by charge to pick the ThreeKPay route.
	 */
	protected boolean isThreeKPay = false;
	/**
	 * Last used platform, "qq" or "wx". Null means none and the empty string is what logout
	 * leaves. The click handlers use it to decide whether YSDK must log out before a platform
	 * switch.
	 */
	private String lastLoginType;
	private boolean autoLogin; // 是否处于自动登录状态
	/** 是否调用了login进行登录 */
	private boolean loginRequested = false;
	/** 是否已经进行登录回调，防止重复通知登录 */
	private boolean loginNoticed;
	ChargeCallback serverCallback;
	boolean threeKPayInited = false;

	/**
	 * Rebuilt on every successful login notification and handed to onLoginSuccess.
	 */
	JSONObject sdkParams = null;

	HostConfig sdkConfig;

	protected ManifestMetaReader metaDataUtil;

	private SdkFlag sdkFlag;
	/**
	 * Static, so the value from the latest init is shared by all instances; only the wx click
	 * handler reads it.
	 */
	private static boolean isWeChatInstalled;// 是否已安装微信
	private int screenOrientation;

	private LoginDialog loginDialog;// 登陆弹出框
	/**
	 * True after loginHandler shows the dialog; the retry thread polls it and the dialog handlers
	 * clear it.
	 */
	boolean loginDialogShown = false;

	@Override
	public void init(Activity activity, SdkInitInfo initInfo, EventCallback sdkCb, ChargeCallback serverCb) {
		this.activity = activity;
		this.sdkCallback = sdkCb;
		this.initInfo = initInfo;
		this.serverCallback = serverCb;
		sdkConfig = initInfo.getHost();
		metaDataUtil = initInfo.getMetaDataUtil();
		sdkFlag = initInfo.getSdkFlag();

		if (initInfo.isLandScape())
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		else
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// Needs metaDataUtil to be assigned first, because getChannelId reads the manifest through
		// it.
		channelId = getChannelId(this.activity);

		// QQ用户信息初始化，为空
		userInfo = null;

		// A missing asset throws a RuntimeException here, so init stops before onInitResult is
		// ever sent.
		loadYsdkConfig(this.activity);
		YSDKApi.onCreate(this.activity);

		// The user and bugly listeners registered next are separate YsdkCallbackListener objects
		// that share state only through this adapter's fields.
		LogUtil.log("YSDKApi.onCreate");

		// 用户登录注册回调通知
		YSDKApi.setUserListener(new YsdkCallbackListener());

		// 注册bugly回调通知
		YSDKApi.setBuglyListener(new YsdkCallbackListener());

		// 处理拉起来自微信的AppMessage
		YSDKApi.handleIntent(this.activity.getIntent());

		configureStat(initInfo.isDebug());
		String appKey = metaDataUtil.getAppKey(activity);
		StatConfig.setAppKey(this.activity, appKey);

		try {
			// A failed start is only logged, so init goes on and still reports success.
			StatService.startStatService(this.activity, appKey, "2.0.0");
			Log.i("commonsdk", "MTA start success.");
		} catch (Exception e) {
			Log.e("commonsdk", "MTA start failed.");
		}
		// The flag limits ThreeKPay.init to one call per adapter, even if init runs again.
		if (metaDataUtil.isNewGame(this.activity) && !threeKPayInited) {
			ThreeKPay.init(this.activity, this.initInfo);
			threeKPayInited = true;
		}
		this.sdkCallback.onInitResult("初始化成功", 0);
		// Starting with autoLogin true lets a YSDK auto-login that finishes before the game calls
		// login be offered as a countdown in login.
		autoLogin = true;
		//获取是否安装微信信息
		isWeChatInstalled = AppUtils.isPackageInstalled(activity, "com.tencent.mm");
		// YSDK asks this capturer for a bitmap of the current activity when it needs a screen
		// image.
		YSDKApi.setScreenCapturer(new IScreenImageCapturer() {

			@Override
			public Bitmap caputureImage() {
				return ScreenshotUtils.capture(activity); // 这里返回截屏bitmap
			}
		});
		//注册分享回调
		ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
			
			// The share callbacks take no action on success, error or cancel.
			@Override
			public void onSuccess(ShareRet ret) {
				//分享成功
			}
			@Override
			public void onError(ShareRet ret) {
				//分享失败
			}
			@Override
			public void onCancel(ShareRet ret) {
				//取消分享
			}
		});
	}
	
	
	/**
	 * MTA 统计功能服务配置
	 * 
	 * @param isDebug
	 */
	private void configureStat(boolean isDebug) {

		// Debug builds print stats logs and leave crashes uncaught; other builds capture crashes
		// and send data on app launch.
		if (isDebug) {
			// SDK调试信息开关
			StatConfig.setDebugEnable(true);
			// 开发环境不统计crash
			StatConfig.setAutoExceptionCaught(false);
		} else {
			// 关闭SDK调试信息开关
			StatConfig.setDebugEnable(false);
			// 自动捕获crash
			StatConfig.setAutoExceptionCaught(true);
			// 统计数据发送策略
			StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
		}
	}

	/**
	 * 创建登陆界面
	 * 
	 * @param activity
	 */
	private void initLoginDialog(final Activity activity) {
		// Built once and reused until noticeLogin or doRelease drops it, after which login builds
		// a new one.
		loginDialog = new LoginDialog(activity, sdkFlag);
		// Cancelling the dialog reports result code 2 to the game's EventCallback.
		loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				loginDialogShown = false;
				sdkCallback.onLoginResult("关闭登陆界面", 2);
			}
		});
		loginDialog.setQqLoginClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If an auto-login for the same platform is pending, it is finished at once.
				// Otherwise it is cancelled and logout runs before a fresh login. Example: the
				// held user is "wx" and qq is tapped; logout leaves lastLoginType "", so the check
				// below logs YSDK out again and starts a qq login.
				loginDialogShown = false;
				loginDialog.hide();

				// 已经进行登录了，防止重复登陆
				if (autoLogin) {
					// 如果已经自动登陆了，qq+qq，wx+wx情况，不注销，并隐藏界面
					if (userInfo.loginType.equals("qq")) {
						// The same platform is already authorized, so no new YSDK login starts.
						loginDialog.loginImmediately();

						LogUtil.log("已经授权自动登录，取消qq事件，通知登录");
						return;
						// 如果授权自动登陆的类型与当前点击类型不一样，则取消自动登陆
					} else {
						loginDialog.cancelAutoLogin();
						LogUtil.log("取消自动登录，清除票据");
						logout();
					}
				}

				// 如果上次的登录类型不是qq登陆，则先注销
				if (lastLoginType != null && !lastLoginType.equals("qq")) {
					// Any type other than "qq", including the "" left by logout, logs YSDK out
					// first; a null type skips this.
					YSDKApi.logout();
					lastLoginType = "qq";
					loginByPlatform(0, true);
				} else {
					loginByPlatform(0, false);
				}
				// Saved before the result arrives, so the next login reads "qq" even if this
				// attempt fails; the failure paths in OnLoginNotify call logout, which blanks it
				// again.
				saveLoginType("qq");
				// The login has already started; the toast only informs when the package is
				// missing.
				if (!AppUtils.isPackageInstalled(activity, "com.tencent.mobileqq")) {
					ToastUtils.showShortToast(activity, "未安装QQ");
				}
			}
		});
		loginDialog.setWxLoginClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors the qq handler with "wx" and loginByPlatform(1).
				loginDialogShown = false;
				loginDialog.hide();

				// 已经进行登录了，防止重复登陆
				if (autoLogin) {
					// 如果已经自动登陆了，qq+qq，wx+wx情况，不注销，并隐藏界面
					if (userInfo.loginType.equals("wx")) {
						loginDialog.loginImmediately();
						LogUtil.log("已经授权自动登录，取消wx事件，通知登录");
						return;
						// 如果授权自动登陆的类型与当前点击类型不一样，则取消自动登陆
					} else {
						loginDialog.cancelAutoLogin();
						LogUtil.log("取消自动登录，清除票据");
						logout();
					}
				}

				// 如果上次的登录类型不是微信登陆，则先注销
				if (lastLoginType != null && !lastLoginType.equals("wx")) {
						YSDKApi.logout();
						lastLoginType = "wx";
						loginByPlatform(1, true);
				} else {
					loginByPlatform(1, false);
				}
				// Saved before the result arrives; failure paths blank it through logout.
				saveLoginType("wx");
				// The login still runs when the package is missing; the toast says it continues by
				// scan code.
				if(!isWeChatInstalled){
					ToastUtils.showShortToast(activity, "未安装微信,进行微信扫码登陆");
				}
			}
		});
		// onLogin fires when the dialog completes an auto-login; noticeLogin is sent only if a
		// user with an openid is held.
		loginDialog.setListener(new LoginDialog.LoginListener() {

			@Override
			public void onLogin() {

				loginDialogShown = false;
				LogUtil.log("自动登录发送登录回调");
				if ((userInfo != null && !TextUtils.isEmpty(userInfo.openid))) {
					LogUtil.log("自动登录发送登录回调");
					noticeLogin();
				}
			}

			@Override
			public void onSwitchAccount() {
				// Switching account logs out through onSwitchUser and then puts the platform
				// buttons back.
				LogUtil.log("login dialog onSwitchUser");
				onSwitchUser(YsdkPlatformAdapter.this.activity);
				loginDialog.showLoginButtons();
			}
		});
	}

	/**
	 * 登陆方法
	 * 
	 * @param loginType
	 *            0，qq登陆 1，wx登陆
	 */
	private void loginByPlatform(int loginType, boolean isSwitchAccount) {
		// 0 maps to qq and 1 to wx; each records lastLoginType and starts the YSDK login, whose
		// result arrives in OnLoginNotify. Any other value does nothing.
		switch (loginType) {
		case 0:
			lastLoginType = "qq";
			YSDKApi.login(ePlatform.QQ);
			break;
		case 1:
			lastLoginType = "wx";
			YSDKApi.login(ePlatform.WX);
			break;
		default:
			break;
		}
	}

	@Override
	public void login(Activity activity,SdkLoginInfo sdkLoginData) {
		this.activity = activity;
		LogUtil.log("登陆开始--");
		// Once set it stays true, so from here on login results reach the game.
		if (!loginRequested)
			loginRequested = true;
		// Cleared so the next success is reported even if an earlier one was.
		loginNoticed = false;

		// Reads the persisted type; an empty value (never saved or after logout) becomes null and
		// forces the button dialog.
		lastLoginType = getSavedLoginType();

		if (lastLoginType.equals(""))
			lastLoginType = null;

		LogUtil.log("最后一次登陆type为 " + lastLoginType);

		// 如果登陆界面不存在，则创建
		if (loginDialog == null) {
			//登录窗口为空
			LogUtil.log("qqLoginDialog is null,initLoginDialog");
			initLoginDialog(activity);
		}

		// No saved type or no held user shows the buttons. A held user while autoLogin is true
		// shows a countdown labelled by the saved type. A held user while autoLogin is false shows
		// nothing.
		if (lastLoginType == null) {
			// 走到创建窗口，不走login了
			autoLogin = false;
			loginDialog.show();
			LogUtil.log("qqLoginDialog.show ");
		} else {

			// 如果用户信息不存在则不进行自动登录
			if (userInfo == null) {
				autoLogin = false;
				loginDialog.show();
				LogUtil.log("user is null, qqLoginDialog.show ");
			} else if (autoLogin) {
				LogUtil.log("自动登录，弹出自动登录窗口");
					if(userInfo != null){
						LogUtil.log("user != null 弹出登录窗口 ");
						if(lastLoginType.equals("qq")){
							// Any saved type other than "qq" gets the wx label.
							loginDialog.showAutoLoginCountdown("QQ");
						}else{
							loginDialog.showAutoLoginCountdown("微信");
						}
					}
			
			}
		}
	}

	@Override
	public void charge(Activity activity,SdkChargeInfo sdkChargeInfo) {
		this.activity = activity;

		this.rate = sdkChargeInfo.getRate();
		this.orderId = sdkChargeInfo.getOrderId();

		LogUtil.log("is kkk Pay = " + isThreeKPay);

		// The ThreeKPay route also needs isNewGame; without it the method returns without
		// charging.
		if (isThreeKPay) {
			if (metaDataUtil.isNewGame(this.activity))
				ThreeKPay.charge(activity, sdkChargeInfo, metaDataUtil);
			return;
		} else {

			// Loads the drawable named pay_icon from the app package and passes it to
			// YSDKApi.recharge as PNG bytes.
			Bitmap appIcon = BitmapFactory.decodeResource(activity.getResources(), activity.getResources()
					.getIdentifier("pay_icon", "drawable", activity.getPackageName()));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			appIcon.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] appResData = baos.toByteArray();
			if (appResData != null) {
				Log.d("commonsdk", "图片appResData != null");
			} else {
				Log.d("commonsdk", "图片appResData == null");
			}

			LogUtil.log("getAmount() = " + sdkChargeInfo.getAmount());
			LogUtil.log("getRate() = " + sdkChargeInfo.getRate());

			// money = amount / 100 × rate; for example, amount 600 with rate 10 gives 60.
			final String money = (sdkChargeInfo.getAmount() / 100) * sdkChargeInfo.getRate() + "";
			// The server sequence number serves as the zone id.
			final String zoneId = metaDataUtil.getServerSeqNumString(activity);// 大区 ,
																				// 应用宝回调参数透传

			LogUtil.log("money = " + money);
			LogUtil.log("zoneId = " + zoneId);

			// The extension text is callBackInfo + "||" + openid, which OnPayNotify splits back
			// into app id, order and openid.
			YSDKApi.recharge(zoneId, money, false, appResData, sdkChargeInfo.getCallBackInfo() + "||"
					+ userInfo.openid, new YsdkCallbackListener());
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void reLogin(Activity activity,SdkLoginInfo sdkLoginData) {
		this.activity = activity;
		loginNoticed = false;
		// logout saves an empty type, so the login that follows shows the platform buttons.
		logout();
		login(activity, sdkLoginData);
	}

	@Override
	public boolean showPersonView(Activity activity) {

		return false;
	}

	@Override
	public void controlFlowView(Activity activity,boolean show) {
		this.activity = activity;
	}

	@Override
	public void doRelease(Activity activity) {
		LogUtil.log("YSDKApi.onDestroy");
		YSDKApi.onDestroy(activity);

		// Ends the MTA custom event for the current openid before userInfo is cleared; failures
		// only print.
		if ((userInfo != null && !TextUtils.isEmpty(userInfo.openid))) {
			try {
				StatService.trackCustomEndEvent(this.activity, "userlogout", new String[] { userInfo.openid });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		userInfo = null;

		if (loginDialog != null) {
			loginDialog.dismiss();
		}
		// Cleared so the next login builds a new dialog.
		loginDialog = null;
	}

	/**
	 * @return 返回参数为是否要走自动登陆 true 是，false 否
	 */
	public boolean onSwitchUser(Activity currentActivity) {
		// Logs out and returns true in every case.
		logout();
		return true;
	}

	/**
	 * 组装下单参数，qq3k 渠道先查询支付方式
	 */
	@Override
	public ResultInfo createOrder(SdkChargeInfo sdkChargeInfo, Activity activity) {
		JSONObject params = new JSONObject();
		try {
			params.put("appid", metaDataUtil.getAppId(this.activity) + "");
			params.put("openkey", userInfo.accessToken);
			params.put("openid", userInfo.openid);
			params.put("pf", userInfo.pf);
			params.put("type", environment);
			// Same formula as charge: amount 600 with rate 10 gives 60.
			params.put("saveNum", sdkChargeInfo.getAmount() / 100 * sdkChargeInfo.getRate() + "");
			params.put("zoneid", metaDataUtil.getServerSeqNum(this.activity) + "");
			// Only qq logins send pay_token.
			if (userInfo.loginType.equals("qq")) {
				params.put("login_type", "qq");
				params.put("pay_token", userInfo.payToken);
			} else {
				params.put("login_type", "wx");
			}
			// For the "qq3k" channel a pay-way query decides income_way. An answer of "3k" sets
			// isThreeKPay and omits pfkey; any other answer keeps the channel name and adds pfkey.
			// A null or nonzero-code query result adds pfkey and leaves isThreeKPay false.
			if ("qq3k".equals(getChannelName())) {
				isThreeKPay = false;
				params.put("income_way", getChannelName());
				HashMap<String, String> payWayParams = new HashMap<String, String>();
				payWayParams.put("user_id", sdkChargeInfo.getUid());
				payWayParams.put("amount", sdkChargeInfo.getAmount() + "");
				ResultInfo payWayResult = serverCallback.queryPayWay(getChannelName(), payWayParams);
				if (payWayResult != null && payWayResult.code == 0) {
					try {
						LogUtil.log("payway:" + payWayResult.data);
						if (new JSONObject(payWayResult.data).getString("income_way").equals("3k")) {
							isThreeKPay = true;
						} else {
							isThreeKPay = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (isThreeKPay) {
						params.put("income_way", "3k");
					} else {
						params.put("income_way", getChannelName());
						params.put("pfkey", userInfo.pkey);
					}
				} else {
					params.put("pfkey", userInfo.pkey);
				}
			} else {
				params.put("pfkey", userInfo.pkey);
			}
			params.put("sdk_type", "ysdk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverCallback.requestOrder(params, sdkChargeInfo);
	}

	/**
	 * Serves user, bugly and pay callbacks; each registration creates its own instance, but all of
	 * them read and write the adapter's fields.
	 */
	class YsdkCallbackListener implements BuglyListener, PayListener, UserListener {
		@Override
		public void OnLoginNotify(UserLoginRet ret) {
			Log.d("commonsdk", "YSDKCallback.OnLoginNotify ret.flag=" + ret.flag);

			switch (ret.flag) {

			/*************** 登录需要处理的状态码 ***************/
			case 3100:
				// Flag 3100, logged as token invalid, clears the session and asks the handler to
				// show the dialog.
				Log.d("commonsdk", "Login_TokenInvalid");
				logout();
				loginHandler.sendEmptyMessage(1);
				break;
			// For these flags, logged as platform login errors, the session is cleared. If the
			// game asked for login, failure is reported and a thread asks the handler to show the
			// dialog. Before any login request, the failure stays silent.
			case 1001:
			case 1002:
			case 1003:
			case 2002:
			case 2003:
			case 2004:
				Log.d("commonsdk", "微信 or qq 登陆异常");
				logout();
				if (loginRequested) {
					notifyLoginFailed(-1);
					new Thread(new Runnable() {

						@Override
						public void run() {
							// Up to 10 tries a second apart. Example: the first message shows the
							// dialog and sets loginDialogShown; the next pass sees true, clears it
							// and stops. With no dialog built, all 10 messages are sent.
							for (int i = 0; i < 10; i++) {
								if (loginDialogShown) {
									loginDialogShown = false;
									break;
								}
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								LogUtil.log("延迟1秒，触发登录，次数" + (i + 1));
								loginHandler.sendEmptyMessage(1);
							}

						}
					}).start();
				} else {
					LogUtil.log("启动后自动登录失败，不回调失败");
				}
				break;
			// Any other flag logs out, reports failure even without a login request, and asks for
			// the dialog.
			default:
				Log.d("commonsdk", "ysdk login default");
				logout();
				notifyLoginFailed(-1);
				loginHandler.sendEmptyMessage(1);
				// 拉起登陆界面
				break;

			case 0:

				/*************** 登录成功，将需要的信息保存到全局变量中 ***************/

				// 检测票据，主要是刷新票据
				if (ret.ret != 0) {
					Log.d("commonsdk", "UserLogin error!!!");
					// 退出,删除票据
					logout();
					return;
				}

				// A first login gets a new QQuserInfo. For a held openid, a different openid is
				// treated as another account: it goes to onSwitchAccount without updating the
				// stored tokens.
				if (userInfo == null) {
					userInfo = new QQuserInfo();
				} else if (!TextUtils.isEmpty(userInfo.openid)) {
					// 刷新票据的情况，检测openid是否和上次一致，不一致重新登录
					if (!userInfo.openid.equals(ret.open_id)) {
						Log.d("commonsdk", "票据已刷新，当前的openid 与 自动验证票据返回的openid不一致，重新登录");
						sdkCallback.onSwitchAccount("重新登录", 0);
						return;
					} else {
						LogUtil.log("----------刷新票据，结果如下---------");
						LogUtil.log("ret.tostring=" + ret.toString());
					}
				}

				Log.d("commonsdk", "登陆成功");

				sdkParams = new JSONObject();

				// 保存ticket
				YSDKApi.getLoginRecord(ret);
				// Platform 1 is qq and 2 is wx. The sdkParams app key comes from getAppKey for qq
				// and from the fourth getChargeInfo entry for wx; other values leave loginType
				// unchanged.
				if (ret.platform == 1) {
					LogUtil.log("QQ登录成功");
					userInfo.loginType = "qq";
					lastLoginType = "qq";
					// 拉取手 Q 用户资料
					YSDKApi.queryUserInfo(ePlatform.QQ);

					try {
						sdkParams.put("appkey", metaDataUtil.getAppKey(activity));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (ret.platform == 2) {
					LogUtil.log("微信登录成功");
					userInfo.loginType = "wx";
					lastLoginType = "wx";
					// 拉取微信用户资料
					YSDKApi.queryUserInfo(ePlatform.WX);

					try {
						sdkParams.put("appkey", metaDataUtil.getChargeInfo(activity)[3]);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Copied on every success, so a token refresh replaces the old values.
				userInfo.accessToken = ret.getAccessToken();
				userInfo.payToken = ret.getPayToken();
				userInfo.pf = ret.pf;
				userInfo.pkey = ret.pf_key;
				userInfo.openid = ret.open_id;

				try {
					// appId comes from ysdkconf.ini, read in init.
					sdkParams.put("appid", appId);
					sdkParams.put("openid", userInfo.openid);
					sdkParams.put("openkey", userInfo.accessToken);
					sdkParams.put("platform_api_version", 2);
					sdkParams.put("type", environment);
					sdkParams.put("login_type", userInfo.loginType);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 开始激活统计
				StatService.trackCustomBeginEvent(activity, "userlogin", new String[] { userInfo.openid });

				// 发送广播时将登陆界面关闭
				if (loginDialog != null && loginDialog.isShowing()) {
					// Only hidden here; noticeLogin dismisses and drops it.
					loginDialog.hide();
				}
				// While this user is held, later login calls show the countdown.
				autoLogin = true;
				// 如果游戏未发起登录，不调用登录回调
				if (!loginRequested) {
					// The user is stored but not reported; a later login call offers the countdown
					// instead.
					LogUtil.log("没有调登录事件，就自动登录了，暂停登录回调");
				} else if ((userInfo != null && !TextUtils.isEmpty(userInfo.openid))) {
					noticeLogin();
				}
				// is_realname is set to 1 on every successful login.
				CommonBackLoginInfo.getInstance().is_realname = 1;
				JSONObject obj = new JSONObject();
				try {
					obj.put("user_id", ret.open_id);
					obj.put("login_type", userInfo.loginType);
					obj.put("openkey", ret.getAccessToken());
					obj.put("pay_token", ret.getPayToken());
					obj.put("pfkey", ret.pf_key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				final HashMap<String, String> params = new HashMap<String, String>();
				// The token JSON goes in as a string under "data", next to user_id.
				params.put("data", obj.toString());
				params.put("user_id", ret.open_id);
				// refreshToken runs off the YSDK callback thread.
				new Thread(new Runnable() {
					public void run() {
						serverCallback.refreshToken(params);
					}
				}).start();
				// 平台登陆成功
				break;
			}
		}

		@Override
		public void OnWakeupNotify(WakeupRet ret) {
			LogUtil.log("OnWakeupNotify");
			LogUtil.log(ret.toString() + ":flag:" + ret.flag);

			// Only flag 3302 is ignored; 3301, 3303 and every other flag ask the game to switch
			// account.
			if (3302 == ret.flag) {
				// 3302 不做处理
			} else if (ret.flag == 3303) {
				sdkCallback.onSwitchAccount("切换账号", 0);
			} else if (ret.flag == 3301) {

				sdkCallback.onSwitchAccount("切换账号", 0);
			} else
				sdkCallback.onSwitchAccount("切换账号", 0);
		}

		@Override
		public void OnRelationNotify(UserRelationRet ret) {
			LogUtil.log("OnRelationNotify.relationRet = " + ret.toString());
		}

		@Override
		public String OnCrashExtMessageNotify() {
			Log.d("commonsdk", String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
			Date now = new Date();
			// Returns a line stamped with the current time for each crash report.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			String timeString = dateFormat.format(now);
			return "new Upload extra crashing message for bugly on " + timeString;
		}

		@Override
		public byte[] OnCrashExtDataNotify() {
			// No extra binary data is attached to crash reports.
			return null;

		}

		@Override
		public void OnPayNotify(PayRet ret) {
			LogUtil.log("OnPayNotify ret = " + ret.toString());

			// With ret 0, payState 0 is success; states 1, 2 and -1 report -2 through the handler;
			// any other state does nothing.
			if (0 == ret.ret) {
				switch (ret.payState) {
				case 2:
				case 1:
				case -1:
					loginHandler.sendEmptyMessage(9001);
					break;
				case 0:
					LogUtil.log("UnipayCallBack \n\n" + "resultCode = 0" + "\npayChannel = " + ret.payChannel
							+ "\npayState = " + ret.payState + "\nproviderState = " + ret.provideState + "\nsaveType = "
							+ ret.extendInfo);

					String payOrder = null;

					// 支付返回相关的订单号，透传给自己服务器的信息
					String ysdkExtInfo = new String(ret.ysdkExtInfo).replace("||", ",");
					// Example: callBackInfo "a||b" plus "||o" arrives as "a||b||o", becomes
					// "a,b,o" and gives app id a, order b and openid o. This works only if
					// callBackInfo holds exactly two fields.
					LogUtil.log("newYsdkExtInfo=" + ysdkExtInfo);

					String[] payInfo = ysdkExtInfo.split(",");

					String payAppId = payInfo[0];

					payOrder = payInfo[1];

					String payOrderUserOpenId = payInfo[2];

					LogUtil.log("payAppId=" + payAppId);
					LogUtil.log("payOrder=" + payOrder);
					LogUtil.log("payOrderUserOpenId=" + payOrderUserOpenId);

					JSONObject params = new JSONObject();
					try {
						params.put("resultCode", 0);
						params.put("payChannel", ret.payChannel);
						params.put("payState", ret.payState);
						params.put("providerState", ret.provideState);
						params.put("saveNum", ret.realSaveNum);
						params.put("resultMsg", ret.msg);
						params.put("extendInfo", ret.extendInfo);
						params.put("order_id", payOrder);
						// Reverses charge's formula: save number 60 with rate 10 gives 6.
						params.put("amount", ret.realSaveNum / rate);
						params.put("appid", payAppId);
						params.put("openkey", userInfo.accessToken);
						params.put("openid", payOrderUserOpenId);
						params.put("pf", userInfo.pf);
						params.put("pfkey", userInfo.pkey);
						params.put("type", environment);
						params.put("sdk_type", "ysdk");

						// Platform 1 marks a qq payment, the only case that sends pay_token.
						if (ret.platform == 1) {// 来自qq支付
							params.put("login_type", "qq");
							params.put("pay_token", userInfo.payToken);
						} else {
							params.put("login_type", "wx");
						}
						params.put("zoneid", metaDataUtil.getServerSeqNum(activity));
						params.put("game_version", DeviceInfo.getVersionName(activity));
						params.put("platform_version", getSdkVersion());
						params.put("version", sdkConfig.sdkVersion);
						params.put("platform_api_version", "2");
						params.put("income_way", getChannelName());

						// signParams replaces params; on a JSONException the partly built,
						// unsigned object is reported.
						params = serverCallback.signParams(params);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Success reaches the game later on the handler's thread. reportPayResult runs
					// right away with the params as returned by signParams.
					loginHandler.sendEmptyMessage(9000);
					serverCallback.reportPayResult(params);
					break;
				default:
					break;
				}
			} else {
				// For a nonzero ret, flags 4001 and 4002 only change the log text; each failure
				// reports -2 directly, not through the handler.
				switch (ret.flag) {
				case 4001:
					LogUtil.log("OnPayNotify 用户取消支付 = " + ret.toString());
					break;
				case 4002:
					LogUtil.log("OnPayNotify 支付失败，参数错误 = " + ret.toString());
					break;
				default:
					LogUtil.log("OnPayNotify 支付异常 = " + ret.toString());
					break;
				}

				serverCallback.onPayResult(-2);
			}
		}
	}

	private void logout() {

		// YSDKApi.logout runs only with a user held, but the user, the saved and in-memory type
		// and autoLogin are cleared every time; the empty saved type makes the next login show the
		// buttons.
		if (userInfo != null) {
			YSDKApi.logout();
		}

		userInfo = null;
		lastLoginType = "";
		saveLoginType("");
		 Log.i("commonsdk", "YSDKApi.logout()");
		autoLogin = false;
	}

	private void loadYsdkConfig(Activity activity) {
		try {
			InputStream is = activity.getAssets().open("ysdkconf.ini");
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = null;
			// Each line is trimmed. A line containing QQ_APP_ID sets appId to the text after the
			// first '=', so "QQ_APP_ID=abc" gives "abc". A YSDK_URL line commented out with ';'
			// means test and an active one means online; later matches win.
			while ((line = in.readLine()) != null) {
				if (line.trim().contains("QQ_APP_ID")) {
					appId = line.trim().split("=")[1];
				}
				if (line.trim().equals(";YSDK_URL=https://ysdk.qq.com")) {
					environment = "test";
				} else if (line.trim().equals("YSDK_URL=https://ysdk.qq.com")) {
					environment = "online";
				}
			}
			LogUtil.log("ysdk的 appId = " + appId);
			LogUtil.log("ysdk的环境是 " + environment);

			if (environment == null)
				Log.e("commonsdk", "ysdkconf.ini 配置错误，请检查");

		} catch (IOException e) {
			Log.e("commonsdk", "not find ysdkconf.ini on assets");
			throw new RuntimeException(e);
		}
	}

	protected String getSavedLoginType() {
		// Reads "logintype" from the private "userinfo" preferences, or "" when absent.
		return activity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE).getString("logintype", "");
	}

	protected void saveLoginType(String loginType) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE).edit();
		editor.putString("logintype", loginType);
		// commit writes synchronously, so the value is stored before a following login reads it.
		editor.commit();
	}

	@Override
	public void onStart(Activity activity) {

			
	}

	@Override
	public void onRestart(Activity activity) {
		LogUtil.log("YSDKApi.onRestart");
		YSDKApi.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		LogUtil.log("YSDKApi.onResume");
		// Both YSDK and MTA are told about resume and pause.
		YSDKApi.onResume(activity);
		StatService.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		LogUtil.log("YSDKApi.onPause");
		YSDKApi.onPause(activity);
		StatService.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		LogUtil.log("YSDKApi.onStop");
		YSDKApi.onStop(activity);
	}

	@Override
	public void handleActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
		LogUtil.log("YSDKApi.onActivityResult");
		YSDKApi.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void handleNewIntent(Activity activity,Intent intent) {
		// Later intents go to YSDK, as init does for the launching intent.
		LogUtil.log("YSDKApi.onNewIntent");
		// 处理intent(微信启动app时用的是startActivity，加了此回调)
		YSDKApi.handleIntent(intent);
	}

	@Override
	public String getUserId() {
		// Reads the shared CommonBackLoginInfo, not userInfo.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {
		return "1.4.5_1078";
	}

	@Override
	public String getChannelName() {
		String type = null;
		// Channel 33 gives "yaowanqq", 86 gives "chmsdk" and any other gives null; isNewGame
		// overrides each of these with "qq3k".
		channelId = getChannelId(activity);
		if (channelId == 33) {
			type = "yaowanqq";
		} else if (channelId == 86) {
			type = "chmsdk";
		}
		if (metaDataUtil.isNewGame(activity)) {
			type = "qq3k";
		}
		return type;
	}

	@Override
	public boolean hasExitView() {

		return false;
	}

	private int getChannelId(Activity activity) {
		// Cached once nonzero; a metadata value of 0 is read again on every call.
		if (channelId == 0) {
			channelId = metaDataUtil.getPlatformChannelId(activity);
		}
		return channelId;
	}

	@Override
	public HashMap<String, String> loadParams(Activity activity,String data) {
		return null;
	}

	@Override
	public JSONObject loadJson(Activity activity,String data) {
		// Returns null with no user held; an exception while filling leaves a partial object.
		if (userInfo == null) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("openkey", userInfo.accessToken);
			jsonObj.put("pay_token", userInfo.payToken);
			jsonObj.put("openid", userInfo.openid);
			jsonObj.put("pf", userInfo.pf);
			jsonObj.put("pfkey", userInfo.pkey);
		} catch (Exception e) {
		}
		return jsonObj;
	}

	/**
	 * 打开论坛
	 */
	public void openBbs() {
		LogUtil.log("open ysdk bbs");
		// Delegates to the immersive icon feature named "bbs".
		ImmersiveIconApi.getInstance().performFeature("bbs");
	}

	/**
	 * 通知登录成功，只通知一次
	 */
	void noticeLogin() {
		// Resets only in login() and reLogin(). Between those calls, repeated successes or
		// countdown clicks produce a single onLoginSuccess.
		if (loginNoticed) {
			LogUtil.log("已通知登录，无须重复通知");
			return;
		}
		loginNoticed = true;

		// Dropping the dialog here means the next login builds a fresh one.
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
			loginDialog = null;
			LogUtil.log("noticeLogin  qqLoginDialog.dismiss ");
		}

		// The openid is passed as both of the first two arguments, with sdkParams from the latest
		// success.
		serverCallback.onLoginSuccess(userInfo.openid, userInfo.openid, sdkParams, null, null);
	}
	
	// 弹出登录窗口及分发支付结果
	Handler loginHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that constructs the adapter. Message 1 shows the
			// dialog only if one exists and is not already shown; 9000 reports pay result 0 and
			// 9001 reports -2.
			if (msg.what == 1 && loginDialog != null && !loginDialogShown) {
				// 弹出登录窗口
				loginDialog.show();
				LogUtil.log("登录窗口弹出");
				loginDialogShown = true;
			}
			if (msg.what == 9000) {
				serverCallback.onPayResult(0);
			} else if (msg.what == 9001) {
				serverCallback.onPayResult(-2);
			}
		};
	};

	/**
	 * 通知登录失败
	 * 
	 * @param resultCode
	 */
	void notifyLoginFailed(int resultCode) {
		// Reports -1 to the ChargeCallback.
		serverCallback.onLoginFailed(-1);
	}
	
	@Override
	public void submitExtendData(Activity activity,SdkExtendData sdkExtendData) {		
	}

}
