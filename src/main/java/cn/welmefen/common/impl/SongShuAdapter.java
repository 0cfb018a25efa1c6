/*
 * Bridges the common proxies to YHSDK. It forwards activity lifecycle calls, and maps login, pay,
 * exit and role data to YinHuUser and YinHuPay. init registers one IYHActivitySDKListener and then
 * initializes the SDK. Its onResult codes drive init, login failure, pay and exit callbacks, while
 * onAuthResult delivers the login token and onSwitchAccount restarts login. switchPending keeps
 * reLogin from starting a second switch until the listener answers. submitExtraData also remembers
 * the last role data, so a confirmed quit can resubmit it as type 5.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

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
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.songshu.sdk.IYHActivitySDKListener;
import com.songshu.sdk.InitResult;
import com.songshu.sdk.UserExtraData;
import com.songshu.sdk.YHLogger;
import com.songshu.sdk.YHPayParams;
import com.songshu.sdk.YHPayResult;
import com.songshu.sdk.YHSDK;
import com.songshu.sdk.plugin.YinHuPay;
import com.songshu.sdk.plugin.YinHuUser;
import com.songshu.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter from the common proxies to YHSDK. Every SDK result arrives through the single listener
 * registered in init.
 */
public class SongShuAdapter implements ActivityProxy, SdkProxy,ExtendDataProxy {

/**
 * Read by the switch callbacks to restart login and by submitExtraData for the app name.
 */
private Activity activity;
private EventCallback uiCallback;
protected ChargeCallback loginPayCallback;

/**
 * This lifecycle hook and the ones below forward to the YHSDK singleton without passing the
 * activity.
 */
@Override
public void onStart(Activity activity) {
	YHSDK.getInstance().onStart();
}

@Override
public void onRestart(Activity activity) {
	YHSDK.getInstance().onRestart();
}

@Override
public void onResume(Activity activity) {
	YHSDK.getInstance().onResume();
}

@Override
public void onPause(Activity activity) {
	YHSDK.getInstance().onPause();
}

@Override
public void onStop(Activity activity) {
	YHSDK.getInstance().onStop();
}

@Override
public void handleActivityResult(Activity activity, int requestCode,
		int resultCode, Intent data) {
	// Request and result codes and the intent are passed through unchanged.
	YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
}

@Override
public void handleNewIntent(Activity activity, Intent intent) {
	YHSDK.getInstance().onNewIntent(intent);
}

@Override
public void init(Activity activity, SdkInitInfo sdkInitInfo,EventCallback eventCallback, ChargeCallback chargeCallback) {
	this.activity = activity;
	this.uiCallback = eventCallback;
	this.loginPayCallback = chargeCallback;
	metaDataUtil = sdkInitInfo.getMetaDataUtil();
	// Turns off SDK debug logging before the listener is set and the SDK is initialized.
	YHLogger.DEBUG_MODES = false;
	// Every result this adapter reports comes through this listener, which reads uiCallback and
	// loginPayCallback set just above.
	YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {

		@Override
		public void onResult(int code, String msg) {
			LogUtil.log("IYHActivitySDKListener.onResult.code="+code);
			// Any result clears switchPending, so reLogin can start a new switch after any SDK
			// result.
			switchPending = false;
			// Code 4 only logs, and the login success itself is reported from onAuthResult. Codes
			// 5 and 7 report login failure -1, 8 reports exit, and 10 and 11 report pay 0 and -2.
			// Any other code only clears switchPending.
			switch (code) {
			case 1:// 初始化SDK成功回调
				uiCallback.onInitResult("init ok", 0);
				break;
			case 2:// 初始化SDK失败回调
				uiCallback.onInitResult("init err", -1);
				break;
			case 4:// 登陆成功回调
				LogUtil.log("YHCode.CODE_LOGIN_SUCCESS");
				break;
			case 5:
				loginPayCallback.onLoginFailed(-1);
				break;
			case 7:
				loginPayCallback.onLoginFailed(-1);
				break;
			case 8:
				uiCallback.onExitResult("游戏退出", 0);
				break;
			case 10:// 支付成功回调
				loginPayCallback.onPayResult( 0);
				break;
			case 11:// 支付失败回调
				loginPayCallback.onPayResult(-2);
				break;
			}
		}

		@Override
		public void onKeyDowns(int keyCode, KeyEvent event) {
		}

		@Override
		public void onLoginResult(String result) {
		}

		@Override
		public void onLogout() {// 登出接口
			LogUtil.log("onLogout ");
		}

		@Override
		public void onPayResult(YHPayResult result) {
		}

		@Override
		public void onInitResult(InitResult result) {
			LogUtil.log("onInitResult");
		}

		@Override
		public void onSwitchAccount() {
			switchPending = false;
			LogUtil.log("onSwitchAccount");
			// Each switch starts a new login. login does not read its login info, so null is
			// passed.
			SongShuAdapter.this.login(SongShuAdapter.this.activity, null);
		}

		@Override
		public void onSwitchAccount(String result) {
			switchPending = false;
			LogUtil.log("onSwitchAccount(String s) "+result);
			SongShuAdapter.this.login(SongShuAdapter.this.activity, null);
		}

		@Override
		public void onAuthResult(UToken token) {// 登陆成功取token的方法
			LogUtil.log("onAuthResult");
			YHLogger.getInstance().i("获取Token成功:" + token.getToken());
			YHLogger.getInstance().i("获取userid成功:" + token.getUserID());
			YHLogger.getInstance().i("获取username成功:" + token.getUsername());
			JSONObject extraMessage = new JSONObject();
			try {
				extraMessage.put("token", token.getToken());
				// The numeric user id is turned into a string, and the user name is passed as the
				// second id. A JSONException from put skips the success callback.
				loginPayCallback.onLoginSuccess(token.getUserID() + "", token.getUsername(), extraMessage, null, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSureQuitResult() {
			// Resubmits the last role data as type 5 before reporting exit. If no data was ever
			// submitted, only the exit is reported.
			if(pendingExtraData!=null){
				submitExtraData(5, pendingExtraData);
			}
			uiCallback.onExitResult("exit", 0);
		}

		@Override
		public void onCancelQuitResult() {
			// A cancelled quit reports -1, so the game keeps running.
			uiCallback.onExitResult("继续游戏", -1);
		}

	});
	// The SDK is initialized first, then given the create event.
	YHSDK.getInstance().init(activity);
	YHSDK.getInstance().onCreate();
}

private ManifestMetaReader metaDataUtil;

@Override
public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
	this.activity = activity;
	// The result arrives via onAuthResult on success, or onResult codes 5 and 7 on failure.
	YinHuUser.getInstance().login();
}

@Override
public void charge(Activity activity, SdkChargeInfo sdkChargeInfo) {
	this.activity = activity;
	String productDesc = sdkChargeInfo.getProductName();
	// When a description is present it replaces the product name.
	if (sdkChargeInfo.getDes() != null) {
		productDesc = sdkChargeInfo.getDes();
	}
	YHPayParams pay = new YHPayParams();
	// Buy count 1 and coin count 100 are fixed for every order.
	pay.setBuyNum(1);
	pay.setCoinNum(100);
	pay.setExtension(sdkChargeInfo.getCallBackInfo());
	// 单位为元
	pay.setPrice(sdkChargeInfo.getAmount() / 100);
	// 商品id
	pay.setProductId(sdkChargeInfo.getProductId());
	// The name is still the product name, even when the description was replaced.
	pay.setProductName(sdkChargeInfo.getProductName());
	// 商品描述
	pay.setProductDesc(productDesc);
	// 角色id
	pay.setRoleId(sdkChargeInfo.getRoleId());
	// A non-numeric role level makes Integer.valueOf throw NumberFormatException: the order is
	// never sent and the game gets a failed pay (-2).
	try {
		pay.setRoleLevel(Integer.valueOf(sdkChargeInfo.getRoleLevel()));
	} catch (NumberFormatException e) {
		loginPayCallback.onPayResult(-2);
		return;
	}
	pay.setRoleName(sdkChargeInfo.getRoleName());
	pay.setServerId(sdkChargeInfo.getServerId());
	pay.setServerName(sdkChargeInfo.getServerName());
	pay.setVip(sdkChargeInfo.getVipLevel());
	// The outcome arrives as onResult code 10 or 11.
	YinHuPay.getInstance().pay(pay);
}

@Override
public boolean showExitView(Activity activity) {
	this.activity = activity;
	YinHuUser.getInstance().exit();// 退出SDK的退出接口
	return true;
}

/**
 * Set by reLogin. Cleared by every onResult and by both onSwitchAccount callbacks.
 */
boolean switchPending;
@Override
public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
	this.activity = activity;
	// A second reLogin while a switch is pending returns without doing anything.
	if(switchPending){
		return;
	}
	switchPending=true;
	// The answer comes through onSwitchAccount, which restarts login.
	YinHuUser.getInstance().switchLogin();// 切换账号接口
}

@Override
public boolean showPersonView(Activity activity) {
	this.activity = activity;
	return false;
}

@Override
public void controlFlowView(Activity activity, boolean show) {
	this.activity = activity;
}

@Override
public void doRelease(Activity activity) {
	// Only forwards the destroy event. The activity argument is not stored.
	YHSDK.getInstance().onDestroy();
}

@Override
public void submitExtendData(Activity activity, SdkExtendData extendData) {
	// Sent as data type 3.
	submitExtraData(3, extendData);
}

@Override
public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
	return null;
}

