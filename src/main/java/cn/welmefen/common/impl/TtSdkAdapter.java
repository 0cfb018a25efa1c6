/*
 * Connects the common proxies to TTSDKV2 for login, payment, role reporting, exit and activity
 * lifecycle. init starts the SDK, and once it succeeds, registers the logout listener and reports
 * the init result. createOrder asks the server for an order and keeps the returned token, which
 * charge then sends to the SDK as the payment's ts. Lifecycle calls are forwarded to the SDK, and
 * each one stores its activity, which the logout listener, createOrder and submitRoleInfo later
 * use. Login and payment results go to resultCallback, while init, logout and exit results go to
 * callback.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.welmefen.common.callback.ActivityProxy;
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
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.wett.cooperation.container.SdkCallback;
import com.wett.cooperation.container.TTSDKV2;
import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter from the common proxy interfaces to TTSDKV2. The pendingLogin and switchingAccount flags
 * pass logout state between reLogin and the SDK logout listener.
 */
public class TtSdkAdapter implements ActivityProxy, SdkProxy,
		ApplicationProxy, ExtendDataProxy {

	/**
	 * Holds the latest activity from any entry point. The logout listener, createOrder and
	 * submitRoleInfo read it.
	 */
	private Activity activity;
	private EventCallback callback;
	private ManifestMetaReader metaDataUtil;
	/**
	 * Empty until createOrder succeeds, and reset to empty when an order comes back without data.
	 * If ext has no token, the previous value is left as it was.
	 */
	private String token = "";

	/**
	 * Set by reLogin before it asks the SDK to log out, so the logout listener logs in again
	 * instead of reporting an account switch. The listener clears it once used.
	 */
	boolean pendingLogin = false;
	/**
	 * Set when the SDK logs out without reLogin asking. The next reLogin then only logs in,
	 * because the SDK session is already gone.
	 */
	boolean switchingAccount = false;

	@Override
	public void init(Activity activity, SdkInitInfo initinfo,
			EventCallback callback, ChargeCallback resultCallback) {
		this.activity = activity;
		this.callback = callback;
		this.resultCallback = resultCallback;
		metaDataUtil = initinfo.getMetaDataUtil();
		// 2 for landscape, 1 for portrait
		int screenOrientation = initinfo.isLandScape() ? 2 : 1;
		// An empty GameInfo is passed, and nothing in it is set here.
		GameInfo gameinfo = new GameInfo();

		TTSDKV2.getInstance().init(activity, gameinfo, false,
				screenOrientation, new SdkCallback<String>() {

					@Override
					protected boolean onResult(int resultcode, String resultMsg) {
						// On success, onCreate runs and the logout listener is registered before
						// success is reported, so any logout from then on reaches the flag logic.
						if (resultcode == 0) {
							TTSDKV2.getInstance().onCreate(TtSdkAdapter.this.activity);
							TTSDKV2.getInstance().setLogoutListener(
									new SdkCallback<String>() {
										@Override
										protected boolean onResult(int resultCode,
												String resultMsg) {
											if (resultCode == 0) {
												LogUtil.log("logout成功");

												// a logout started by reLogin logs in again, any other one is reported as an account switch
												if (pendingLogin) {
													pendingLogin = false;
													LogUtil.log("doing login");
													// A null loginInfo is passed, which login does not
													// read.
													login(TtSdkAdapter.this.activity,
															null);
												}else{
													switchingAccount = true;
													TtSdkAdapter.this.callback.onLogoutResult("切换账号", 0);
												}

												
											} else {
												// A failed logout only logs a message. pendingLogin
												// stays set, so the next successful logout logs in
												// again.
												LogUtil.log("logout失败");
											}
											return false;
										}
									});

							TtSdkAdapter.this.callback.onInitResult("初始化成功", 0);
						} else {

							TtSdkAdapter.this.callback.onInitResult("初始化失败", -1);
						}
						return false;
					}
				});

	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		TTSDKV2.getInstance().login(activity, "TT", new SdkCallback<String>() {

			@Override
			protected boolean onResult(int resultCode, String resultMsg) {

				if (resultCode == 0) {

					// These values are read from the SDK after a successful login. uid becomes the
					// user id, and all three are sent in ext.
					String gameId = TTSDKV2.getInstance()
							.getGameId();
					String uid = TTSDKV2.getInstance().getUid();
					String session = TTSDKV2.getInstance().getSession();
					
					JSONObject ext = new JSONObject();

						try {
							ext.put("uid", uid);
							ext.put("gameId", gameId);
							ext.put("sid", session);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					

					resultCallback.onLoginSuccess(uid,
							"", ext, null, null);
				} else {
					
					// Every nonzero SDK code is reported as -1.
					resultCallback.onLoginFailed(-1);
				}

				return false;
			}
		});
	}

	@Override
	public void charge(Activity activity, SdkChargeInfo info) {
		
		PayInfo payInfo = new PayInfo();
		payInfo.setRoleId(info.getRoleId());
		payInfo.setRoleName(info.getRoleName());
		payInfo.setBody(AppUtils.getDescription(info));

		// Float division, so for example 550 becomes 5.5.
		payInfo.setCpFee(info.getAmount()/100.0f);
		payInfo.setCpTradeNo(info.getOrderId());
		// serverId must be a decimal integer string. Otherwise parseInt throws here, before the
		// SDK pay call.
		payInfo.setServerId(Integer.parseInt(info.getServerId()));
		payInfo.setServerName(info.getServerName());
		payInfo.setExInfo(info.getCallBackInfo());

		payInfo.setSubject(info.getProductName());
		
		
		
		payInfo.setPayMethod("ALL");
		payInfo.setChargeDate(new Date().getTime());
		// The token from the preceding createOrder. If no order was created, an empty string is
		// sent.
		payInfo.setTs(token);		
		
		TTSDKV2.getInstance().pay(activity, payInfo, new SdkCallback<String>() {

			@Override
			protected boolean onResult(int resultCode, String resultMsg) {
				if (resultCode == 0) {
					resultCallback.onPayResult(0);
				} else {
					resultCallback.onPayResult(-2);
				}
				return true;
			}
		});

	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		if (switchingAccount) {
			switchingAccount = false;
			login(activity, null);
		} else {
			pendingLogin = true;
			TTSDKV2.getInstance().logout(activity);
		}

	}

	@Override
	public boolean showExitView(Activity activity) {
		// uninit reports 0 on success and 2 otherwise through callback. Returning true tells the
		// caller that the exit is handled here.
		TTSDKV2.getInstance().uninit(activity, new SdkCallback<String>(){

			@Override
			protected boolean onResult(int resultCode, String resultMsg) {
				if (resultCode == 0) {
					
					callback.onExitResult("退出游戏", 0);
				} else {
					
					callback.onExitResult("继续游戏", 2);
				}
				return false;
			}
		});
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		// The floating view is shown or hidden only while the SDK reports a logged-in user.
		// Otherwise the call does nothing.
		if (TTSDKV2.getInstance().isLogin()) {
			if (show) {				
				TTSDKV2.getInstance().showFloatView(activity);
			} else {				
				TTSDKV2.getInstance().hideFloatView(activity);
			}
		}
	}

	@Override
	public void doRelease(Activity activity) {
		this.activity = activity;
		TTSDKV2.getInstance().onDestroy(activity);

	}

	@Override
	public void submitExtendData(final Activity activity,
			final SdkExtendData data) {
		this.activity = activity;

		// Runs on a new thread with its own Looper so that SDK code can create Handlers there.
		// Calling quitSafely before loop lets loop handle only the messages already queued by the
		// submit and then return, which ends the thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				submitRoleInfo("enter", data);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();

	}

	/**
	 * Scene is "enter", "create" or "upgrade". Server id, role level, VIP level and power are
	 * parsed as numbers. A non-numeric value is caught and logged, and nothing is submitted.
	 */
	private void submitRoleInfo(String scene, SdkExtendData data) {

		// Extra role data goes to the SDK as one JSON string next to the typed arguments.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("scene_Id", scene);
		map.put("zoneId", data.getServceId());
		map.put("balance", data.getUserMoney());
		map.put("Vip", data.getVipLevel());
		map.put("partyName", data.getPartyname());
		String extend = new JSONObject(map).toString();

		try {
			TTSDKV2.getInstance().submitGameRoleInfo(activity, scene,
					Integer.parseInt(data.getServceId()), data.getServceName(), data.getRoleId(),
					data.getRoleName(), Integer.parseInt(data.getRoleLevel()),
					Integer.parseInt(data.getVipLevel()),
					Long.parseLong(data.getPower()), extend);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server for an order through requestOrder. State becomes true only when the returned
	 * data has "ext". ext.token is kept in token for charge.
	 */
	@Override
	public ResultInfo createOrder(SdkChargeInfo info, Activity activity) {
		// If the JSON data cannot be parsed, the exception skips setState and setMsg, and the raw
		// result is still returned.
		ResultInfo result = null;
		try {
			JSONObject order_info = new JSONObject();
			order_info.put("body", AppUtils.getDescription(info));			
			// Uses the same float division as charge, so the server and the SDK receive the same
			// fee.
			order_info.put("cpFee", info.getAmount() / 100.0f);
			// Uses the activity stored by an earlier call, not the activity parameter.
			order_info.put("gameId", metaDataUtil.getAppId(this.activity));	
			order_info.put("roleId", info.getRoleId());
			order_info.put("roleName", info.getRoleName());
			order_info.put("serverId", info.getServerId());
			order_info.put("serverName", info.getServerName());
			order_info.put("subject", info.getProductName());
			order_info.put("userId", getUserId());
			result = resultCallback.requestOrder(order_info, info);
			// When there is no result or no data, the order id is cleared and the state set to
			// false, so the order counts as failed.
			if (result == null || TextUtils.isEmpty(result.data)) {
				token = "";
				info.setOrderId("");
				info.setState(false);
			}else{
				JSONObject obj =new JSONObject(result.data);
				// the token from "ext" is passed to the TT payment
				if (obj.has("ext")) {
					info.setState(true);
					JSONObject objExt = obj.getJSONObject("ext");				
					if (objExt.has("token")) {
						token = objExt.getString("token");
					}
				}else{
					info.setState(false);
				}
			}
			// The server message is copied for both success and failure whenever a result came
			// back.
			if (result != null) {
				info.setMsg(result.msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {
		return "2.1.1-V500-C110";
	}

	@Override
	public String getChannelName() {
		return "tt";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void attachApplication(Application application) {
		// Hands the Application to the SDK before any activity exists.
		TTSDKV2.getInstance().prepare(application);

	}

	@Override
	public void attachBaseContext(Application application, Context baseContext) {
	}

	@Override
	public void onCreateRole(Activity activity, SdkExtendData data) {
		this.activity = activity;
		// Unlike submitExtendData, this submits on the caller's thread.
		submitRoleInfo("create", data);
	}

	@Override
	public void onLevelUp(Activity activity, SdkExtendData data) {
		this.activity = activity;
		// Also submits on the caller's thread, with the scene "upgrade".
		submitRoleInfo("upgrade", data);
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		TTSDKV2.getInstance().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		TTSDKV2.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		TTSDKV2.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		TTSDKV2.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		TTSDKV2.getInstance().onStop(activity);
	}

	@Override
	public void handleActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		TTSDKV2.getInstance().onActivityResult(activity, requestCode,
				resultCode, data);
	}

	@Override
	public void handleNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		// The SDK receives only the intent, not the activity.
		TTSDKV2.getInstance().onNewIntent(intent);

	}

	/**
	 * Set in init. Login, payment and order requests go through it.
	 */
	ChargeCallback resultCallback;

}
