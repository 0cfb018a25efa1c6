/*
 * Connects a channel SDK's callbacks to the backend. A successful login saves state and starts
 * verification through LoginFlow. Payment and query calls go through the shared SdkDispatcher
 * singleton, and results return to the game through the EventCallback. The Activity, HostConfig
 * and channel proxy are set once and passed into every downstream call, and HostConfig's flag
 * decides which backend client SdkDispatcher uses.
 */
package cn.welmefen.control;

import android.app.Activity;
import android.os.Handler;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.control.http.SdkDispatcher;
import cn.welmefen.control.util.LoginFlow;
import cn.welmefen.control.util.OrderNotifier;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与各SDK交互
 */
public class SdkControl implements ChargeCallback {

	/**
	 * Channel proxy; its getChannelName() labels the login and order notice calls.
	 */
	SdkProxy channelImpl;
	Activity activity;
	EventCallback listener;
	private int channelId;
	private HostConfig hostConfig;

	/**
	 * Every field is set here and never reassigned. The Activity passed in is also the Context
	 * that builds SdkDispatcher if no instance exists yet.
	 */
	public SdkControl(Activity activity, EventCallback listener, SdkProxy channelImpl, HostConfig hostConfig, int channelId) {
		this.activity = activity;
		this.channelImpl = channelImpl;
		this.listener = listener;
		this.hostConfig = hostConfig;
		this.channelId = channelId;
	}

	@Override
	public void onLoginSuccess(String channelUserId, String userName, JSONObject extend, String isChangeUser, Handler notifyHandler) {
		// Starts empty and is filled by saveLoginState. The same map then goes to
		// verifyLoginAsync, so the save must run first.
		HashMap<String, String> extParams = new HashMap<String, String>();
		// 登录验证
		LoginFlow.saveLoginState(activity, channelUserId, userName, channelImpl.getChannelName(), extend, extParams, channelId);

		// A null flag counts as a first login, and it is checked before equals() is called on it.
		if (isChangeUser == null) {
			// 第一次登陆
			CommonBackLoginInfo.getInstance().isChangeUser = false ;
			LoginFlow.verifyLoginAsync(activity, channelImpl.getChannelName(), extParams, notifyHandler, listener, channelImpl, hostConfig);
			return;
		}
		
		// 切换账号，其他取值不做处理
		if(isChangeUser.equals("1")){
			CommonBackLoginInfo.getInstance().isChangeUser = true ;
			LoginFlow.verifyLoginAsync(activity, channelImpl.getChannelName(), extParams, notifyHandler, listener, channelImpl, hostConfig);
			return;
		}
	}

	@Override
	public void onLoginFailed(int errnum) {
		LoginFlow.notifyLoginFailed(activity, listener, errnum);
	}

	@Override
	public ResultInfo requestOrder(JSONObject payInfo, SdkChargeInfo chargeInfo) {
		// Returns whatever the dispatcher's selected client returns, or null when the flag matches
		// none of its cases.
		return SdkDispatcher.getInstance(activity).orderCreate(hostConfig, chargeInfo, payInfo);
	}

	@Override
	public void onPayResult(int payState) {
		LoginFlow.notifyChargeResult(listener, payState);
	}

	@Override
	public void reportPayResult(final JSONObject order) {
		// A null order is dropped without starting a thread.
		if (order == null)
			return;
		// The notice runs on a new thread so the caller returns at once; the result of notifyOrder
		// is not observed here.
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtil.log("notice order to service...");
				OrderNotifier.notifyOrder(activity, channelImpl.getChannelName(), order, hostConfig);
			}
		}).start();
	}

	@Override
	public ResultInfo queryPayWay(String channelName, HashMap<String, String> params) {
		return SdkDispatcher.getInstance(activity).getPayMethod(hostConfig, params);
	}

	@Override
	public JSONObject signParams(JSONObject other) {
		// The dispatcher signs in place, so the returned object is the argument with "key" and
		// "sign" added.
		return SdkDispatcher.getInstance(activity).signParams(other);
	}

	@Override
	public void refreshToken(HashMap<String, String> extendData) {
		SdkDispatcher.getInstance(activity).refreshToken(hostConfig, extendData);
	}

	@Override
	public String postQuXuanSvipState(HashMap<String, String> params) {
		return SdkDispatcher.getInstance(activity).postQuXuanSvipState(hostConfig, params);
	}

	@Override
	public String postQuXuanWeChatState(HashMap<String, String> params) {
		return SdkDispatcher.getInstance(activity).postQuXuanWeChatState(hostConfig, params);
	}

	@Override
	public String postQuXuanQRCodeState(HashMap<String, String> params) {
		return SdkDispatcher.getInstance(activity).postQuXuanQRCodeState(hostConfig, params);
	}

	@Override
	public String postQuXuanInviteState(HashMap<String, String> params) {
		return SdkDispatcher.getInstance(activity).postQuXuanInviteState(hostConfig, params);
	}

	@Override
	public String postQuXuanInviteFunc(HashMap<String, String> extendData) {
		return SdkDispatcher.getInstance(activity).postQuXuanInviteFunc(hostConfig, extendData);
	}

	@Override
	public int getChannelServerId(String serverId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The game's server id is sent under "server_id", and the channel's id is read back from
		// the result data.
		params.put("server_id", serverId);
		ResultInfo info = SdkDispatcher.getInstance(activity).getGameServerId(hostConfig, params);
		// Falls back to 1 when the dispatcher returns null (every flag but KKK) or when data lacks
		// an integer "channel_server_id". For example, data {"channel_server_id":7} gives 7.
		int channelServerId = 1;
		try {
			if (info != null)
				channelServerId = new JSONObject(info.data).getInt("channel_server_id");
		} catch (JSONException e) {
			channelServerId = 1;
			e.printStackTrace();
		}

		return channelServerId;
	}

}
