/*
 * Connects the game's generic SDK interfaces to QCentroSDK, which handles login, payment, exit,
 * role reporting and lifecycle, and to QDWebusSdk, which serves the in-game service pages. init
 * stores the game's callbacks, reads the app and channel ids, and starts both SDKs. QCentroSDK
 * replies arrive in commonCallback, which updates static session state (userId, realNameStatus,
 * payLimitInfo, canSelectServer) and forwards the results to the EventCallback or the
 * ChargeCallback. Later queries such as initQuXuanFunc, queryPayLimit and queryCanSelectServer
 * read that cached state and do not ask the SDK again. init must run before any other call,
 * because webusSdk and both callbacks are only set there, and the Webus pages need role data from
 * submitExtendData first.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.BooleanCallback;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.ConfigCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.DialogUtil;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.QuXuanApi;

import com.qdazzle.commonsdk.GAME_ACTION;
import com.qdazzle.commonsdk.ICommonCallback;
import com.qdazzle.commonsdk.PayData;
import com.qdazzle.commonsdk.QCentroSDK;
import com.qdazzle.commonsdk.QdPlatInfo;
import com.qdazzle.commonsdk.UserData;
import com.webus.sdk.QDWebusSdk;
import com.webus.sdk.utils.USListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class QuxuanSdkAdapter implements ActivityProxy, SdkProxy, ExtendDataProxy {

	/**
	 * Each entry point overwrites this with the Activity it was given, so dialogs, re-login and
	 * Webus pages use whichever Activity made the most recent call.
	 */
	private static Activity activity;
	/**
	 * Receives login success and failure from commonCallback, and is also handed to every
	 * QuXuanApi call in initQuXuanFunc.
	 */
	private static ChargeCallback loginCallback;

	private static String appKey;
	private static String appId;
	private static String ditchId;
	private static String gmId;
	private static String gmKey;
	private static String weChatId;
	private static String weChatKey;
	private static String inviteKey;

	/**
	 * Set when login succeeds (code 115) and cleared by reLogin. While it is null or empty, login
	 * starts the SDK login.
	 */
	private static String userId;
	private static String sdkUserName;
	private static String comsdkTime;
	private static String comsdkToken;
	/**
	 * user_type values that case 5001 compares against, to choose what goes into
	 * realNameStatus[0].
	 */
	private static String USER_TYPE_UNVERIFIED = "0";
	private static String USER_TYPE_VERIFIED_ADULT = "1";
	private static String USER_TYPE_VERIFIED_MINOR = "2";

	/**
	 * Holds the role data from the latest submitExtendData, onCreateRole or onLevelUp call. It
	 * stays null until one of them runs, and openQuXuanGm returns early in that case.
	 */
	private static SdkExtendData extendData;
	private static SdkLoginInfo loginInfo;
	private ManifestMetaReader metaDataUtil;
	private EventCallback resultCallback;

    /**
     * Set by reLogin just before it calls logoutSDK, then read and cleared by the logout case 120.
     */
    private boolean switchingAccount = false;
    /**
     * Becomes true when the Webus message listener fires, and nothing shown here sets it back.
     * initQuXuanFunc reports it through onGmMsgState.
     */
    private boolean webusMessageReady = false;

    /**
     * Index 0 holds the verification state: -1 unverified, 1 adult, 0 minor, and it is also 0
     * before any report arrives. Indexes 1 to 3 hold the three switches parsed from datatocp.
     */
    private static int[] realNameStatus = new int[4];
    /**
     * Holds the type and message from the last pay-limit report (code 4000). queryPayLimit
     * overwrites it for verified adults.
     */
    private static String[] payLimitInfo = new String[2];
    /**
     * Keeps the automatic real-name view to one opening per login session. The logout case resets
     * it.
     */
    private boolean realNameViewOpened = false;
    /**
     * Set only by case 2001 and false until that report arrives.
     */
    private boolean canSelectServer = false;

    /**
     * Set by submitExtendData. initQuXuanFunc clears it after opening the SVIP page, so that page
     * opens once per submit.
     */
    private boolean enterGameSent;

	public static QDWebusSdk webusSdk;
	private Dialog exitDialog;
	/**
	 * True from a logout callback until the next login success. reLogin uses it to choose between
	 * logging in directly and logging out first.
	 */
	private boolean loggedOutByFloat;

	/**
	 * A Handler built without a Looper argument binds to the Looper of the thread that creates the
	 * adapter. Message 1000 therefore delivers onChargeResult with -2 on that thread, whichever
	 * thread sent the pay-limit report.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				resultCallback.onChargeResult("充值限制", -2);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * The single dispatcher registered through initSDK, switching on code. Cases 4000 and 5001
	 * return instead of breaking, which has the same effect here.
	 */
	private ICommonCallback commonCallback = new ICommonCallback() {

		@Override
		public void commonCallFunc(int code, int subCode, String msg, Bundle bundle) {
			LogUtil.log("ICommonCallback = " + code);
			switch (code) {
			case 100:
				LogUtil.log("SDK初始化成功回调");
				break;
			case 101:
				LogUtil.log("SDK初始化失败回调");
				resultCallback.onInitResult("初始化失败", -1);
				break;
			case 115:
				LogUtil.log("登陆成功回调");
				LogUtil.log("result bundle keys = " + bundle.keySet());
				loggedOutByFloat = false;
				// uid becomes userId and is the id reported to the game. uid, comsdk_time and
				// comsdk_token are packed into the JSON for onLoginSuccess, and the anti-addiction
				// status is then requested.
				userId = bundle.getString("uid");
				sdkUserName = bundle.getString("sdk_uid");
				LogUtil.log("user_name = " + sdkUserName);
				comsdkTime = bundle.getString("comsdk_time");
				comsdkToken = bundle.getString("comsdk_token");
				LogUtil.log("uid = " + userId + " comsdk_time = " + comsdkTime);
				try {
					JSONObject json = new JSONObject();
					json.put("uid", userId);
					json.put("comsdk_time", comsdkTime);
					json.put("comsdk_token", comsdkToken);
					loginCallback.onLoginSuccess(userId, "", json, null, null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				QCentroSDK.getInstance().checkAntiStatus();	
				break;
			case 111:
				LogUtil.log("登陆失败回调");
				if (null != bundle)
					LogUtil.log("result bundle = "+bundle.toString());
				// Login failure and login cancel both report -1, so the game receives the same
				// result for either.
				loginCallback.onLoginFailed(-1);
				break;
			case 113:
				LogUtil.log("登陆取消回调");
				if (null != bundle)
					LogUtil.log("result bundle = "+bundle.toString());
				loginCallback.onLoginFailed(-1);
				break;
			// Code 120 means the SDK logged out. If reLogin set switchingAccount, this was an
			// in-game switch, so login starts again at once. Otherwise the logout came from the
			// float, and the game only gets code 3. loggedOutByFloat makes the game's next reLogin
			// call log in directly instead of logging out a second time.
			case 120:
				LogUtil.log("登出成功回调");
                // Webus is logged out as well, and realNameViewOpened is reset so that the next
                // account can be shown the real-name view again.
                webusSdk.logout();
                realNameViewOpened = false;

                loggedOutByFloat = true;
                if (switchingAccount) {
                    LogUtil.log("登出回调：游戏中切换账号");
                    login(activity, loginInfo);
                } else {
                    LogUtil.log("登出回调：浮标中切换账号");
                    resultCallback.onSwitchAccount("切换账号, 登录界面已打开", 3);
                }
                switchingAccount = false;
				break;
			case 121:
				LogUtil.log("登出失败回调");
				resultCallback.onLogoutResult("注销失败", -1);
				break;
			case 142:
				LogUtil.log("退出游戏回调");
				// Code 142 is the SDK's own exit being confirmed and reports 0, while the cancel
				// case 143 reports -1.
				QCentroSDK.getInstance().exitGame();
				resultCallback.onExitResult("退出成功", 0);
				break;
			case 143:
				LogUtil.log("取消退出游戏回调");
				resultCallback.onExitResult("取消退出", -1);
				break;
			// Code 144 means the adapter shows its own dialog. Confirm ends the game, tears down
			// both SDKs through doRelease and reports 0. Cancel only closes the dialog and reports
			// nothing.
			case 144:
				LogUtil.log("显示退出框回调");
				exitDialog = DialogUtil.createConfirmDialog(activity, "提示", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 界面上确认按钮被点击
						exitDialog.dismiss();
						QCentroSDK.getInstance().exitGame();
						doRelease(activity);
						resultCallback.onExitResult("退出游戏", 0);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 界面上取消按钮被点击
						exitDialog.dismiss();
					}
				});
				exitDialog.show();
				break;
			case 2001:
                LogUtil.log("能否选服回调");
                if (null == bundle) {
                    LogUtil.log("能否选服回调返回的bundle为空");
                    break;
                }
                // "1" allows server selection, and any other value turns it off.
                if (bundle.getString("canselect").equals("1"))  {
                    canSelectServer = true;
                } else {
                    canSelectServer = false;
                }
			    break;
            case 4000:
                LogUtil.log("充值限制回调");
                if (null == bundle) {
                    break;
                }
                Set<String> keySet = bundle.keySet();
                for (String key : keySet) {
                    LogUtil.log("pay limit bundle key = " + key + " content = " + bundle.getString(key));
                }
                // type and pay_msg are stored only when pay_msg is present, otherwise the previous
                // values stay. Message 1000 is posted in either case.
                if (bundle.containsKey("pay_msg")) {
                    String type = bundle.getString("type");
                    String messageString = bundle.getString("pay_msg");
                    payLimitInfo[0] = type;
                    payLimitInfo[1] = messageString;
                }
                messageHandler.sendEmptyMessage(1000);
                return;
            case 5001:
                LogUtil.log("实名认证状态结果回调");
                try {
                    Set<String> keySet2 = bundle.keySet();
                    for (String key2 : keySet2) {
                        LogUtil.log("real name bundle key = " + key2 + " content = " + bundle.getString(key2));
                    }
                    // Example: user_type "2" sets realNameStatus[0] to 0. A value outside "0", "1"
                    // and "2" leaves index 0 unchanged. An unverified user gets the real-name view
                    // only on the first report of the session.
                    String userType = bundle.getString("user_type");
                    if (userType.equals(USER_TYPE_UNVERIFIED)) {
                        LogUtil.log("该用户未完成实名验证");
                        if (!realNameViewOpened) {
                            QCentroSDK.getInstance().openRealView();
                            realNameViewOpened = true;
                        }
                        realNameStatus[0] = -1;
                    } else if (userType.equals(USER_TYPE_VERIFIED_ADULT)) {
                        LogUtil.log("该用户已经完成实名，且成年");
                        realNameStatus[0] = 1;
                    } else if (userType.equals(USER_TYPE_VERIFIED_MINOR)) {
                        LogUtil.log("该用户已经完成实名，但未成年");
                        realNameStatus[0] = 0;
                    }

                    // datatocp is a JSON string whose three switches are strings, parsed into
                    // ints. Example: anti_item_switch "1" sets realNameStatus[2] to 1. A
                    // JSONException is caught after logging, and any writes made before it are
                    // kept.
                    if (bundle.containsKey("datatocp")) {
                        String datatocp = bundle.getString("datatocp");
                        JSONObject json2 = new JSONObject(datatocp);
                        realNameStatus[1] = Integer.parseInt(json2.getString("anti_exp_switch"));
                        realNameStatus[2] = Integer.parseInt(json2.getString("anti_item_switch"));
                        realNameStatus[3] = Integer.parseInt(json2.getString("anti_tips_switch"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
			default:
			    break;
			}
		}
	};
	
	/**
	 * This and each lifecycle hook below record the Activity, then forward the matching call to
	 * QCentroSDK.
	 */
	@Override
	public void onStart(Activity activity) {
		QuxuanSdkAdapter.activity = activity;
		QCentroSDK.getInstance().onStart();
	}

	@Override
	public void onRestart(Activity activity) {
		QuxuanSdkAdapter.activity = activity;
		QCentroSDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		QuxuanSdkAdapter.activity = activity;
		QCentroSDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		QuxuanSdkAdapter.activity = activity;
		QCentroSDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		QuxuanSdkAdapter.activity = activity;
		QCentroSDK.getInstance().onStop();
	}

	@Override
	public void handleActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		QuxuanSdkAdapter.activity = activity;
		QCentroSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handleNewIntent(Activity activity, Intent intent) {
		QuxuanSdkAdapter.activity = activity;
		QCentroSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void init(Activity activity, SdkInitInfo info,
			EventCallback callback, ChargeCallback loginCallback) {
		QuxuanSdkAdapter.activity = activity;
		// The meta data reader is kept so that getQdInfo can be called just below.
		this.metaDataUtil = info.getMetaDataUtil();
		this.resultCallback = callback;
		QuxuanSdkAdapter.loginCallback = loginCallback;

		// 通过QdPlatInfo获取AppId, AppKey, ditchId
		appId = QdPlatInfo.getCommAppid(activity);
		appKey = QdPlatInfo.getCommAppkey(activity);
		// The channel id is trimmed before it is passed to Webus and to every QuXuanApi parameter
		// builder.
		ditchId = QdPlatInfo.getInstance(activity).getDitchId().trim();

		LogUtil.log("AppId = " + appId + " DitchID = " + ditchId);

        // 获取渠宣和微信配置
        String[] metaDataResult = metaDataUtil.getQdInfo(activity);

        // getQdInfo must return at least five entries, in the order gm id, gm key, WeChat id,
        // WeChat key, invite key.
        gmId = metaDataResult[0];
        gmKey = metaDataResult[1];
        weChatId = metaDataResult[2];
        weChatKey = metaDataResult[3];
        inviteKey = metaDataResult[4];

        LogUtil.log("GmId = " + gmId + " WeChatID = " + weChatId);

		//SDK初始化
		QCentroSDK.getInstance().initSDK(activity, appId, appKey,commonCallback);

		// Success is reported as soon as initSDK returns, not when code 100 arrives. A later
		// failure (code 101) then sends -1 after this 0.
		callback.onInitResult("初始化成功", 0);

		//初始化渠宣
		webusSdk = new QDWebusSdk();
        // webusSdk is static and created only here, so openQuXuanGm, doRelease and every Webus
        // call need init to have run first.
        webusSdk.setSwitchListener(new USListener() {
            @Override
            public void qdServiceCallFunc() {
                LogUtil.log("Webus is ready");
            }
        });
        webusSdk.setMessageListener(new USListener() {
            @Override
            public void qdServiceCallFunc() {
                webusMessageReady = true;
            }
        });
        webusSdk.init(activity, appId, ditchId);
        webusSdk.setOn(true);
        LogUtil.log("getStatus = " + webusSdk.getStatus());

        LogUtil.log("on initFunc open pay limit");
        // Pay-limit checking is switched on last, after both SDKs have been started.
        QCentroSDK.getInstance().openPayLimit();
	}
	
	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		QuxuanSdkAdapter.activity = activity;
		QuxuanSdkAdapter.loginInfo = loginInfo;
		// When a user id is already held, login does nothing and no callback fires. reLogin clears
		// the id first for that reason.
		if (TextUtils.isEmpty(userId))
			QCentroSDK.getInstance().loginSDK();
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		QuxuanSdkAdapter.activity = activity;
		QuxuanSdkAdapter.loginInfo = loginInfo;
		// Clearing userId first is required, because login only calls loginSDK while userId is
		// empty.
		userId = "";
		
		// Example: after a float logout, loggedOutByFloat is true, so reLogin opens login at once.
		// Otherwise it logs out with switchingAccount set, and case 120 then calls login.
		if (loggedOutByFloat) { // 浮标中已登出时直接重新登录
			LogUtil.log("收到浮标切换账号回调后CP重新调用切换账号接口");
			login(activity, loginInfo);
		} else {// 游戏中切换账号, 先登出
			LogUtil.log("游戏中调用切换账号接口");
			switchingAccount = true;
			QCentroSDK.getInstance().logoutSDK();
		}
	}

	@Override
	public void charge(Activity activity, SdkChargeInfo chargeInfo) {
		QuxuanSdkAdapter.activity = activity;
		PayData payData = new PayData();
		// Amount is divided by 100 and cast to int, which drops the fraction, for example 650
		// gives 6.5 and then 6.
		payData.price = (int) (chargeInfo.getAmount() / 100.0F);
		payData.amount = chargeInfo.getChargeMount();
		payData.roleId = chargeInfo.getRoleId();
		payData.roleName = chargeInfo.getRoleName();
		payData.userId = userId;
		// The role name also fills userName, and userId is the id from login.
		payData.userName = chargeInfo.getRoleName();
		payData.serverId = chargeInfo.getServerId();
		payData.serverName = chargeInfo.getServerName();
		payData.moneyName = chargeInfo.getProductName();;
		payData.exchange = chargeInfo.getRate();
		payData.desc = chargeInfo.getDes();
		payData.order = chargeInfo.getOrderId(); //商家订单号
		payData.extra = chargeInfo.getCallBackInfo(); //回调透传参数
		QCentroSDK.getInstance().pay(payData);
	}
	
	@Override
	public ResultInfo createOrder(SdkChargeInfo info, Activity activity) {
		// 无订单生成逻辑, 直接跳过
		QuxuanSdkAdapter.activity = activity;
		// Returns null because charge builds the payment from the order id already in chargeInfo.
		return null;
	}
	
	@Override
	public boolean showExitView(Activity activity) {
		QuxuanSdkAdapter.activity = activity;
		// Returns true right after calling exitSDK without waiting. Exit results are reported from
		// commonCallback.
		QCentroSDK.getInstance().exitSDK();
		return true;
	}
	
	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
	}

	@Override
	public void doRelease(Activity activity) {
		QuxuanSdkAdapter.activity = activity;
		// Webus is torn down before QCentroSDK. This path is also taken when the exit dialog is
		// confirmed.
		webusSdk.onDestory();
		QCentroSDK.getInstance().onDestroy();
	}

	private void setWebusParams(SdkExtendData extendData) {
	    // Sends the full parameter set, with charge always empty and uid taken from the login
	    // state.
	    Map<String, String> webusParams = new HashMap<String, String>();
        webusParams.put("serverid", extendData.getServceId());
        webusParams.put("uid", userId);
        webusParams.put("username", extendData.getRoleName());
        webusParams.put("roleid", extendData.getRoleId());
        webusParams.put("level", extendData.getRoleLevel());
        webusParams.put("charge", "");
        webusParams.put("vip", extendData.getVipLevel());
        webusSdk.setParams(webusParams);
	}

	private void uploadUserData(SdkExtendData extendData, GAME_ACTION type) {

		// The role name fills both roleName and userName, and userId comes from login rather than
		// from extendData.
		UserData userData = new UserData();
		userData.type = type;
		userData.roleId = extendData.getRoleId();
		userData.roleName = extendData.getRoleName();
		userData.userId = userId;
		userData.userName = extendData.getRoleName();
		userData.serverId = extendData.getServceId();
		userData.serverName = extendData.getServceName();
		userData.roleCTime = extendData.getRoleCTime();
		userData.roleLevel = extendData.getRoleLevel();
		QCentroSDK.getInstance().uploadUserData(userData);
	}

	@Override
	public void submitExtendData(Activity activity, final SdkExtendData data) {
        QuxuanSdkAdapter.activity = activity;
        QuxuanSdkAdapter.extendData = data;
        // Set before the upload so that a later initQuXuanFunc can open the SVIP page for this
        // entry.
        enterGameSent = true;
		LogUtil.log("Quxuan submitExtendData");

		// The upload runs on a new thread that prepares its own Looper, so Handlers created there
		// have one. The looper quits once the upload is done, so the thread ends.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				uploadUserData(data, GAME_ACTION.ENTER_SERVER);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();

		// The Webus parameters and enterServer run on the calling thread while the upload proceeds
		// on the new thread.
		setWebusParams(data);
		webusSdk.enterServer(activity);
        LogUtil.log("Gm msg number = " + webusSdk.getMsgNum());
	}
	
	@Override
	public void onCreateRole(Activity activity, SdkExtendData data) {
		QuxuanSdkAdapter.activity = activity;
        QuxuanSdkAdapter.extendData = data;
		// Same upload pattern as submitExtendData, but Webus is not updated and enterGameSent is
		// left alone.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				uploadUserData(data, GAME_ACTION.CREATE_ROLE);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}
	
	@Override
	public void onLevelUp(Activity activity, SdkExtendData data) {
		QuxuanSdkAdapter.activity = activity;
        QuxuanSdkAdapter.extendData = data;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				uploadUserData(data, GAME_ACTION.ROLE_LEVEL_UP);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public String getChannelName() {
		return "quxuan";
	}

	@Override
	public String getSdkVersion() {
		// Fixed values that identify this adapter to the game.
		return "1.7";
	}

    public static void openQuXuanGm(final String type) {
        // Nothing happens until submitExtendData or another call stores role data. type "svip"
        // opens the SVIP page, and any other value opens the questions page.
        if (null == extendData) { //当进游戏后没有调用submit方法, gm不显示
            return;
        }
        setWebusSingleParams(extendData);
        LogUtil.log("openQuXuanGM");
        if (type.equals("svip")) {
            webusSdk.startSVIPPage(activity);
        } else {
            webusSdk.startQuesPage(activity);
            LogUtil.log("startQuesPage");
        }
    }

    /**
     * Only these four fields are refreshed. Server id, uid and role id stay as the last
     * setWebusParams call left them.
     */
    private static void setWebusSingleParams(SdkExtendData extendData) {
        webusSdk.setSingleParam("username", extendData.getRoleName());
        webusSdk.setSingleParam("level", extendData.getRoleLevel());
        webusSdk.setSingleParam("charge", "");
        webusSdk.setSingleParam("vip", extendData.getVipLevel());
    }

    public void initQuXuanFunc(final Activity activity, String level, final ConfigCallback callback) {
        QuxuanSdkAdapter.activity = activity;
        LogUtil.log("initQuXuanFunc charge = " + level);

        // The SVIP and invite checks run synchronously on the calling thread. The WeChat check
        // runs on a new thread, so onWeChatState and onQRCodeState can arrive after this method
        // returns, and on that thread.
        HashMap<String, String> svipParams = QuXuanApi.buildPayParams(extendData, gmId, appId, ditchId, userId, level, gmKey);
        boolean isSvip = QuXuanApi.checkGmStatus(svipParams, loginCallback);
        if (isSvip) {
            LogUtil.log("is EnterGame log1 =  " + enterGameSent);
            // The SVIP page opens only when a submitExtendData call has not yet been followed by
            // one. onSvipState(true) is still sent every time.
            if (enterGameSent) {//判断是否调用过 submitExtendData , 调用过则调用openQuXuanGm
                openQuXuanGm("svip");
                enterGameSent = false;
                LogUtil.log("is EnterGame log2 = " + enterGameSent);
            }
            callback.onSvipState(true);
        } else {
            callback.onSvipState(false);
        }

        if (webusMessageReady) {
            callback.onGmMsgState(true);
        } else {
            callback.onGmMsgState(false);
        }

        // 回传实名认证状态
        callback.onRealNameState(realNameStatus);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String[] weChatState = QuXuanApi.queryWeChatStatus(QuXuanApi.buildOrderParams(extendData, weChatId, weChatKey, appId, ditchId, userId, 1), loginCallback);
                callback.onWeChatState(weChatState);
                // A QR code is requested only when the status reads "success" with "1" as its
                // second entry. Every other outcome reports "fail" and null, after the raw status
                // has already gone to onWeChatState.
                if (weChatState[0].equals("success") && weChatState[1].equals("1")) {
                    boolean wechatResult = QuXuanApi.requestWeChatQrCode(QuXuanApi.buildOrderParams(extendData, weChatId, weChatKey, appId, ditchId, userId, 2), loginCallback);
                    if (wechatResult) {
                        String[] wechatResultInfo = new String[2];
                        wechatResultInfo[0] = "success";
                        wechatResultInfo[1] = "http://wechat.pic.example/qrcode/" + weChatId + "/" + appId + "/" + extendData.getServceId() + "/" + ditchId + "/" + userId + "/qr_" + extendData.getRoleId() + ".png";
                        callback.onQRCodeState(wechatResultInfo);
                    } else {
                        String[] wechatResultInfo = new String[2];
                        wechatResultInfo[0] = "fail";
                        wechatResultInfo[1] = null;
                        callback.onQRCodeState(wechatResultInfo);
                    }
                } else {
                    String[] wechatResultInfo = new String[2];
                    wechatResultInfo[0] = "fail";
                    wechatResultInfo[1] = null;
                    callback.onQRCodeState(wechatResultInfo);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();


        // 邀请功能返回值
        String[] strResult = new String[3];
        // strResult[0] is "1" when invites are on, and entries 1 and 2 then hold the URLs for the
        // maps built with types 1 and 2. When invites are off, it is "0" with two nulls.
        boolean inviteOpen = QuXuanApi.checkInviteStatus(QuXuanApi.buildSignParams(appId, ditchId, inviteKey), loginCallback);
        if (inviteOpen) {
            HashMap<String, String> msgMap = QuXuanApi.buildPageParams(extendData, userId, sdkUserName, appId, ditchId, inviteKey, 1);
            HashMap<String, String> qqMap = QuXuanApi.buildPageParams(extendData, userId, sdkUserName, appId, ditchId, inviteKey, 2);
            strResult[0] = "1";
            strResult[1] = QuXuanApi.requestInviteUrl(msgMap, loginCallback);
            strResult[2] = QuXuanApi.requestInviteUrl(qqMap, loginCallback);
            LogUtil.log("open");
            callback.onInviteState(strResult);
        } else {
            strResult[0] = "0";
            strResult[1] = null;
            strResult[2] = null;
            LogUtil.log("close");
            callback.onInviteState(strResult);
        }
    }

    public void queryCanSelectServer(BooleanCallback callback) {
        // Reports the last value from case 2001, or false if that report has not arrived.
        if (canSelectServer) {
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }

    public void openRealNameView() {
        // Unlike the automatic path in case 5001, this ignores realNameViewOpened and always opens
        // the view.
        QCentroSDK.getInstance().openRealView();
    }

    public void queryPayLimit(ConfigCallback callback) {
        // A verified adult gets type "3" with a null message, and that value stays in the array.
        // Anyone else gets the last pay-limit report, or two nulls if none has arrived.
        if (realNameStatus[0] == 1) {
            payLimitInfo[0] = "3";
            payLimitInfo[1] = null;
        }
        callback.onPayLimitState(payLimitInfo);
    }
}
