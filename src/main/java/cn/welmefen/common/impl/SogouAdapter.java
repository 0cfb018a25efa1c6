/*
 * Bridges the common SdkProxy calls to SogouGamePlatform. init stores the callbacks and meta
 * reader, builds the platform with an init listener, and works out the float menu position. The
 * first successful login then creates and shows that menu, whose own switch listener reports later
 * account changes. Login, reLogin and the float switch all funnel into handleUserInfo, which packs
 * the game id, user id and session key into the success callback. Pay outcomes arrive through the
 * shared payListener, and exit through an OnExitListener.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.util.Log;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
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

import com.sogou.gamecenter.sdk.SogouGamePlatform;
import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.bean.v2.PayParam;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;
import com.sogou.gamecenter.sdk.views.FloatMenu;

import org.json.JSONException;
import org.json.JSONObject;

public class SogouAdapter implements SdkProxy {

private Activity activity;
private EventCallback uiCallback;
protected ChargeCallback loginPayCallback;

/**
 * First set by the constructor from the no-argument getInstance, then replaced in InitPlatform by
 * the built instance.
 */
private SogouGamePlatform sdkPlatform;
/**
 * Set by each login or switch listener before handleUserInfo reads it as user_id.
 */
private String userId;

public SogouAdapter(){
	sdkPlatform=SogouGamePlatform.getInstance();
}

@Override
public void init(Activity activity, SdkInitInfo sdkInitInfo,EventCallback eventCallback, ChargeCallback chargeCallback) {
	this.activity = activity;
	this.uiCallback = eventCallback;
	this.loginPayCallback = chargeCallback;
	// Stored before InitPlatform, which reads the app id, name and key through it.
	metaDataUtil = sdkInitInfo.getMetaDataUtil();
	InitPlatform(sdkInitInfo);
}

private void InitPlatform(SdkInitInfo sdkInitInfo) {
	// gameId is kept for handleUserInfo, which sends it as gid.
	gameId = metaDataUtil.getAppId(this.activity);
	String appName = metaDataUtil.getGameName(this.activity);
	String appKey = metaDataUtil.getAppKey(activity);
	SogouGamePlatform.Builder builder = new SogouGamePlatform.Builder();
	// Init success reports 0 and init failure reports -1 through uiCallback.
	sdkPlatform = SogouGamePlatform.getInstance(builder.appKey(appKey).appName(appName)
			.attachContext(activity).gid(gameId).developMode(false)
			.initListener(new InitCallbackListener() {
				@Override
				public void initSuccess() {
					uiCallback.onInitResult("初始化成功", 0);
				}

				@Override
				public void initFail(int status, String msg) {
					uiCallback.onInitResult("初始化失败,获取参数失败", -1);
				}
			}).build());
	// Only computes posX and posY. The menu itself is created after the first login.
	setFloatPosition(activity, sdkInitInfo);

}

int gameId;
/**
 * Created on the first handleUserInfo only. Later calls see it non-null, so the switch listener is
 * attached once.
 */
private FloatMenu mFloatMenu;
/**
 * Float menu coordinates, written by setFloatPosition and read when the menu is created.
 */
int posX = 0;
int posY = 0;
private ManifestMetaReader metaDataUtil;

private void setFloatPosition(Activity activity, SdkInitInfo sdkInitInfo) {
	int xPosition = 0;
	int yPosition = 0;
	// The cases use screenSize[0] as width and screenSize[1] as height. For 1080 by 1920, code 1
	// gives (0, 960), code 4 gives (1080, 960) and code 6 gives (540, 0). Any other code leaves
	// (0, 0).
	int[] screenSize = DeviceInfo.getScreenSize(activity);
	switch (sdkInitInfo.getLocation()) {
	case 1:
		xPosition = 0;
		yPosition = (screenSize[1]) / 2;
		break;
	case 2:
		xPosition = 0;
		yPosition = screenSize[1];
		break;
	case 3:
		xPosition = screenSize[0];
		yPosition = 0;
		break;
	case 4:
		xPosition = screenSize[0];
		yPosition = (screenSize[1]) / 2;
		break;
	case 5:
		xPosition = screenSize[0];
		yPosition = screenSize[1];
		break;
	case 6:
		xPosition = screenSize[0] / 2;
		yPosition = 0;
		break;
	case 7:
		xPosition = screenSize[0] / 2;
		yPosition = screenSize[1];
		break;
	}
	posX = xPosition;
	posY = yPosition;
}

@Override
public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
	this.activity = activity;
	// The int userId argument of loginSuccess is not used. The id is taken from userInfo instead.
	sdkPlatform.login(this.activity, new LoginCallbackListener() {
		@Override
		public void loginSuccess(int userId, UserInfo userInfo) {
			// Must be set before handleUserInfo, which reads the field for user_id.
			SogouAdapter.this.userId = userInfo.getUserId() + "";
			handleUserInfo(userInfo, false);
		}

		@Override
		public void loginFail(int status, String msg) {
			loginPayCallback.onLoginFailed(-1);
		}
	});
}

/**
 * Reports a login to the game. On the first call only, it also creates the float menu at posX and
 * posY, with a switch listener that re-enters this method with isChangeUser true. A JSONException
 * from any put skips both the success callback and the menu creation.
 */
