/*
 * Reports charge and login results through an EventCallback and keeps login state in the shared
 * CommonBackLoginInfo singleton. saveLoginState fills that singleton and the verification params.
 * verifyLoginAsync then sends those params to the server on a new thread, copies the returned
 * fields into the singleton, and reports success or failure. On success it also posts message 200
 * to the Handler and calls OrderNotifier.notifyLogin. Every path writes the same singleton, so
 * fields from an earlier login stay unless they are overwritten.
 */
package cn.welmefen.control.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.DataProxy;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackChargeInfo;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ToastUtils;
import cn.welmefen.control.HostConfig;
import cn.welmefen.control.http.SdkDispatcher;
import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFlow {

	/**
	 * Maps status 0 to statusCode 0 and any other value to -2; for example, status 1 gives -2. The
	 * callback is skipped when it is null.
	 */
	public static void notifyChargeResult(EventCallback eventCallback, int status) {
		CommonBackChargeInfo commonBackChargeInfo = new CommonBackChargeInfo();
		if (status == 0) {
			commonBackChargeInfo.statusCode = 0;
			commonBackChargeInfo.desc = "充值流程完成";
		} else {
			commonBackChargeInfo.statusCode = -2;
			commonBackChargeInfo.desc = "充值流程未完成";
		}
		if (null != eventCallback) {
			eventCallback.onChargeResult(commonBackChargeInfo.toString(), commonBackChargeInfo.statusCode);
		}
	}
	
	/**
	 * isLogined is set only after the callback returns, so the callback still sees the previous
	 * value. loginCallback must be non-null.
	 */
	private static void onLoginSuccess(Activity activity, CommonBackLoginInfo data, EventCallback loginCallback) {
		LogUtil.log(data.toString());
		if (AppUtils.hasBuglySdk(activity)) {
			BuglyHelper.setUserId(data.userId);
		}
		loginCallback.onLoginResult(data.toString(),  data.statusCode);
		CommonBackLoginInfo.getInstance().isLogined = true;
	}
	
	/**
	 * Clears the identity fields but leaves userName and session data as they were. The timestamp
	 * becomes the current time in milliseconds, as a string. loginCallback must be non-null.
	 */
	public static void notifyLoginFailed(Activity activity, EventCallback loginCallback, int status) {
		CommonBackLoginInfo backLoginInfo = CommonBackLoginInfo.getInstance();
		backLoginInfo.userId = "";
		backLoginInfo.timestamp = System.currentTimeMillis() + "";
		backLoginInfo.statusCode = status;
		backLoginInfo.guid = "";
		backLoginInfo.cp_ext = "";
        backLoginInfo.new_sign = "";
		LogUtil.log("ShowLoginFail=" + backLoginInfo.toString());
		loginCallback.onLoginResult(backLoginInfo.toString(),  backLoginInfo.statusCode);
	}
	
	/**
	 * verifyParams must be non-null. Its "data" entry and hasCheck = true are set only when
	 * verifyData is present.
	 */
	public static void saveLoginState (final Activity activity, String userId, 
			String userName, 
			String channelName, 
			JSONObject verifyData, 
			HashMap<String, String> verifyParams, 
			int channelId) {
		CommonBackLoginInfo.getInstance().userId = userId;
		if (userName == null) userName = "";
		CommonBackLoginInfo.getInstance().userName = userName;
		CommonBackLoginInfo.getInstance().statusCode = 0;
		// hasCheck is reset first, so a call without verifyData clears a flag left by an earlier
		// login.
		CommonBackLoginInfo.getInstance().hasCheck = false;
		CommonBackLoginInfo.getInstance().platformChanleId = channelId;
		if (verifyData != null) {
			CommonBackLoginInfo.getInstance().setSessionData(verifyData);
			CommonBackLoginInfo.getInstance().hasCheck = true;
			verifyParams.put("data", verifyData.toString());
		}
		// user_id is always put and replaces any earlier value; a null userId is stored as a null
		// map value.
		verifyParams.put("user_id", userId);
	}

	public static void verifyLoginAsync(final Activity activity, final String channelName,
			final HashMap<String, String> params, final Handler handler, final EventCallback callback,
			final SdkProxy sdkProxy, final HostConfig hostConfig) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Gives this worker thread a message queue, so code run here that needs a Looper,
				// such as creating a Handler, can work.
				Looper.prepare();
				ResultInfo result = SdkDispatcher.getInstance(activity).userLoginVerify(hostConfig, params);

				// Success needs code 0 and non-empty data. Anything else takes the failure path
				// with status -1.
				if (result.code == 0 && !TextUtils.isEmpty(result.data)) {
					JSONObject dataObject;
					String ext = null;
					// A JSONException stops copying at the first missing key. Fields after it keep
					// their old values, and the flow still goes on to onLoginSuccess.
					try {
						dataObject = new JSONObject(result.data);
						CommonBackLoginInfo.getInstance().userId = dataObject.getString("user_id");
						CommonBackLoginInfo.getInstance().guid = dataObject.getString("guid");
						CommonBackLoginInfo.getInstance().cp_ext = dataObject.getString("cp_ext");
						CommonBackLoginInfo.getInstance().new_sign = dataObject.getString("new_sign");
						CommonBackLoginInfo.getInstance().timestamp = dataObject.getString("timestamp");
						if (dataObject.has("ext")) {
							// An "ext" equal to "[]" is treated as absent, so the handler gets a
							// bare message 200.
							if (!dataObject.getString("ext").equals("[]")) {
								ext = dataObject.getString("ext");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					LoginFlow.onLoginSuccess(activity, CommonBackLoginInfo.getInstance(), callback);
					if (hostConfig.flag == SdkFlag.KKK) {
						CommonSdkManger.getInstance().onEvent(activity, CommonEvent.SDK_USER_LOGIN, null);
					}
					if (handler != null) {
						if (ext != null) {
							Message msg = new Message();
							msg.what = 200;
							Bundle bundle = new Bundle();
							bundle.putString("data", ext);
							msg.setData(bundle);
							// 发送消息
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(200);
						}
					}
					JSONObject payJson = null;
					// Only a DataProxy supplies pay data; otherwise payJson stays null. sdkProxy
					// must be non-null for getChannelName below.
					if (sdkProxy instanceof DataProxy) {
						payJson =  ((DataProxy)sdkProxy).loadJson(activity, null);
					}
					OrderNotifier.notifyLogin(activity, sdkProxy.getChannelName(), payJson, hostConfig);
				} else {
						Log.e("commonsdk", "login err "+ result.msg);
						notifyLoginFailed(activity, callback, -1);
						ToastUtils.showShortToast(activity, result.msg);
				}

				// Quit first: loop() runs what the work queued, then returns and the thread ends.
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}
	
	
}