@Override
public String getUserId() {
	return CommonBackLoginInfo.getInstance().userId;
}

@Override
public String getSdkVersion() {
	return "2.4";
}

@Override
public String getChannelName() {
	return "ss";
}

@Override
public boolean hasExitView() {
	return true;
}

@Override
public void onCreateRole(Activity activity, SdkExtendData mSdkExtendData) {
	submitExtraData(2, mSdkExtendData);
}

@Override
public void onLevelUp(Activity activity,SdkExtendData mSdkExtendData) {
	submitExtraData(4, mSdkExtendData);
}

/**
 * Last data given to submitExtraData. onSureQuitResult reads it.
 */
SdkExtendData pendingExtraData;
/**
 * Type 2 is role creation, 3 is submitExtendData, 4 is level up and 5 is a confirmed quit. Every
 * type is passed through unchanged as the data type.
 */
private void submitExtraData(int type, SdkExtendData extendData) {
	// Stored before any parsing, so a later quit resubmits this data even if this call throws
	// below.
	pendingExtraData = extendData;
	UserExtraData data = new UserExtraData();
	{
		switch (type) {
		case 1:
			data.setDataType(1);
			break;
		case 2:
			data.setDataType(2);
			break;
		case 3:
			data.setDataType(3);
			break;
		case 4:
			data.setDataType(4);
			break;
		case 5:
			data.setDataType(5);
			break;
		default:
			data.setDataType(type);
			break;
		}
	}

	// 游戏的服务器ID
	data.setServerID(Integer.valueOf(extendData.getServceId()));
	// 游戏的服务器名称
	data.setServerName(extendData.getServceName());
	// 角色ID
	data.setRoleID(extendData.getRoleId());
	// 角色名
	data.setRoleName(extendData.getRoleName());
	// 角色等级
	data.setRoleLevel(extendData.getRoleLevel());
	// 角色的游戏币数量
	data.setMoneyNum(Integer.valueOf(extendData.getUserMoney()));
	// 角色创建时间
	data.setMroleCTime(extendData.getRoleCTime());
	// A fixed placeholder value is sent for every type.
	data.setRoleGameName("无");
	// vip信息
	data.setOthers(extendData.getVipLevel());
	// game name
	data.setGameName(DeviceInfo.getAppName(activity));
	// Every type, including the quit resubmission, goes through this single submit call.
	YinHuUser.getInstance().submitExtraData(data);
}
}
