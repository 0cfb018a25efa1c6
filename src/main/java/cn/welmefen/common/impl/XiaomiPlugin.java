/*
 * Adapts the common SDK interfaces to MiCommplatform and MiPushClient. Call order matters:
 * attachApplication builds appInfo from meta data and calls MiCommplatform.Init, and init then
 * reads the app id and key from that appInfo, so init fails with a null appInfo if
 * attachApplication has not run. Login and pay listeners translate SDK codes into private message
 * constants posted to resultHandler, which calls the ChargeCallback or EventCallback stored by
 * init. init registers push only in the main process, and doRelease unregisters it.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.welmefen.common.callback.ActionProxy;
import cn.welmefen.common.callback.ApplicationProxy;
import cn.welmefen.common.callback.CallbackListener;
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

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RewardListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiPlugin implements SdkProxy, ApplicationProxy, ActionProxy {

	private Activity activity;

	protected ChargeCallback loginListener;

	/**
	 * Created in attachApplication; init and resultHandler read its app id.
	 */
	private MiAppInfo appInfo;

	/**
	 * Set only on login code 0, then read by resultHandler to build the login params.
	 */
	private MiAccountInfo accountInfo;

	private ManifestMetaReader metaDataReader;

	private EventCallback callback;
	private String appId;
	private String appKey;

	/**
	 * attachApplication uses the reader given here; init replaces it with the one from initInfo.
	 */
	public XiaomiPlugin(ManifestMetaReader metaDataReader) {
		this.metaDataReader = metaDataReader;
	}

	@Override
	public void init(Activity activity, SdkInitInfo initInfo,
			EventCallback callback, ChargeCallback loginListener) {
		this.activity = activity;
		this.callback = callback;
		this.loginListener = loginListener;

		// 获取meta
		metaDataReader = initInfo.getMetaDataUtil();
		// appInfo comes from attachApplication, which must have run before init.
		appId = appInfo.getAppId();
		appKey = appInfo.getAppKey();

		// Success is reported before push registration and does not depend on it.
		callback.onInitResult("初始化成功", 0);

		// Push is registered only when shouldInit finds this process is the main process.
		if (shouldInit(activity.getApplication())) {
			// 注册push服务
			MiPushClient.registerPush(activity.getApplication(), appId, appKey);
			LogUtil.log("registerPush");
		} else {
			LogUtil.log("unregisterPush");
		}
		// Routes push log output into LogUtil; for the two-argument log only the content string is
		// written.
		Logger.setLogger(activity, new LoggerInterface() {

			@Override
			public void setTag(String tag) {
			}

			@Override
			public void log(String content) {
				LogUtil.log(content);
			}

			@Override
			public void log(String content, Throwable t) {
				LogUtil.log(content);
			}

		});

	}

	@Override
	public void submitExtendData(Activity activity, SdkExtendData data) {
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		LogUtil.log("登陆");
		MiCommplatform.getInstance().miLogin(activity, loginProcessListener);
	}

	private OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
		@Override
		public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
			LogUtil.log(code);
			// Code 0 stores the account and posts SUCCESS, and -102 posts LOGIN_CANCEL. Any other
			// code fails at once on the listener's thread without going through the handler.
			switch (code) {
			case 0:
				XiaomiPlugin.this.accountInfo = accountInfo;
				resultHandler.sendEmptyMessage(SUCCESS);
				break;

			case -102:
				resultHandler.sendEmptyMessage(LOGIN_CANCEL);
				break;

			default:
				loginFailed();
				break;
			}
		}
	};

	void loginFailed() {
		loginListener.onLoginFailed(-1);
	}

	@Override
	public void charge(Activity activity, SdkChargeInfo chargeInfo) {
		this.activity = activity;
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(chargeInfo.getOrderId());
		if (!TextUtils.isEmpty(chargeInfo.getCallBackInfo())) {
			miBuyInfo.setCpUserInfo(chargeInfo.getCallBackInfo());
		}
		// Uses integer division by 100: 1999 becomes 19, and any amount under 100 becomes 0.
		miBuyInfo.setAmount(chargeInfo.getAmount() / 100);
		LogUtil.log("设置商品信息完成");
		try {
			MiCommplatform.getInstance().miUniPay(this.activity, miBuyInfo,
					new OnPayProcessListener() {
						public void finishPayProcess(int code) {
							// Maps pay codes to handler messages: 0 success, -18006 processing,
							// -18004 cancel, -18003 failure. Any other code posts nothing, so the
							// listener gets no pay result.
							switch (code) {
							case 0:
								resultHandler.sendEmptyMessage(PAY_SUCCESS);
								break;
							case -18006:
								// 交易正在处理中
								resultHandler.sendEmptyMessage(PAY_PROCESSING);
								break;
							case -18004:
								// 订单取消
								resultHandler.sendEmptyMessage(SDK_CANCEL);
								LogUtil.log("取消购买");
								break;
							case -18003:
								// 购买失败
								resultHandler.sendEmptyMessage(SDK_FAILURE);
								LogUtil.log("购买失败");
								break;
							default:
								break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private OnPayProcessListener payProcessListener = new OnPayProcessListener() {
		public void finishPayProcess(int code) {
			switch (code) {
			case 0:
				resultHandler.sendEmptyMessage(PAY_SUCCESS);
				break;
			case -18006:
				// 交易正在处理中
				resultHandler.sendEmptyMessage(PAY_PROCESSING);
				break;
			case -18004:
				// 订单取消
				resultHandler.sendEmptyMessage(SDK_CANCEL);
				break;
			case -18003:
				// 购买失败
				resultHandler.sendEmptyMessage(SDK_FAILURE);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Built with the no-argument constructor, so results are handled on the Looper of the thread
	 * that constructed the plugin. SUCCESS needs accountInfo, otherwise the login fails; the login
	 * params carry appid, session and uid. SDK_CANCEL and SDK_FAILURE both report -2, while
	 * PAY_PROCESSING reports 0 like PAY_SUCCESS. LOGOUT and LOGOUT_FAIL go to the EventCallback.
	 */
	private Handler resultHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				if (accountInfo != null) {

					JSONObject params = new JSONObject();
					try {
						params.put("appid", appInfo.getAppId());
						params.put("session", accountInfo.getSessionId());
						params.put("uid", accountInfo.getUid());
						LogUtil.log("uid=" + accountInfo.getUid());
						loginListener.onLoginSuccess(""+accountInfo.getUid(), accountInfo.getNikename(), params,
								null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					loginFailed();
				}
				break;
			case LOGIN_CANCEL:
				loginFailed();
				break;
			case SDK_CANCEL:
				loginListener.onPayResult(-2);
				break;
			case SDK_FAILURE:
				loginListener.onPayResult(-2);
				break;
			case PAY_SUCCESS:
				loginListener.onPayResult(0);
				break;
			case LOGOUT:
				callback.onLogoutResult("注销成功", 0);
				break;
			case LOGOUT_FAIL:
				callback.onLogoutResult("注销失败", -1);
				break;
			case PAY_PROCESSING:
				loginListener.onPayResult(0);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Message codes for resultHandler; they only need to differ from each other.
	 */
	private static final int SUCCESS = 10000;
	private static final int LOGOUT = 30000;
	private static final int LOGOUT_FAIL = 40000;
	private static final int PAY_SUCCESS = 60000;
	private static final int SDK_FAILURE = 80000;
	private static final int SDK_CANCEL = 70000;
	private static final int PAY_PROCESSING = 90000;
	private static final int LOGIN_CANCEL = 20000;

	@Override
	public boolean showExitView(Activity activity) {

		MiCommplatform.getInstance().miAppExit(activity,
				new OnExitListner() {

					public void onExit(int code) {
						// Only code 10001 reports an exit; other codes leave the callback
						// untouched.
						if (code == 10001) {
							// CP游戏退出

							callback.onExitResult("游戏退出", 0);
						}
					}
				});
		// Returning true reports the exit view as handled here, which matches hasExitView.
		return true;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return true;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {

	}

	@Override
	public void doRelease(Activity activity) {
		this.activity = activity;
		// 移除push服务
		MiPushClient.unregisterPush(activity.getApplication());
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo,
			Activity activity) {
		return null;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {
		return "2.0.2_11677";
	}

	@Override
	public String getChannelName() {
		return "mi";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void attachBaseContext(Application application, Context base) {
	}

	@Override
	public void attachApplication(Application application) {
		appInfo = new MiAppInfo();
		// A null key array reports failure and skips Init; otherwise index 0 is the app id and
		// index 1 is the key.
		String[] key = metaDataReader.getAppIdAndKey(application);
		if (key == null) {
			callback.onInitResult("初始化失败", -1);
			return;
		}
		appInfo.setAppId(key[0]);
		appInfo.setAppKey(key[1]);
		MiCommplatform.setNeedCheckPayment(false);
		MiCommplatform.Init(application, appInfo);
	}

	@Override
	public void initWelcomeActivity(Activity activity,
			final CallbackListener listener) {
		MiCommplatform.getInstance().checkBonus(activity,
				new RewardListener() {
					@Override
					public void onSuccess(String url, String urlToast,
							boolean bReward) {
						LogUtil.log("mi checkBonus onSuccess isReward="
								+ bReward);
						// Only a true reward sets the shared isReward flag; a false result never
						// clears it.
						if (bReward) {
							CommonBackLoginInfo.getInstance().isReward = true;
						}
					}

					@Override
					public void onError(int errorCode) {
						LogUtil.log("mi checkBonus onError");
					}
				});

	}

	// 判断当前是否运行在主进程
	private boolean shouldInit(Application app) {
		// Returns true only when a running process has this pid and a name equal to the package
		// name, so secondary processes skip push registration.
		ActivityManager am = ((ActivityManager) app
				.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = app.getPackageName();
		LogUtil.log("shouldInit: mainProcessName = " + mainProcessName);
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

}
