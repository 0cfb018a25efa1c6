/*
 * Bridges the common proxy calls to ShouMengSDKManager. init stores the activity and both
 * callbacks, then registers sdkListener, and later login, pay, logout, exit and init results come
 * back through that listener. The listener reads uiCallback, loginPayCallback and activity, so
 * init must run before any SDK result arrives. userId is set on a successful login and gates the
 * float toggle in controlFlowView. gameLogoutPending lets onLogout tell a logout started by
 * reLogin from one started inside the SDK's float ball.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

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
import cn.welmefen.common.util.LogUtil;

import com.sdklm.entity.CallbackInfo;
import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;
import com.sdklm.shoumeng.sdk.app.GameApplication;
import com.sdklm.shoumeng.sdk.game.ShouMengSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter from the common SdkProxy, ApplicationProxy and ExtendDataProxy calls to
 * ShouMengSDKManager. Login, pay, logout, init and exit results arrive through sdkListener, which
 * reads the fields set in init.
 */
public class ShouMengAdapter implements SdkProxy, ApplicationProxy,ExtendDataProxy {

/**
 * Latest activity handed in. sdkListener.onLogin and onCreateRole read this field instead of a
 * parameter.
 */
private Activity activity;
private EventCallback uiCallback;
/**
 * Receives login and pay outcomes from sdkListener. It stays null until init runs.
 */
private ChargeCallback loginPayCallback;

private ShouMengSDKManager sdkManager;
/**
 * Null until the first successful onLogin. Nothing in this class clears it on logout.
 */
private String userId;
/**
 * Always a copy of userId, passed as the second id of onLoginSuccess.
 */
private String gameUserId;

@Override
public void init(Activity activity, SdkInitInfo sdkInitInfo,EventCallback eventCallback, ChargeCallback chargeCallback) {
	this.activity=activity;
	this.uiCallback=eventCallback;
	this.loginPayCallback=chargeCallback;
	// Must follow the assignments above: InitPlatform reads activity, and the listener it
	// registers reads both callbacks.
	InitPlatform(sdkInitInfo);
}

@Override
public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
	this.activity=activity;
	SDKLoginInfo loginInfo = new SDKLoginInfo();
	loginInfo.setActivity(activity);
	// The outcome arrives in sdkListener.onLogin, not here. The sdkLoginInfo argument is not read.
	ShouMengSDKManager.getInstance(activity).sdkLogin(loginInfo);
}

@Override
public void charge(Activity activity, SdkChargeInfo sdkChargeInfo) {
	this.activity=activity;
	SDKPaymentInfo payInfo = new SDKPaymentInfo();
	payInfo.setCpOrderId(sdkChargeInfo.getOrderId());
	// The product name is also sent as the game gold field.
	payInfo.setGameGold(sdkChargeInfo.getProductName());
	// The amount is taken as cents, so 600 becomes 6.
	payInfo.setMoney(sdkChargeInfo.getAmount()/100);
	payInfo.setRate(sdkChargeInfo.getRate());
	// A zero amount selects pay type 0 and any other amount selects type 1.
	if(sdkChargeInfo.getAmount()==0){
		payInfo.setPayType(0);
	}else{
		payInfo.setPayType(1);
	}
	payInfo.setProductName(sdkChargeInfo.getProductName());
	payInfo.setRoleId(sdkChargeInfo.getRoleId());
	payInfo.setRoleName(sdkChargeInfo.getRoleName());
	// The server id travels as a JSON extension string, e.g. {"serverId":"s1"}. If put throws, the
	// empty object serializes as {} and the payment is still sent.
	JSONObject extStr = new JSONObject();
	try {
		extStr.put("serverId", sdkChargeInfo.getServerId());
	} catch (JSONException e) {
	}
	payInfo.setExtStr(extStr.toString());
	// The outcome comes back through sdkListener.onPay.
	ShouMengSDKManager.getInstance(activity).sdkPay(payInfo);
}

@Override
public boolean showExitView(Activity activity) {
	this.activity = activity;
	// Returns true at once. The player's choice is reported later through sdkListener.onExit.
	ShouMengSDKManager.getInstance(activity).exit();
	return true;
}

@Override
public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
	this.activity = activity;
	LogUtil.log("reLogin···");
	// Set before sdkLogout so that onLogout treats the resulting success as this game-side logout
	// and does not report a float-ball account switch.
	gameLogoutPending = true;
	ShouMengSDKManager.getInstance(activity).sdkLogout();
	// login starts immediately and does not wait for onLogout.
	login(activity, sdkLoginInfo);
}

/**
 * True from reLogin until the next successful onLogout clears it.
 */
private boolean gameLogoutPending;
@Override
public boolean showPersonView(Activity activity) {
	this.activity = activity;
	return false;
}

@Override
public void doRelease(Activity activity) {
	// sdkManager is assigned only in InitPlatform, so init must have run before this.
	sdkManager.sdkDestroy();
}

@Override
public void submitExtendData(Activity activity, SdkExtendData extendData) {
}

@Override
public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
	return null;
}

