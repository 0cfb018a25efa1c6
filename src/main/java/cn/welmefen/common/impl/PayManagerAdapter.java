/*
 * Connects the game's common SDK interfaces to the PayManager singleton. init reads the app key
 * and id through the manifest reader, passes them to PayManager.onCreate and PayManager.init, and
 * reports the init result to the EventCallback. login and charge hand PayManager the fixed
 * loginCallBack and rechargeCallBack fields, which turn results into ChargeCallback calls; the
 * login callback also stores userId, which the three statistics methods send. Lifecycle and intent
 * methods forward straight to PayManager. init must run first, because the callbacks use the
 * callback objects, reader and activity it stores.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;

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

import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManagerAdapter implements SdkProxy, ActivityProxy, ExtendDataProxy {

	/**
	 * Set by init and read by the login callback for the app id and the float button.
	 */
	private Activity activity;
	/**
	 * Holds the uid from the last successful login. It is null until then, so statistics sent
	 * before login carry a null user id.
	 */
	String userId;
	private EventCallback resultCallback;
	ChargeCallback loginCallback;
	protected ManifestMetaReader metaDataUtil;
	private String gameKey;
	private Integer gameId;
	private boolean initialized;

	@Override
	public void init(Activity goActivity, SdkInitInfo initInfo, EventCallback resultCallback, ChargeCallback loginCallback) {
		activity=goActivity;
		this.resultCallback = resultCallback;
		this.loginCallback = loginCallback;
		metaDataUtil = initInfo.getMetaDataUtil();
		gameKey=metaDataUtil.getAppKey(goActivity);
		LogUtil.log("mGamekey88888888888 == "+gameKey);
		gameId=metaDataUtil.getAppId(goActivity);
		LogUtil.log("mGameid5555555555 == "+gameId);
    	initialized=false;
		// Passed as the last init argument: 1 by default, 2 when initInfo reports landscape.
		int landScape = 1;
		if( initInfo.isLandScape()){
			landScape = 2;// 横屏游戏
		}
		// onCreate is given the activity before init is called on the same singleton.
		PayManager.getInstance().onCreate(activity);
		PayManager.getInstance().init(activity, gameId, gameKey, new InitCallBack() {
			@Override
			public void initSuccess(int code, JSONObject data) {
				// The game gets an init result only when PayManager has channel info. Without it,
				// no result is sent, but initialized still becomes true.
				if(PayManager.getInstance().getSdkChanelInfo()!=null){
					resultCallback.onInitResult("初始化成功", 0);
				}
				initialized=true;	
			}
			
			@Override
			public void initFaile(int code, String message) {
				initialized=false;	
				if(PayManager.getInstance().getSdkChanelInfo()!=null){
					resultCallback.onInitResult("初始化失败,获取参数失败", -1);
				}
			}
		}, false, landScape);
	}
	@Override
	public boolean hasExitView() {
		return true;
	}
	
	private LoginCallBack loginCallBack=new LoginCallBack() {
		
		@Override
		public void loginSuccess(UserAccount userAccount) {
			// A null account does nothing, so the game gets neither a success nor a failure.
			if(userAccount != null){
				String userName = userAccount.getUserName();
				userId = userAccount.getUserUid();
				String channelId = userAccount.getChannelId();// 当前渠道 id
				String channelLable = userAccount.getChannelLable();// 当前渠道名称
				boolean isSwitchAccount = userAccount.isSwitchAccount();
				JSONObject loginInfo = new  JSONObject();
				try {
					loginInfo.put("uid", userId);
					loginInfo.put("appId", metaDataUtil.getAppId(activity));
					loginInfo.put("timestamp", userAccount.getTimestamp());
					loginInfo.put("sign", userAccount.getSign());
					// On an account switch the EventCallback hears about it first with code 4, and
					// then the login is reported with "1" as its fourth argument. A fresh login
					// passes null there.
					if(isSwitchAccount){
						resultCallback.onSwitchAccount("change user", 4);
						loginCallback.onLoginSuccess(userId, "", loginInfo,"1", null);
					}else{
						loginCallback.onLoginSuccess(userId, "", loginInfo,null, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				//显示渠道浮点可见
				PayManager.getInstance().creatFloatButton(activity,true, 0, 0.5f);
			}
			
		}
		
		@Override
		public void loginFaile(int errorCode, String message) {
			// Only these two codes reach the game, both as -1. Any other code is dropped, and the
			// login gets no result.
			if(8002 == errorCode){
				loginCallback.onLoginFailed(-1);
			}else if(8003 == errorCode){
				loginCallback.onLoginFailed(-1);
			}
		
			
		}
	}; 
	@Override
	public void login(Activity goActivity, SdkLoginInfo loginInfo) {
		PayManager.getInstance().login(goActivity,loginCallBack);
		
	}
	
	private RechargeCallBack rechargeCallBack=new RechargeCallBack() {
		
		// The order id from PayManager is not kept.
		@Override
		public void rechargeOrderId(String orderId) {
			
		}
		
		@Override
		public void rechargeSuccess(UserAccount account) {
			
			// A success that carries a null account is not reported.
			if(account != null){
				loginCallback.onPayResult(0);
			}
		
		}
		
		@Override
		public void rechargeFaile(int errorCode, String message) {
			// tips is filled in but never sent on. Every failure branch reports -2, so the game
			// cannot tell a failure, a cancel or a bad parameter apart.
			String tips = "";
			switch (errorCode) {
			case 1002:
				tips = "支付失败";
				loginCallback.onPayResult(-2);
				break;
			case 1003:
				tips= "支付取消";
				loginCallback.onPayResult(-2);
				break;
			case 1004:
				tips = "参数出错";
				loginCallback.onPayResult(-2);
				break;

			default:
				tips = "支付异常";
				loginCallback.onPayResult(-2);
				break;
			}
			
		}
	};
	@Override
	public void charge(Activity goActivity, SdkChargeInfo chargeInfo) {
        RechargeBean  rechargeBean = new RechargeBean();
 		// Integer.valueOf throws NumberFormatException when the server id is not a decimal
 		// integer, and charge then stops before any recharge starts.
 		rechargeBean.setServerId(Integer.valueOf(chargeInfo.getServerId()));// 所在区服的id
 		rechargeBean.setServerName(chargeInfo.getServerName());// 所在区服的名称
 		rechargeBean.setRoleId(chargeInfo.getRoleId());// 角色的id
 		rechargeBean.setRoleName(chargeInfo.getRoleName());// 角色的名称
 		rechargeBean.setRoleLevel(chargeInfo.getRoleLevel());
 		rechargeBean.setOutOrderid(chargeInfo.getOrderId());// 游戏方订单号
 		rechargeBean.setProductId(chargeInfo.getProductId());// 支付物品 id
 		rechargeBean.setProductName(chargeInfo.getProductName());// 支付物名称
 		// Float.valueOf keeps the division fractional, so an amount of 650 becomes 6.5.
 		rechargeBean.setMoney(Float.valueOf(chargeInfo.getAmount())/100);// 支付金额 单位元
 		rechargeBean.setPext(chargeInfo.getCallBackInfo());// 游戏自定义字段
 		PayManager.getInstance().rechargeByQuota(goActivity, rechargeBean, rechargeCallBack);
	}
	
	@Override
	public boolean showExitView(Activity goActivity) {
		// When PayManager reports an exit, exitSDK takes over and nothing goes to the
		// EventCallback here. Otherwise the game is told to continue with code 0. Both paths
		// return true.
		if( PayManager.getInstance().getFuctionManager().isExitGame()){
			PayManager.getInstance().exitSDK();
		}else{
			resultCallback.onExitResult("继续游戏", 0);
		}
		return true;
	}
	@Override
	public String getUserId() {
		// This reads the shared CommonBackLoginInfo singleton, not the userId field that the login
		// callback sets.
		return CommonBackLoginInfo.getInstance().userId;
	}
	@Override
	public void controlFlowView(Activity goActivity, boolean show) {
		
	}
	
	@Override
	public void reLogin(Activity goActivity, SdkLoginInfo loginInfo) {
		// The switch view opens only when PayManager's function manager allows account switching.
		// Otherwise reLogin does nothing.
		if(PayManager.getInstance().getFuctionManager().isSwitchAccount()){
			PayManager.getInstance().switchAccountSDK(goActivity);
		}
	}
	@Override
	public boolean showPersonView(Activity goActivity) {
		return false;
	}
	@Override
	public void doRelease(Activity goActivity) {
		PayManager.getInstance().onDestroy(goActivity);
	}
	@Override
	public void onStart(Activity activity) {
		 PayManager.getInstance().onStart(activity);
	}
	@Override
	public void onRestart(Activity activity) {
		PayManager.getInstance().onRestart(activity);
	}
	@Override
	public void onResume(Activity activity) {
		PayManager.getInstance().onResume(activity);
		
	}
	@Override
	public void onPause(Activity activity) {
		PayManager.getInstance().onPause(activity);
	}
	@Override
	public void onStop(Activity activity) {
		PayManager.getInstance().onStop(activity);
	}
	@Override
	public void handleActivityResult(Activity context, int requestCode,
			int resultCode, Intent intent) {
		PayManager.getInstance().onActivityResult(requestCode, resultCode, intent);
	}
	@Override
	public void handleNewIntent(Activity context, Intent intent) {
		PayManager.getInstance().onNewIntent(intent);
	}
	@Override
	public ResultInfo createOrder(SdkChargeInfo payInfo, Activity goActivity) {
		return null;
	}
	@Override
	public void submitExtendData(Activity goActivity, SdkExtendData extendData) {
		// Submit, create-role and level-up all send the same fields and differ only in the type
		// code: "1", "2" or "4".
		PayManager.getInstance().sendGameStatics(goActivity, "1", extendData.getServceId(), userId, extendData.getServceName()
				, extendData.getRoleId(), extendData.getRoleName(), extendData.getRoleLevel()
				, extendData.getVipLevel(), "0", "", "");
	}
	@Override
	public void onCreateRole(Activity goActivity, SdkExtendData extendData) {
		PayManager.getInstance().sendGameStatics(goActivity, "2", extendData.getServceId(), userId, extendData.getServceName()
				, extendData.getRoleId(), extendData.getRoleName(), extendData.getRoleLevel()
				, extendData.getVipLevel(), "0", "", "");
	}
	@Override
	public void onLevelUp(Activity goActivity, SdkExtendData extendData) {
		PayManager.getInstance().sendGameStatics(goActivity, "4", extendData.getServceId(), userId, extendData.getServceName()
				, extendData.getRoleId(), extendData.getRoleName(), extendData.getRoleLevel()
				, extendData.getVipLevel(), "0", "", "");
	}
	@Override
	public String getSdkVersion() {
		return "1.0.0";
	}
	@Override
	public String getChannelName() {
		return "11wan";
	}
	
	
}
