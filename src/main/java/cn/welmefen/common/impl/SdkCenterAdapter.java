/*
 * Connects the common SDK interfaces to the SdkCenterManger singleton. attachApplication sets up
 * the manager. init checks the manifest app id, builds a FishInitInfo with a from-id, a
 * float-button position and the orientation, calls initSdk, and registers a broadcast receiver for
 * account changes. login and reLogin share one LoginCallBack, which fills the CommonBackLoginInfo
 * singleton, stores userId and reports to the ChargeCallback. charge stores its SdkChargeInfo;
 * when pay callbacks are enabled, the pay-page-closed callback later uses it to query the order
 * state on a worker thread. doRelease unregisters the receiver, releases the manager and clears a
 * stored uid preference.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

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
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;
import cn.welmefen.control.HostConfig;
import cn.welmefen.control.http.SdkDispatcher;

import com.fishyoo.sdk.SdkCenterManger;
import com.fishyoo.sdk.api.CommonFishCallBack;
import com.fishyoo.sdk.api.ExitCallBack;
import com.fishyoo.sdk.api.InitCallBack;
import com.fishyoo.sdk.api.LoginCallBack;
import com.fishyoo.sdk.entry.FishInitInfo;
import com.fishyoo.sdk.entry.FishPayInfo;
import com.fishyoo.sdk.entry.RoleData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCenterAdapter implements SdkProxy,ApplicationProxy,ExtendDataProxy {
	
    protected Activity activity;
    protected EventCallback resultCallback;
    protected ChargeCallback loginCallback;
    /**
     * Copied from initInfo in init. When false, a closed pay page is reported as -1 without
     * querying the order.
     */
    boolean payCallbackEnabled; 
    /**
     * Starts empty and is set only by the login callback. charge and submitExtendData read it.
     */
    public String userId = "";
    private SdkChargeInfo chargeInfo;
    private ManifestMetaReader metaDataUtil;
    private HostConfig host;
    private ChangeUserReceiver changeUserReceiver;
    /**
     * Taken from the host config in init and passed to each payment as its callback URL.
     */
    private String callbackUrl;
    @Override
    public void attachApplication(Application application) {
		LogUtil.log("JCPlay.initGamesApi");
		// The manager is set up here, when the Application attaches, before init or any Activity
		// call uses it.
		SdkCenterManger.getInstance().initPluginInApplication(application);
    }
    @Override
    public void attachBaseContext(Application application, Context context) {
    }
	
	@Override
	public void init(final Activity activity, SdkInitInfo initInfo, EventCallback resultCallback, ChargeCallback loginCallback) {
        this.activity = activity;
        this.resultCallback = resultCallback;
        this.loginCallback = loginCallback;
        this.callbackUrl = initInfo.getHost().notifyUrlKkk;
        this.host = initInfo.getHost();
        metaDataUtil = initInfo.getMetaDataUtil();
        String gameId = metaDataUtil.getAppId(activity) + "";
        // With no app id, init stops here and reports -1. The receiver is then never registered,
        // and doRelease's unregister throws into its empty catch.
        if (TextUtils.isEmpty(gameId) || gameId.equals("0")) {
            ToastUtils.showShortToast(this.activity, "manifest.xml没有填JCPlay_AppID等参数");
            this.resultCallback.onInitResult("初始化失败", -1);

            return;
        }
        payCallbackEnabled = initInfo.isGetPayCallback();
        
    	 FishInitInfo sdkInitInfo = new FishInitInfo();
        
         // A from-id of -1 means "use the manifest channel id". For example, 12 gives "12", while
         // -1 falls back to metaDataUtil.getChannelId.
         if(initInfo.getFromId3k() != -1) {
        	 sdkInitInfo.setFromId(initInfo.getFromId3k() + "");
           }else {
        	int chanleId = metaDataUtil.getChannelId(activity);
        	sdkInitInfo.setFromId(chanleId+"");
         }
         
         LogUtil.log("chanleId "+sdkInitInfo.getFromId());
         // Debug mode is set before the manager's init, so its logging and LogUtil's flag already
         // match initInfo when init runs.
         setDebugMode(initInfo.isDebug());
          sdkInitInfo.setGameId(metaDataUtil.getAppId(activity)+"");
          sdkInitInfo.setLandS(initInfo.isLandScape());
          initSdk(activity,initInfo,sdkInitInfo);
         // 注册广播接收器
          changeUserReceiver =new ChangeUserReceiver();
          IntentFilter filter = new IntentFilter("com.fishyoo.change.user");
          filter.addAction("com.fishyoo.sdk.pay.action");
          // From API 33, RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver.
          // Older versions use the two-argument form.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              activity.registerReceiver(changeUserReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
          } else {
              activity.registerReceiver(changeUserReceiver, filter);
          }
    }
	
	 /**
     * 是否实名认证
     *
     * @return true-是，false-否
     */
	public static boolean isRealNameVerified() {
		return	SdkCenterManger.getInstance().isRealName();
    }
	
	/**
	 * Reacts only to the change-user action. The pay action also passes the filter, but it falls
	 * through and nothing happens.
	 */
	private  class ChangeUserReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.fishyoo.change.user".equals(action)) {
				LogUtil.log("ChangeUserRevice");
				resultCallback.onSwitchAccount("切换成功", 0);
			}
		}
	}

	private SdkCenterManger sdkManager;
	/**
	 * Turns location 0–7 into a screen edge, corner or edge midpoint for the float button. Any
	 * other value leaves it at 0,0. For example, with screenSize {1080, 1920}, location 4 gives
	 * x=1080 and y=960.
	 */
	private void initSdk(Activity context,SdkInitInfo sdkInitInfo,FishInitInfo fishInitInfo) {
		int x = 0;
		int y = 0;
		int[] screenSize = DeviceInfo.getScreenSize(context);
		switch (sdkInitInfo.getLocation()) {
		case 0:
			x = 0;
			y = 0;
			break;
		case 1:
			x = 0;
			y = screenSize[1]/2;
			break;
			
		case 2:
			x = 0;
			y = screenSize[1];
			break;
			
		case 3:
			x = screenSize[0];
			y = 0;
			break;
			
		case 4:
			x = screenSize[0];
			y = screenSize[1]/2;
			break;
			
		case 5:
			x = screenSize[0];
			y = screenSize[1];
			break;
			
		case 6:
			x = screenSize[0]/2;
			y = 0;
			break;
			
		case 7:
			x = screenSize[0]/2;
			y = screenSize[1];
			break;

		default:
			break;
		}
		
		fishInitInfo.setxLocation(x);
		fishInitInfo.setyLocation(y);
		sdkManager = SdkCenterManger.getInstance();
		sdkManager.init(context,fishInitInfo,new InitCallBack() {
			
			@Override
			public void callback(int code, String desc) {
				LogUtil.log("code: "+code +" ,desc: "+desc);
				// Any non-zero code from the manager is reported as -1.
				if(code == 0){
					resultCallback.onInitResult("初始化成功", 0);
				}else{
					resultCallback.onInitResult("初始化失败", -1);
				}
			}
		});
		
		sdkManager.setCommonFishSdkCallBack(new CommonFishCallBack() {
			@Override
			public void webPayPageClosed() {
				if(!payCallbackEnabled){
					resultCallback.onChargeResult("充值页面关闭", -1);
					return ;
				}
				// The order query runs on a new thread. Looper.prepare gives that thread a Looper.
				// Because quitSafely is called before loop, loop returns at once and the thread
				// ends.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("user_id", CommonBackLoginInfo.getInstance().userId);
						// This reads the chargeInfo stored by the latest charge call, so charge must
						// have run before the page closes.
						params.put("server_id", chargeInfo.getServerId());
						params.put("server_name", chargeInfo.getServerName());
						params.put("role_id", chargeInfo.getRoleId());
						params.put("role_name", chargeInfo.getRoleName());
						params.put("role_level", chargeInfo.getRoleLevel());
						params.put("order_id", chargeInfo.getOrderId());
						
						// 查询订单状态
						ResultInfo	resultInfo =	SdkDispatcher.getInstance(activity).getOrderState(host,getChannelName(),params);
						LogUtil.log("resultInfo.data="+resultInfo.data);
						
						try {
							JSONObject jsonObject = new  JSONObject(resultInfo.data);
							int paystatus=jsonObject.getInt("status");
							// A status of 1 means success, and any other status means -1. Data
							// that cannot be parsed, or that has no status, is reported as a
							// closed page.
							if(paystatus == 1){
								resultCallback.onChargeResult("充值成功", 0);
							}else{
								resultCallback.onChargeResult("充值失败", -1);
							}
						} catch (JSONException e) {
							LogUtil.log("解析异常");
							resultCallback.onChargeResult("充值页面关闭", -1);
							e.printStackTrace();
						}
						Looper.myLooper().quitSafely();
						Looper.loop();
					}
				}).start();
			}
			
			@Override
			public void realNameOnFinish(int realNameCode) {
				resultCallback.onRealNameResult(realNameCode);
			}
		
		});
	}
	
	private LoginCallBack loginCallBack =  new LoginCallBack(){

			@Override
			public void callback(int code,String uid,  String time,String sign,String isRealName) {
				// phone is cleared on every callback, so a failed login also leaves it empty.
				CommonBackLoginInfo.getInstance().phone = "";
				if(code == 0){
					if(isRealNameVerified()){
						CommonBackLoginInfo.getInstance().is_realname = 1;
					}else{
						CommonBackLoginInfo.getInstance().is_realname = 0;
					}
					if(!TextUtils.isEmpty(SdkCenterManger.getInstance().getUserPhone())){
							CommonBackLoginInfo.getInstance().is_bind_phone = 1;
							CommonBackLoginInfo.getInstance().phone=SdkCenterManger.getInstance().getUserPhone(); 
					}else {
						CommonBackLoginInfo.getInstance().is_bind_phone = 0;	
					}
					
					// userId is set only on a successful login. submitExtendData does nothing
					// while it is empty.
					userId = uid;
					JSONObject carry = new JSONObject();
					try {
						carry.put("uid", uid);
						carry.put("time", time);
						carry.put("sign", sign);
						// The channel value is the fixed "jc" from getChannelName.
						carry.put("channel", getChannelName());
						carry.put("game_id", metaDataUtil.getGameId(activity));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The carry JSON goes out even if a put failed, holding only the fields added
					// before the failure.
					loginCallback.onLoginSuccess(uid,"",carry,null,null);
					
				}else {
					// The manager's failure code is passed on unchanged.
					loginCallback.onLoginFailed(code);
				}
			

			}
	};
	@Override
	public void login(Activity goActivity, SdkLoginInfo loginInfo) {
		// Each entry point replaces activity, so the callbacks use the Activity of the latest
		// call.
		activity = goActivity;
		SdkCenterManger.getInstance().showloginView(activity,loginCallBack);
	}

	@Override
	public void charge(Activity goActivity, SdkChargeInfo chargeInfo) {
		activity = goActivity;
        this.chargeInfo = chargeInfo;
		LogUtil.log("JCPlay pay");
		
		FishPayInfo sdkPayInfo = new FishPayInfo();
								
		// In only-pay mode the role id stands in as the uid; otherwise the logged-in userId is
		// used, which is empty before login.
		if(chargeInfo.isOnlyNeedPay()){
			sdkPayInfo.setUid(chargeInfo.getRoleId());
			sdkPayInfo.setIsOnlyPay(true);
		}else {
			sdkPayInfo.setUid(userId);
			sdkPayInfo.setIsOnlyPay(false);	
		}
		sdkPayInfo.setAmount(chargeInfo.getAmount()/100);
		// The game order id goes out as the callback info, so the notification to callbackUrl can
		// be matched to the order.
		sdkPayInfo.setCallbackInfo(chargeInfo.getOrderId());
		sdkPayInfo.setCallbackURL(callbackUrl);
		sdkPayInfo.setServerId(chargeInfo.getServerId());
		sdkPayInfo.setServerName(chargeInfo.getServerName());
		sdkPayInfo.setRoleId(chargeInfo.getRoleId());
		sdkPayInfo.setTimesTamp(System.currentTimeMillis()+"");
		SdkCenterManger.getInstance().showChargeView(activity,sdkPayInfo);
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo payInfo, Activity goActivity) {
		return null;
	}

	@Override
	public boolean showExitView(Activity goActivity) {
		activity=goActivity;
		 SdkCenterManger.getInstance().showExitView(activity,new ExitCallBack(){
			@Override
			public void onFinish(String message, int flag) {
				// Flag 0 passes through as 0, and every other flag is reported as 2.
				if(flag == 0){
					resultCallback.onExitResult(message, 0);
				}else {
					resultCallback.onExitResult(message, 2);		
				}
			}	 
		 });
		 return true;
	}

	/**
	 * Sets both the manager's debuggable flag and the global LogUtil.debugEnabled.
	 */
	public void setDebugMode(boolean isDebug) {
		if(isDebug){
			SdkCenterManger.getInstance().setDebuggable(true);
			LogUtil.debugEnabled = true;
		}else{
			SdkCenterManger.getInstance().setDebuggable(false);
			LogUtil.debugEnabled = false;
		}
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void controlFlowView(Activity goActivity, boolean show) {
        if(show){
    		SdkCenterManger.getInstance().controlFlowView(goActivity, true);
        }else{
    		SdkCenterManger.getInstance().controlFlowView(goActivity, false);
        }
	}

	@Override
	public void reLogin(Activity goActivity, SdkLoginInfo loginInfo) {
		activity=goActivity;
		SdkCenterManger.getInstance().showReloginView(activity,loginCallBack);
		
	}
	
	@Override
	public boolean showPersonView(Activity goActivity) {
		activity=goActivity;
		SdkCenterManger.getInstance().showPersonView(activity);
		return true;
	}
	
	@Override
	public void doRelease(Activity goActivity) {
		// All steps share one try. An exception at any step skips the ones after it, so the
		// manager release and the uid reset run only if unregistering succeeds.
		try {
			goActivity.unregisterReceiver(changeUserReceiver);
			 SdkCenterManger.getInstance().DoRelease(goActivity);
			SharedPreferences account = PreferenceManager.getDefaultSharedPreferences(goActivity);
			 SharedPreferences.Editor editor = account.edit();
	        editor.putString("3k_uid", "");
	        // commit writes synchronously, so the reset uid is stored before doRelease returns.
	        editor.commit();
		} catch (Exception e) {
		}
	}


	
	@Override
	public void submitExtendData(Activity goActivity, SdkExtendData extendData) {
		if(TextUtils.isEmpty(userId)){
			return ;
		}
		// The role-login report runs on its own thread, using the same Looper pattern as the order
		// query.
		new Thread(new Runnable() {
			public void run() {
				  Looper.prepare();
				  RoleData roleData = new RoleData();
				  roleData.setRoleId(extendData.getRoleId());
				  roleData.setRoleName(extendData.getRoleName());
				  roleData.setRoleLevel(extendData.getRoleLevel());
				  roleData.setServerId(extendData.getServceId());
				  roleData.setServerName(extendData.getServceName());
				  roleData.setUserMoney(extendData.getUserMoney());
				  roleData.setVipLevel(extendData.getVipLevel());
				  SdkCenterManger.getInstance().submitExtendDataRoleLogin(goActivity, roleData);
				  LogUtil.log("******JCPlay role logins******");
				  Looper.myLooper().quitSafely();
				  Looper.loop();
			}
		}).start();
	}
	@Override
	public void onCreateRole(Activity goActivity, SdkExtendData extendData) {
		  // Unlike submitExtendData, this runs on the calling thread and does not wait for a
		  // login.
		  RoleData roleData = new RoleData();
		  roleData.setRoleId(extendData.getRoleId());
		  roleData.setRoleName(extendData.getRoleName());
		  roleData.setRoleLevel(extendData.getRoleLevel());
		  roleData.setServerId(extendData.getServceId());
		  roleData.setServerName(extendData.getServceName());
		  roleData.setUserMoney(extendData.getUserMoney());
		  roleData.setVipLevel(extendData.getVipLevel());
		  SdkCenterManger.getInstance().sendExtendDataRoleCreate(goActivity, roleData);
		  LogUtil.log("******JCPlay role create******");
		
	}

	/**
	 * Level-ups are not reported to the manager.
	 */
	@Override
	public void onLevelUp(Activity context, SdkExtendData extendData) {
	}

	@Override
	public String getSdkVersion() {
		return "1.0.0";
	}

	@Override
	public String getChannelName() {
		return "jc";
	}
	@Override
	public boolean hasExitView() {
		return true;
	}
	
	
}