private void handleUserInfo(UserInfo userInfo, boolean isChangeUser) {
	JSONObject extraMessage = new JSONObject();
	try {
		extraMessage.put("gid", gameId + "");
		extraMessage.put("user_id", userId);
		extraMessage.put("session_key", userInfo.getSessionKey());
		// Only the float menu's switch listener passes true. A switch started by reLogin is
		// reported as a plain login.
		if (isChangeUser) {
			// Only ever sets the shared flag to true. This class never resets it.
			CommonBackLoginInfo.getInstance().isChangeUser = isChangeUser;
			// Passes "1" as the fourth argument for a float switch, where a plain login passes
			// null.
			loginPayCallback.onLoginSuccess( userId, userId, extraMessage, "1", null);
		} else {
			loginPayCallback.onLoginSuccess( userId, userId, extraMessage, null, null);
		}

		// 显示悬浮窗
		if (mFloatMenu == null) {
			mFloatMenu = sdkPlatform.createFloatMenu(activity, true);
			mFloatMenu.setParamsXY(posX, posY);
			mFloatMenu.setSwitchUserListener(new SwitchUserListener() {
				@Override
				public void switchSuccess(int userId, UserInfo userInfo) {
					Log.i("123", "switchSuccess");
					SogouAdapter.this.userId = userInfo.getUserId() + "";
					// The game is told of the switch with code 4 before the new login success is
					// reported.
					uiCallback.onSwitchAccount("切换账号成功", 4);
					handleUserInfo(userInfo, true);
				}

				@Override
				public void switchFail(int status, String msg) {
					Log.i("123", "switchFail");
					loginPayCallback.onLoginFailed(-1);
				}
			});
			mFloatMenu.show();
			LogUtil.log("显示浮标  mFloatMenu = " + mFloatMenu);
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

@Override
public void charge(Activity activity, SdkChargeInfo sdkChargeInfo) {
	this.activity = activity;
	// A zero amount passes true to startPay, and any other amount passes false.
	if (sdkChargeInfo.getAmount() == 0) {
		startPay(true, sdkChargeInfo);
	} else {
		startPay(false, sdkChargeInfo);
	}
}

public void startPay(boolean unfixedAmount, SdkChargeInfo sdkChargeInfo) {
	// Rate is the charge count per yuan: an amount of 600 cents with getChargeMount 60 gives yuan
	// 6.0 and rate 10.0.
	float yuan = sdkChargeInfo.getAmount() / (float) 100;
	float rate = sdkChargeInfo.getChargeMount() / yuan;
	PayParam param = new PayParam.Builder()
			.setCurrency(sdkChargeInfo.getProductName())
			.setRate(rate)
			.setProductName(sdkChargeInfo.getProductName())
			.setAmount(sdkChargeInfo.getAmount() / 100)
			.setAppData(sdkChargeInfo.getCallBackInfo()).setAppModes(false)
			.build();
	// The result comes back through payListener.
	sdkPlatform.pay(activity, param, payListener);
}

/**
 * Success reports 0. Every failure reports -2, whether or not an order id came back.
 */
private PayCallbackListener payListener = new PayCallbackListener() {
	@Override
	public void paySuccess(String orderId, String extraMessage) {
		loginPayCallback.onPayResult(0);
	}

	@Override
	public void payFail(int status, String orderId, String msg) {
		if (orderId != null) {
			loginPayCallback.onPayResult(-2);
		} else {
			loginPayCallback.onPayResult(-2);
		}
	}
};

@Override
public boolean showExitView(Activity activity) {
	this.activity = activity;
	// Only completion is handled. The method returns true without waiting for it.
	sdkPlatform.exit(new OnExitListener(this.activity) {
		@Override
		public void onCompleted() {
			uiCallback.onExitResult("游戏退出", 0);
		}
	});
	return true;
}

@Override
public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {// 切换账号
	this.activity = activity;
	// Uses the SDK's own switch flow. Success is reported as a plain login, with no
	// onSwitchAccount event, unlike the float menu's switch.
	sdkPlatform.switchUser(this.activity, new SwitchUserListener() {

		@Override
		public void switchSuccess(int userId, UserInfo userInfo) {
			SogouAdapter.this.userId = userInfo.getUserId() + "";
			handleUserInfo(userInfo, false);
		}

		@Override
		public void switchFail(int status, String msg) {
			loginPayCallback.onLoginFailed(-1);
		}
	});
}

@Override
public boolean showPersonView(Activity activity) {
	this.activity = activity;
	return false;
}

@Override
public void controlFlowView(Activity activity, boolean show) {
	// Only stores the activity. The float menu is shown once by handleUserInfo and hidden only in
	// doRelease.
	this.activity = activity;
}

@Override
public void doRelease(Activity activity) {
	this.activity = activity;
	// The menu exists only after a login, so it is checked before hiding.
	if (mFloatMenu != null) {
		mFloatMenu.hide();
	}
	if (sdkPlatform != null) {
		sdkPlatform.onTerminate();
	}
}

@Override
public void submitExtendData(Activity activity, SdkExtendData extendData) {
}

@Override
public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
	return null;
}

@Override
public String getUserId() {
	// Reads the shared login singleton, not the userId field set by the listeners.
	return CommonBackLoginInfo.getInstance().userId;
}

@Override
public String getSdkVersion() {
	return "2.2.3";
}

@Override
public String getChannelName() {
	return "sogou";
}

@Override
public boolean hasExitView() {
	return true;
}
}
