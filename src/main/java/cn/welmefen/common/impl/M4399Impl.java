/*
 * Adapts the 4399 OperateCenter SDK to the SdkProxy interface. init configures and starts the
 * shared OperateCenter instance, and most other methods forward login, account switching,
 * recharge, exit and server selection to it. Results go back through the two callbacks stored in
 * init: the EventCallback gets init, switch, charge and exit events, and the ChargeCallback gets
 * login and payment results. init must therefore run first. An account switch started inside the
 * SDK is held in mHasChangedUser and mUserExtra, and the game hears of it only on the next
 * controlFlowView call with show set.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.TextUtils;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import org.json.JSONException;
import org.json.JSONObject;

public class M4399Impl implements SdkProxy {
	
	OperateCenter mOperateCenter;

	private Activity mActivity;
	/**
	 * Receives login success or failure and payment results, although its type is ChargeCallback.
	 */
	ChargeCallback mLoginCallback;
	private EventCallback mListener;
	private ManifestMetaReader mMetaDataUtil;

    /**
     * Uid of the most recent login, relogin or SDK-side account switch.
     */
    private String userId = null;
    /**
     * Set when the SDK switches accounts on its own; controlFlowView clears it after reporting the
     * switch once.
     */
    private boolean mHasChangedUser;
    /**
     * uid/state/key payload saved at an SDK-side switch, handed to onLoginSuccess later by
     * controlFlowView.
     */
    JSONObject mUserExtra;
 

	@Override
	public void init(Activity activity, SdkInitInfo initInfo, EventCallback listener,ChargeCallback chargeCallback) {
		this.mActivity = activity;
		this.mListener = listener;
		mLoginCallback = chargeCallback;
		mMetaDataUtil = initInfo.getMetaDataUtil();
		// The manifest app id is used as the game key. An empty key ends init with code -1 before
		// the SDK is configured.
		String gameKey = mMetaDataUtil.getAppId(activity)+"";
		if(TextUtils.isEmpty(gameKey)){
			listener.onInitResult("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		boolean isEnableDebug = false;
		boolean isLandscape = initInfo.isLandScape();
		// initInfo's landscape flag picks a fixed landscape or portrait orientation for the SDK's
		// screens.
		int orientation = isLandscape?ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		mOperateCenter = OperateCenter.getInstance();
		OperateCenterConfig sdkConfig = new OperateCenterConfig.Builder(
				activity)
				.setDebugEnabled(isEnableDebug)
				.setOrientation(orientation)
				.setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
				.setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
				.setSupportExcess(false)
				.setGameKey(gameKey)
				.build();
		mOperateCenter.setConfig(sdkConfig);
		mOperateCenter.init(activity, new OperateCenter.OnInitGloabListener() {
			@Override
			public void onInitFinished(boolean issuccess, User user) {
				listener.onInitResult("", 0);
			}

			@Override
			public void onSwitchUserAccountFinished(boolean loginSuccess, User user) {
				LogUtil.log("onSwitchUserAccountFinished");
				// Only a user with a non-empty uid counts as a completed switch. Its details go
				// into the shared CommonBackLoginInfo singleton and mUserExtra rather than being
				// reported right away.
				if (null != user && !TextUtils.isEmpty(user.getUid())) {
					LogUtil.log("onSwitchUserAccountFinished get sdkuid");
					userId = user.getUid();
					CommonBackLoginInfo loginInfo = CommonBackLoginInfo
							.getInstance();
					loginInfo.userId = user.getUid();
					loginInfo.isChangeUser = true;
					loginInfo.userName = user.getName();
					loginInfo.timestamp = System.currentTimeMillis() + "";
					mHasChangedUser = true;
					// Same uid/state/key shape as the login payload, so the later onLoginSuccess
					// call looks like a normal login.
					mUserExtra = new JSONObject();
					try {
						mUserExtra.put("uid", userId);
						mUserExtra.put("state", user.getState());
						mUserExtra
								.put("key", mMetaDataUtil.getAppId(mActivity));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					LogUtil.log("onSwitchUserAccountFinished ReloginOnFinish 0");
                    // A switch that yields no usable user is reported with code 0 and leaves the
                    // pending-switch flag untouched.
                    mListener.onSwitchAccount("", 0);
				}
			}

			@Override
			public void onUserAccountLogout(boolean isInitiative, int resultCode) {
				LogUtil.log("onUserAccountLogout");
				String tip = (isInitiative ? "从用户中心退出" : "不是从用户中心退出");
			}
		});
	}

	@Override
	public void login(final Activity activity, SdkLoginInfo loginInfo) {
		this.mActivity = activity;
		mOperateCenter.login(activity, new OperateCenter.OnLoginFinishedListener() {
			@Override
			public void onLoginFinished(boolean loginSuccess, int resultCode, User user) {
				String tip = OperateCenter.getResultMsg(resultCode) + ": " + user;
				LogUtil.log(tip + "");
				if (loginSuccess) {
					userId = user.getUid();
					JSONObject obj = new JSONObject();
					try {
						obj.put("uid", userId);
						obj.put("state", user.getState());
						obj.put("key", mMetaDataUtil.getAppId(activity));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The nickname is concatenated with an empty string, so a null nick reaches
					// the callback as a string.
					mLoginCallback.onLoginSuccess(userId, user.getNick()+"", obj, null, null);
				} else {
					mLoginCallback.onLoginFailed(-1);
				}
			}
		});
	}

	@Override
	public void charge(Activity activity, SdkChargeInfo chargeInfo) {
		this.mActivity = activity;
		// Without an SDK login the charge fails at once with -1, and the recharge UI is never
		// opened.
		if(!mOperateCenter.isLogin()){
			mListener.onChargeResult("", -1);
			return;
		}
		// Only amounts of at least 100 are accepted. Integer division by 100 drops the remainder,
		// so 250 is sent as 2 and 199 as 1.
		if(chargeInfo.getAmount()>=100){
			int money = chargeInfo.getAmount()/100;
			int amount = chargeInfo.getAmount()/100;
			mOperateCenter.recharge(activity, amount, chargeInfo.getOrderId(),
					chargeInfo.getProductName(), new OperateCenter.OnRechargeFinishedListener() {
						@Override
						public void onRechargeFinished(boolean success, int resultCode, String extraMsg) {
							LogUtil.log("Pay: [" + success + ", " + resultCode + ", " + extraMsg + "]");
							// SDK success maps to pay result 0, and any other outcome maps to -2.
							if(success){
								mLoginCallback.onPayResult(0);
							}else{
								mLoginCallback.onPayResult(-2);
							}
						}
					});
		}else{
			mListener.onChargeResult("充值金额要大于等于1元", -1);
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.mActivity = activity;
		if (null != mOperateCenter) {
			mOperateCenter.shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {
				@Override
				public void onQuitGame(boolean exit) {
					if (exit) {
						mListener.onExitResult("退出游戏成功", 0);
					} else {
						mListener.onExitResult("取消退出游戏", -1);
					}
				}
			});
		}
		// Returns true whether or not the SDK quit dialog could be shown, because this channel
		// always supplies its own exit view.
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.mActivity = activity;
		return false;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		this.mActivity = activity;
        if (show) {
            // Delivers a switch stored by onSwitchUserAccountFinished: switch code 4 first, then a
            // login success with the saved id, name and extra. Clearing the flag stops the next
            // show from reporting it again.
            if (mHasChangedUser) {
                LogUtil.log("controlFlow.hasChangeUser");
                mListener.onSwitchAccount("", 4);
                mLoginCallback.onLoginSuccess(CommonBackLoginInfo.getInstance().userId, CommonBackLoginInfo.getInstance().userName, mUserExtra,"",null);
                mHasChangedUser = false;
            }
        }
	}
	
	@Override
	public void submitExtendData(Activity activity,final SdkExtendData data) {
		// setServer runs on a new thread that gets its own Looper, so Handlers created inside the
		// call have one. quitSafely before loop makes loop drain any messages already due and then
		// return, which ends the thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				 Looper.prepare();
				if(null != mOperateCenter){
	        		mOperateCenter.setServer(data.getServceId()+"");
	        	} 
				 Looper.myLooper().quitSafely();
				 Looper.loop();
			}
		}).start();
	}

	@Override
	public void doRelease(Activity activity) {
		this.mActivity = activity;
		if (mOperateCenter != null) {
			mOperateCenter.destroy();
		}
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.mActivity = activity;
		// On success this reports the new login first and then switch code 1. On failure or cancel
		// it reports login failure -1 and switch code -1.
		mOperateCenter.switchAccount(this.mActivity,
				new OperateCenter.OnLoginFinishedListener() {
					@Override
					public void onLoginFinished(boolean success, int resultCode,
							User user) {
						LogUtil.log("Login: " + success + ", " + resultCode + ": "
								+ user.toString());
						String tip = OperateCenter.getResultMsg(resultCode)
								+ ": " + user;
						if (success) {
							userId = user.getUid();
							JSONObject obj = new JSONObject();
							try {
								obj.put("uid", userId);
								obj.put("state", user.getState());
								obj.put("key", mMetaDataUtil.getAppId(mActivity));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							mLoginCallback.onLoginSuccess(userId, user.getNick()+"", obj, null, null);
							mListener.onSwitchAccount("切换账号成功", 1);
						} else {
							LogUtil.log("relogin cancel");
							mLoginCallback.onLoginFailed(-1);
		                    mListener.onSwitchAccount("",-1);
						}
					}
				});
	}
	@Override
	public ResultInfo createOrder(SdkChargeInfo info, Activity activity) {
		return null;
	}

	@Override
	public String getUserId() {
		// Reads the shared CommonBackLoginInfo singleton. In this class that singleton is filled
		// only by an SDK-side account switch.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {
		return "2.20.2.1";
	}
	
	@Override
	public String getChannelName() {
		return "4399";
	}
	
	@Override
	public boolean hasExitView() {
		return true;
	}
}
