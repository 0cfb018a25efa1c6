/*
 * Overview: init keeps the activity, both result callbacks and the manifest reader, and later
 * calls read them. Each call hands work to the QQ5Sdk singleton and turns the SDK's answers into
 * numeric codes for the game. Login and reLogin feed one shared LoginCallbackImpl, which packs
 * appid, userid and token into a JSON object before it reports success. Pay results become 0 or
 * -2, and exit becomes 0. Role data reaches the SDK only once CommonBackLoginInfo holds a user id.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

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
import cn.welmefen.common.util.ManifestMetaReader;

import com.qq5sdk.api.EnterGameCallBack;
import com.qq5sdk.api.ExitCallBack;
import com.qq5sdk.api.LoginCallBack;
import com.qq5sdk.api.PayCallBack;
import com.qq5sdk.api.QQ5Sdk;
import com.qq5sdk.api.SplashDismissCallBack;
import com.qq5sdk.api.SwitchAccountCallBack;
import com.qq5sdk.api.UpdateLevelCallBack;

import org.json.JSONObject;

/**
 * Adapter that routes the game's init, login, pay, exit and role calls to QQ5Sdk. Results go back
 * through the two callbacks stored in init, so init must run before any other method.
 */
public class QQ5SdkImpl implements ActivityProxy, SdkProxy, ExtendDataProxy {

	/**
	 * Receives login and pay results. It stays null until init runs.
	 */
	protected ChargeCallback gameCallback;
	/**
	 * Receives init and exit results. Init success is only reported when the splash screen is
	 * dismissed.
	 */
	private EventCallback sdkCallback;
	/**
	 * Supplies the app id and key to QQ5Sdk.init, and the app id again when login succeeds.
	 */
	private ManifestMetaReader metaDataUtil;
	/**
	 * Holds the most recent activity passed to any method. LoginCallbackImpl reads it to look up
	 * the app id.
	 */
	private Activity activity;

	@Override
	public void init(Activity activity, SdkInitInfo sdkInitInfo,
			EventCallback sdkCallback, ChargeCallback chargeCallback) {
		// 初始化
		this.activity = activity;
		this.sdkCallback = sdkCallback;
		this.gameCallback = chargeCallback;
		this.metaDataUtil = sdkInitInfo.getMetaDataUtil();
		int orientation = 1;
		if (sdkInitInfo.isLandScape()) {
			orientation = 2;
		}
		// The app id is turned into a string by concatenation. Init is not reported when this call
		// returns, only when the splash dismiss callback fires.
		QQ5Sdk.getInstance().init(
				activity, // Activity对象
				orientation, // 1表示竖屏，2表示横屏
				metaDataUtil.getAppId(activity) + "",
				metaDataUtil.getAppKey(activity),
				false,
				new SplashDismissCallBack() {
							@Override
							public void onDismiss() {
								// Code 0 is the only init result this class ever sends.
								QQ5SdkImpl.this.sdkCallback.onInitResult("初始化成功", 0);
							}
						});

		// Debug output is switched off after init, whatever the init info says.
		QQ5Sdk.getInstance().setDebugEnabled(false);
	}

