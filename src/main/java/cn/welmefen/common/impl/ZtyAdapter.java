/*
 * Connects the common SdkProxy, ActivityProxy and ExtendDataProxy interfaces to a channel SDK used
 * through static GameSDK calls. init registers one login listener that serves two roles: a
 * callback with a null session signals that init finished, and one with a session is a completed
 * login. So login() only triggers GameSDK.Login, and its result arrives through the listener set
 * up in init. After login, a message to floatHandler shows the floating view. Role data is
 * reported through the SDK and, separately, encrypted, signed and submitted on a worker thread.
 * The user id, game id and API key are static and shared by all instances.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import java.io.UnsupportedEncodingException;

import mzyw.du.datas.AES;
import mzyw.du.datas.RoleDataSubmit;
import mzyw.du.datas.Rsa;

import org.json.JSONException;
import org.json.JSONObject;

import zty.sdk.game.GameSDK;
import zty.sdk.listener.ChangeUsnListener;
import zty.sdk.listener.ExitListener;
import zty.sdk.listener.ExitQuitListener;
import zty.sdk.listener.GameSDKLoginListener;

public class ZtyAdapter implements ActivityProxy, SdkProxy, ExtendDataProxy{
	private Activity activity;
	private String loginUid;
	/**
	 * Static and set only by a successful login. uploadRoleInfo reads it, and JSONObject.put with
	 * a null value omits the key, so role data sent before login carries no user_id.
	 */
	private static String userId;
	private static String[] initParams;
	private static String gameId;
	private static String apiKey;
	protected ChargeCallback resultCallback;
	private EventCallback initCallback;
	private ManifestMetaReader metaDataUtil;

	@Override
	public void init(Activity context, SdkInitInfo sdkInitInfo, EventCallback initEventCallback, ChargeCallback callback) {
		this.activity = context;
		this.initCallback = initEventCallback;
		metaDataUtil = sdkInitInfo.getMetaDataUtil();
		resultCallback = callback;
		// getZtyIds must return at least two entries: index 0 is the game id and index 1 the API
		// key.
		initParams = metaDataUtil.getZtyIds(context);
		gameId = initParams[0];
		apiKey = initParams[1];
		LogUtil.log("game_id = " + gameId);
		GameSDK.initSDK(context, new GameSDKLoginListener() {
			@Override
			public void onLoginSucess(String account, String name, int uid, String session) {
				if (session == null) {
					initCallback.onInitResult("", 0);
				} else {
					userId = String.valueOf(uid);
					loginUid = name;
					resultCallback.onLoginSuccess(userId, loginUid, null, null, null);
					// Showing the float goes through floatHandler, so it runs on the thread that
					// owns the handler's looper rather than on whichever thread calls the
					// listener.
					floatHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onLoginCancelled() {
				resultCallback.onLoginFailed(-1);
			}
		}, false);
	}

	// 登录成功后显示悬浮窗
	private Handler floatHandler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that constructs this adapter,
		// so the adapter has to be created on a thread with a looper, such as the main thread. Any
		// message shows the float for the current activity.
		@Override
		public void handleMessage(Message msg) {
			GameSDK.showFloat(activity);
			LogUtil.log("handler showfloat");
		}
	};

	@Override
	public void login(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		LogUtil.log("");
		// The login result goes to the listener registered in init, not to this method.
		GameSDK.Login();
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo sdkChargeInfo, Activity context) {
		return null;
	}

	@Override
	public void charge(Activity context, SdkChargeInfo sdkChargeInfo) {
		activity = context;
		int roleLevel = 0;
		try {
			// A non-numeric role level is logged and sent as 0.
			roleLevel = Integer.parseInt(sdkChargeInfo.getRoleLevel());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		sdkChargeInfo.getRate();
		String description = sdkChargeInfo.getProductName();
		// The description falls back to the product name when getDes is empty or null.
		if (!TextUtils.isEmpty(sdkChargeInfo.getDes())) {
			description = sdkChargeInfo.getDes();
		}
		// The amount is divided by 100 with integer division, e.g. 1999 is sent as 19.
		GameSDK.startPay(activity, sdkChargeInfo.getServerId(),
				sdkChargeInfo.getRoleId(), roleLevel,
				sdkChargeInfo.getServerName(), sdkChargeInfo.getRoleName(),
				sdkChargeInfo.getOrderId(), sdkChargeInfo.getAmount() / 100,
				0, description, null);
	}

	@Override
	public void submitExtendData(Activity activity, SdkExtendData extraData) {
		this.activity = activity;
		uploadRoleInfo(extraData);
	}

	@Override
	public boolean showExitView(Activity context) {
		this.activity = context;
		GameSDK.afdfOut(activity, new ExitListener() {
			@Override
			public void onExit(Object arg0) {
				// A confirmed exit reports 0 and the quit-listener path reports 2; showExitView
				// itself returns true at once.
				initCallback.onExitResult("", 0);
			}
		}, new ExitQuitListener() {
			@Override
			public void onExitQuit(Object arg0) {
				initCallback.onExitResult("", 2);
			}
		}, null);
		return true;
	}

	@Override
	public void reLogin(final Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		GameSDK.ChangeUsn(activity, new ChangeUsnListener() {
			@Override
			public void changeUsnSucc(boolean switched) {
				if (switched) {
					GameSDK.ChangeLogin(activity);
				}
			}
		}, true);
	}

	@Override
	public String getChannelName() {
		return "";
	}

	@Override
	public String getSdkVersion() {
		return "3.7.9";
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		GameSDK.getInstance(activity);
		GameSDK.onResume();
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		GameSDK.getInstance(activity);
		GameSDK.onPause();
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
	}

	@Override
	public void handleNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
	}

	@Override
	public void onCreateRole(Activity activity, SdkExtendData extendData) {
		this.activity = activity;
		uploadRoleInfo(extendData);
	}

	@Override
	public void onLevelUp(Activity activity, SdkExtendData extendData) {
		this.activity = activity;
		// Level-up goes through both reporting paths, while role creation and submitExtendData use
		// only the encrypted upload.
		reportRoleInfo(activity,extendData);
		uploadRoleInfo(extendData);
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		this.activity = activity;
		if (show) {
			GameSDK.onResume();
		} else {
			GameSDK.onPause();
		}
	}

	@Override
	public void doRelease(Activity activity) {
		this.activity = activity;
	}

	public static void reportRoleInfo(Activity activity, SdkExtendData extendData) {
		try {
			// Integer.parseInt runs before the SDK call, so a non-numeric level skips this report
			// entirely.
			GameSDK.afdf2Self(extendData.getServceId(), extendData.getServceName(),
			extendData.getRoleName(), Integer.parseInt(extendData.getRoleLevel()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	// 在后台线程中加密并上报角色信息
	public void uploadRoleInfo(final SdkExtendData data) {
		LogUtil.log("game_id = " + gameId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the caller's thread; the server id is mapped through getChannelServerId
				// before it is sent.
				int serverId = resultCallback.getChannelServerId(data.getServceId());
				JSONObject data0 = new JSONObject();
				String extenda_data = "";
				try {
					data0.put("user_id", userId);
					data0.put("game_id", gameId);
					data0.put("ServerId", serverId);
					data0.put("ServerName", data.getServceName());
					data0.put("RoleId", data.getRoleId());
					data0.put("RoleName", data.getRoleName());
					data0.put("RoleLevel", data.getRoleLevel());
					data0.put("RoleVipLv", data.getVipLevel());
					// The record is wrapped as a one-element JSON array and encrypted with apiKey
					// as both AES arguments. It is signed by hashing "data=" + cipher text +
					// "apikey=" + apiKey with no separator, and extenda_data stays empty.
					String json = "[" + data0.toString() + "]";
					String data_encode = AES.getInstance(apiKey, apiKey).encrypt(json.getBytes("UTF8"));
					String sign = Rsa.getMD5("data=" + data_encode + "apikey=" + apiKey);
					Object object = RoleDataSubmit.setRoleInfo(data_encode, gameId, extenda_data, sign);
					LogUtil.log("postRoleResult : " + object.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}
		}).start();
	}
}