@Override
public void controlFlowView(Activity activity, boolean show) {
	this.activity = activity;

	// The float is shown or hidden only after a login has set userId. The SDK resume and pause
	// below run either way.
	if (userId != null) {
		if (show) {
			ShouMengSDKManager.getInstance(activity).sdkFloat(true);
		}else{
			ShouMengSDKManager.getInstance(activity).sdkFloat(false);
		}
	}
	// This also goes through sdkManager and needs init to have run.
	if (show) {
		sdkManager.onSdkResume(activity);
	}else{
		sdkManager.onSdkPause(activity);
	}
}

@Override
public void onCreateRole(Activity activity, SdkExtendData mSdkExtendData) {
	// The SDK call uses this.activity, not the parameter, so an earlier call must have stored one.
	GameRoleInfo gameRoleInfo = new GameRoleInfo();
	gameRoleInfo.setCreationTime(mSdkExtendData.getRoleCTime());
	gameRoleInfo.setRoleName(mSdkExtendData.getRoleName());
	gameRoleInfo.setServerId(mSdkExtendData.getServceId());
	ShouMengSDKManager.getInstance(this.activity).sdkRoleInfo(gameRoleInfo);
}

@Override
public void onLevelUp(Activity activity, SdkExtendData mSdkExtendData) {
}

@Override
public String getUserId() {
	// Reads the shared login singleton, not the userId field set by sdkListener.
	return CommonBackLoginInfo.getInstance().userId;
}

@Override
public String getSdkVersion() {
	return "2.8.7";
}

@Override
public String getChannelName() {
	return "shoumeng";
}

@Override
public boolean hasExitView() {
	return true;
}

@Override
public void attachApplication(Application app) {
	// Hands the Application to the SDK. attachBaseContext below does nothing for this channel.
	GameApplication.init(app);
}

@Override
public void attachBaseContext(Application app, Context base) {

}

private void InitPlatform(SdkInitInfo sdkInitInfo) {
	// Kept in sdkManager for doRelease and controlFlowView.
	sdkManager = ShouMengSDKManager.getInstance(activity);
	SDKInitInfo initInfo = new SDKInitInfo();
	initInfo.setContext(activity);
	initInfo.setDebug(false);
	initInfo.setSdkListener(sdkListener);
	JSONObject extStr = new JSONObject();
	try {
		// Orientation is passed as a boolean in the JSON extension string, e.g. landscape gives
		// {"sdkIslandspace":true}.
		if (sdkInitInfo.isLandScape()) {
			extStr.put("sdkIslandspace", true);
		} else {
			extStr.put("sdkIslandspace", false);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	initInfo.setExtStr(extStr.toString());
	sdkManager.sdkInit(initInfo);

}

/**
 * Every branch calls loginPayCallback or uiCallback, so it depends on init having set both.
 */
private OnSDKListener sdkListener = new OnSDKListener() {

	@Override
	public void onPay(int payState) {
		// State 0 maps to 0. State 402 and every other state map to -2.
		if (0 == payState) {
			loginPayCallback.onPayResult( 0);
		} else if (402 == payState) {
			loginPayCallback.onPayResult(-2);
		} else {
			loginPayCallback.onPayResult(-2);
		}
	}

	@Override
	public void onLogout(int state) {
		LogUtil.log("isGameLogout = "+gameLogoutPending+" , onLogout code = "+state);
		// Only state 0 is handled. With the flag set, the success only clears it. Otherwise the
		// logout came from the SDK side and is reported as an account switch with code 0.
		if (0 == state) {
			if(gameLogoutPending){
				LogUtil.log("on game logout success");
				gameLogoutPending=false;
			}else{
				LogUtil.log("on float ball logout success");
				uiCallback.onSwitchAccount("浮标切换账号", 0);
			}
		}
	}

	@Override
	public void onLogin(CallbackInfo info, int state) {
		// State 0 stores the id, reports success with account, token and API version 2 in JSON,
		// then shows the float. States 201 and 203 report -1, and any other state reports nothing.
		if (0 == state) {
			userId = info.getUserId();
			gameUserId = userId;
			JSONObject extraMessage = new JSONObject();
			try {
				extraMessage.put("user_id", info.getUserId());
				extraMessage.put("login_account", info.getUserAccount());
				extraMessage.put("session_id", info.getTokenInfo());
				extraMessage.put("platform_api_version", 2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			loginPayCallback.onLoginSuccess( userId, gameUserId, extraMessage, null, null);
			ShouMengSDKManager.getInstance(activity).sdkFloat(true);
		} else if (201 == state) {
			loginPayCallback.onLoginFailed(-1);
		} else if (203 == state) {
			loginPayCallback.onLoginFailed(-1);
		}
	}

	@Override
	public void onInit(int state) {
		// State 0 reports 0 and any other state reports -1.
		if (0 == state) {
			uiCallback.onInitResult("初始化成功", 0);
		} else {
			uiCallback.onInitResult("初始化失败,获取参数失败", -1);
		}
	}

	@Override
	public void onExit(int state) {
		// State 0 reports exit with 0 and state 201 reports continue with -1. Other states report
		// nothing.
		if (0 == state) {
			uiCallback.onExitResult("游戏退出", 0);
		} else if (201 == state) {
			uiCallback.onExitResult("继续游戏", -1);
		}
	}
};
}