	// 登陆
	LoginCallbackImpl loginCallback = null;

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// One login callback is created on first use and shared with the re-login in reLogin.
		if (loginCallback == null) {
			loginCallback = new LoginCallbackImpl();
		}
		// The result arrives asynchronously through LoginCallbackImpl, not as a return value.
		QQ5Sdk.getInstance().login(activity, loginCallback);
	}

	// 支付
	@Override
	public void charge(Activity activity, SdkChargeInfo chargeInfo) {
		this.activity = activity;
		// The amount is divided by 100 as an integer before being sent as a string. For example,
		// 650 becomes "6" and the remainder is dropped. The charge info's callback info is passed
		// through unchanged.
		QQ5Sdk.getInstance().onPay(
				activity,
				chargeInfo.getOrderId(),
				chargeInfo.getChargeMount() + "",
				chargeInfo.getProductName(),
				chargeInfo.getAmount() / 100 + "", chargeInfo.getCallBackInfo(),
				new PayCallBack() {
					@Override
					public void success(String status) {
						QQ5SdkImpl.this.gameCallback.onPayResult(0);
					}

					@Override
					public void failed(String msg) {
						// Failure and cancel both map to -2, so the game sees the same code for
						// each.
						QQ5SdkImpl.this.gameCallback.onPayResult(-2);
					}

					@Override
					public void cancel() {
						QQ5SdkImpl.this.gameCallback.onPayResult(-2);
					}
				});
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Only the SDK's exit() is reported, as code 0. This method returns true at once, before
		// the user has chosen anything.
		QQ5Sdk.getInstance().handleBackAction(activity, new ExitCallBack() {
			public void exit() {
				QQ5SdkImpl.this.sdkCallback.onExitResult("游戏退出", 0);
			}
		});
		return true;
	}

	// 切换账号(登出)
	@Override
	public void reLogin(final Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		QQ5Sdk.getInstance().switchAccount(activity, new SwitchAccountCallBack() {
			@Override
			public void finish() {
				// After the account switch finishes, login runs again with the shared callback, so
				// success or failure reaches gameCallback the same way as in login.
				if (loginCallback == null) {
					loginCallback = new LoginCallbackImpl();
				}
				// Login is called with the shared callback, so a switched account reports through
				// gameCallback just as a first login does.
				QQ5Sdk.getInstance().login(activity, loginCallback, false);
			}
		});
	}

	/**
	 * A non-static inner class, so it reads the outer metaDataUtil, activity and gameCallback at
	 * the time each callback fires.
	 */
	class LoginCallbackImpl implements LoginCallBack {
		// 登录成功
		@Override
		public void success(String userId, String userName, String token) {

			// If any put throws, the exception is ignored and onLoginSuccess still runs with
			// whatever keys were added.
			JSONObject data = new JSONObject();
			try {
				data.put("appid", metaDataUtil.getAppId(activity) + "");
				data.put("userid", userId);
				data.put("token", token);
			} catch (Exception e) {
			}

			// The user id and name come straight from QQ5Sdk. The last two arguments are always
			// null.
			QQ5SdkImpl.this.gameCallback.onLoginSuccess(userId, userName, data, null, null);
		}

		// 登录失败
		@Override
		public void failed(String msg) {

			QQ5SdkImpl.this.gameCallback.onLoginFailed(-1);
		}

		/**
		 * An exit from the login UI is reported the same way as a failed login, with code -1.
		 */
		public void exit() {

			QQ5SdkImpl.this.gameCallback.onLoginFailed(-1);
		}

	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		// No personal-center view is offered. The only effect is recording the activity.
		return false;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		this.activity = activity;
	}

	@Override
	public void doRelease(Activity activity) {

	}

	@Override
	public void submitExtendData(final Activity activity,final SdkExtendData extendData) {
		// TextUtils.isEmpty is true for both null and "", so role data is dropped until a user id
		// has been stored.
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			return;
		}
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// enterGame runs on a fresh thread with its own Looper. The Looper is quit before
				// Looper.loop(), which runs what is queued and returns, so the thread ends.
				Looper.prepare();
				// Both EnterGameCallBack methods are empty, so the outcome is not passed on to the
				// game.
				QQ5Sdk.getInstance().enterGame(extendData.getServceId(),
						extendData.getServceName(), extendData.getRoleId(),
						extendData.getRoleName(), extendData.getRoleLevel(),
						new EnterGameCallBack() {
							@Override
							public void success() {
							}

							@Override
							public void failed(String msg) {
							}
						});
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
		return null;
	}

	@Override
	public void onCreateRole(Activity activity, SdkExtendData extendData) {

	}

	@Override
	public void onLevelUp(Activity activity, SdkExtendData extendData) {
		// Unlike submitExtendData, this runs on the caller's thread and does not check for a user
		// id. Its results are ignored.
		QQ5Sdk.getInstance().updateLevel(extendData.getRoleName(),
				extendData.getRoleLevel(), new UpdateLevelCallBack() {
					@Override
					public void success() {
					}

					@Override
					public void failed(String msg) {
					}
				});

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void handleActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Activity results are forwarded whole, so QQ5Sdk can finish flows it started through its
		// own activities.
		QQ5Sdk.getInstance().handlerActivityResult(requestCode, resultCode,
				data);
	}

	@Override
	public void handleNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public String getUserId() {
		// This class never writes the user id; it only reads it from the shared
		// CommonBackLoginInfo singleton.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {
		return "1.1.0";
	}

	@Override
	public String getChannelName() {
		return "szmy";
	}

	@Override
	public boolean hasExitView() {
		// True matches showExitView, which always shows the SDK's back-action dialog.
		return true;
	}

}
