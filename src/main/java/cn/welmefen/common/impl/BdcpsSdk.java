/*
 * Adds Baidu CPS attribution reporting on top of the inherited ThreeKSdkImpl login and payment
 * flow. init runs the parent setup first. A background thread then waits 2 s, initialises
 * BDCpsSDK, starts promotion, registers CpsEventReceiver for account-switch and pay broadcasts,
 * and sets isSdkReady last. A successful login stores userId and reports a login tag. createOrder
 * requests an order and reports it, keeping the OrderInfo in a field that the pay broadcast later
 * reuses for the pay-success tag. cpsActivity holds the activity from the latest init or login,
 * and most CPS calls read it.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.DataProxy;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LogUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.LoginCallBack;

import com.baidu.fy.cps.AccountInfo;
import com.baidu.fy.cps.BDCpsSDK;
import com.baidu.fy.cps.BDCpsSettings;
import com.baidu.fy.cps.ICallback;
import com.baidu.fy.cps.OrderInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CPS reporting layered on ThreeKSdkImpl. It uses the inherited metaDataUtil, userId, sdkCallback
 * and loginCallback.
 */
public class BdcpsSdk extends ThreeKSdkImpl implements DataProxy {
    boolean isSdkReady;
    /**
     * Stays null until the background setup registers it; doRelease checks for null so that an
     * early release does not unregister it.
     */
    CpsEventReceiver receiver ; 
    Activity cpsActivity;
    /**
     * Listens only for the two actions registered in init. An account switch is passed to
     * sdkCallback with code 0. A pay broadcast is reported as complete only when its result extra
     * is 0.
     */
    private class CpsEventReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.draritro.change.user")) {
				LogUtil.log("baidu.cps.ChangeUserRevice");
				sdkCallback.onSwitchAccount("切换成功", 0);
			}			
			else if (intent.getAction().equals("cn.draritro.sdk.pay.action")) {
				LogUtil.log("baidu.cps.PayRevice");
				// A broadcast without the extra reads as -1 and so counts as "充值未完成" with code -1.
				int result = intent.getIntExtra("result",-1);
				if(sdkCallback!=null){
					if(result==0){
						sdkCallback.onChargeResult("充值完成",0);
						// Reports with the orderInfo built by the latest reportCreateOrder, so
						// success is attributed to the most recently reported order.
						reportPaySuccess(cpsActivity);
					}else{
						sdkCallback.onChargeResult("充值未完成", -1);
					}
				}				
			}
		}
    }
    
    @Override
    public HashMap<String,String> loadParams(Activity activity,String data) {
            JSONObject json = new JSONObject();
            HashMap<String, String> commonArgs = null;
            try {
                    // Appending "" turns the app id into a string, whatever type the metadata
                    // reader returns.
                    json.put("AppId",metaDataUtil.getBaiduCpsAppId(activity)+"");
                    json.put("AppName", DeviceInfo.getAppName(activity));
                    json.put("TagId",BDCpsSDK.getTagID(activity));
                    commonArgs = new HashMap<String, String>();
                    commonArgs.put("ext",json.toString());
            } catch (JSONException e) {
                    Log.e("commonsdk", "bdcps put ext JSONException");
                    e.printStackTrace();
            }
            LogUtil.log("bdcps 初始化返回数据");
            return commonArgs;
    }

    @Override
    public JSONObject loadJson(Activity activity,String data) {
        // This channel supplies no JSON payload here, so the result is always null.
        return null;
    }

    @Override
    public String getChannelName() {
        return "bdcps";
    }
    
    @Override 
    public void init(final Activity activity, SdkInitInfo config,EventCallback sdkCallback, ChargeCallback payResultCallback){
    	// The parent setup runs on the calling thread, before the CPS background thread starts.
    	super.init(activity, config, sdkCallback, payResultCallback);
    	this.cpsActivity = activity;
    	// Looper.prepare gives this thread a looper, so Handlers created during SDK calls made
    	// here have one. Looper.loop then runs what is queued and returns, as the looper is quit
    	// once setup is done. Setup starts after a 2 s delay, and isSdkReady turns true only
    	// once the receiver is registered.
    	new Thread(new Runnable() {
			@Override
			public void run() {	
				Looper.prepare();
				try {
					LogUtil.log("bdcps sleep 2s");
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// initBaiduSdk runs before startCpsPromotion, so the promotion call is made after
				// initSdk has been given the app id and key.
				initBaiduSdk();
				
				startCpsPromotion();
				
				receiver = new CpsEventReceiver();
				IntentFilter filter = new IntentFilter("cn.draritro.change.user");
				filter.addAction("cn.draritro.sdk.pay.action");
				// On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent
				// from inside the app; older versions use the two-argument form.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					activity.registerReceiver(receiver, filter);
				}
				isSdkReady = true;

				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
    }
    
    /**
        * 初始化百度推广SDK
        */
       private void initBaiduSdk() {
               // App id and key come from manifest metadata, read through cpsActivity, which init
               // sets before starting the thread that calls this.
               BDCpsSettings settings = new BDCpsSettings();
               settings.setAppId(metaDataUtil.getBaiduCpsAppId(cpsActivity));
               settings.setAppKey(metaDataUtil.getBaiduCpsAppKey(cpsActivity));
               BDCpsSDK.initSdk(cpsActivity, settings);
       }

       @Override
       public void login(final Activity activity, SdkLoginInfo data){
    	   // Stores the activity so the login callback's CPS lookups and later tags use the
    	   // activity that started login.
    	   this.cpsActivity = activity;
    	   SdkCenterManger.getInstance().showloginView(activity,
                       loginCallBack);
       }
       /**
        * Login state 0 is success; any other state reports onLoginFailed(-1). On success userId is
        * set before reportLoginTag, which reads it. The shared CommonBackLoginInfo gets the same
        * AppId, AppName and TagId that go into the JSON. If any put throws, both onLoginSuccess
        * and reportLoginTag are skipped.
        */
       private LoginCallBack loginCallBack = new LoginCallBack()
       {

               public void callback(int loginState, String uid, String time,
                               String sign, String serverId)
               {
                       if (loginState == 0)
                       {
                               // 操作成功
                               userId = uid;

                               LogUtil.log("uid ="+userId);
                               JSONObject json = new JSONObject();
                               try {
                                       CommonBackLoginInfo.getInstance().bdcps_AppId =metaDataUtil.getBaiduCpsAppId(cpsActivity)+"";
                                       CommonBackLoginInfo.getInstance().bdcps_AppName =DeviceInfo.getAppName(cpsActivity);
                                       CommonBackLoginInfo.getInstance().bdcps_TagId =BDCpsSDK.getTagID(cpsActivity);
                                       json.put("uid", uid);
                                       json.put("time", time);
                                       json.put("sign",sign);
                                       json.put("AppId", metaDataUtil.getBaiduCpsAppId(cpsActivity)+"");
                                       json.put("AppName", DeviceInfo.getAppName(cpsActivity));
                                       json.put("TagId", BDCpsSDK.getTagID(cpsActivity));	
                                       loginCallback.onLoginSuccess(uid, uid,json, null, null);
                                       reportLoginTag();
                               } catch (JSONException e) {
                                               e.printStackTrace();
                               }
                       } else
                       {
                               // 操作取消或异常
                               loginCallback.onLoginFailed(-1);
                       }
               }
       };
       
	   protected void reportLoginTag() {
		// TextUtils.isEmpty covers both null and "", so no tag is sent before a login has set
		// userId.
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		AccountInfo accountInfo = new AccountInfo();
		accountInfo.setAccountId(userId);
		BDCpsSDK.loginTag(cpsActivity, accountInfo);
		LogUtil.log("baidu cps loginTag");
	   }
       
       /**
        * 启动百度推广服务
        */
       private void startCpsPromotion() {
               // Only result code 0 is logged; other codes are ignored.
               BDCpsSDK.cpsPromotion(cpsActivity, new ICallback<Void>() {
                       @Override
                       public void onCallback(int resultCode, String resultDesc, Void data) {
                               if (0 == resultCode) {
                                      LogUtil.log("baidu cps 初始化成功");
                                   }
                       }
               });
       }
       
       /**
        * The flag drives BDCpsSDK resume (true) and pause (false). Calls before the
        * background setup finishes are ignored.
        */
       @Override
       public void controlFlowView(Activity activity,boolean show){
    	   // The parent is always notified; only the BDCpsSDK calls depend on the ready flag.
    	   super.controlFlowView(activity, show);
    	   if(isSdkReady){
    		   if(show){
        		   BDCpsSDK.onResume(activity);
        	   }else{
        		   BDCpsSDK.onPause(activity);
        	   }   
    	   }         
       }
       
       @Override
       public void submitExtendData(Activity activity, SdkExtendData extend){
    	   // No CPS data is reported here; the call only goes to the parent.
    	   super.submitExtendData(activity, extend);
       }
       
       @Override
       public void doRelease(Activity activity){
    	   // The receiver is unregistered only if the background setup got as far as registering
    	   // it; the parent release runs afterwards either way.
    	   if(receiver!=null)
	   		activity.unregisterReceiver(receiver);
    	   super.doRelease(activity);
       }
       
       @Override
       public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity){
    	   // Unless the charge only needs payment, the uid is overwritten with the one stored in
    	   // the shared login info.
    	   if(!chargeInfo.isOnlyNeedPay())
    		   chargeInfo.setUid(CommonBackLoginInfo.getInstance().userId);
   	   
    	   JSONObject json = new JSONObject();
    	   try {
			json.put("AppName", DeviceInfo.getAppName(activity));
			json.put("TagId", BDCpsSDK.getTagID(cpsActivity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	   // The order request carries AppName and TagId next to the charge info.
    	   ResultInfo resultInfo = loginCallback.requestOrder(json, chargeInfo);
    	   
    	   // If data has an "order_id", the order id is set and state becomes true. If data is
    	   // malformed or lacks the key, state becomes false. If data is empty, state is left
    	   // unchanged.
    	   if(!TextUtils.isEmpty(resultInfo.data)){
    		   JSONObject jsonRet = null;
			try {
				jsonRet = new JSONObject(resultInfo.data);
				chargeInfo.setOrderId(jsonRet.getString("order_id"));
				chargeInfo.setState(true); 
			} catch (JSONException e) {
				chargeInfo.setState(false);
				e.printStackTrace();
			}    		   
    	   }
    	   // The order is reported whatever the parsing outcome, using whatever order id
    	   // chargeInfo now holds.
    	   reportCreateOrder(chargeInfo,activity); 
    	   return resultInfo;
    	} 
       
       /**
        * Overwritten by each reportCreateOrder that passes the userId check, and read by
        * reportPaySuccess when a pay broadcast arrives.
        */
       OrderInfo orderInfo;
	   protected void reportCreateOrder(SdkChargeInfo chargeInfo,Activity activity) {
		// Without a userId, nothing is reported and the previous orderInfo is kept.
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		orderInfo = buildOrderInfo(chargeInfo);
		//createOrderTag
		BDCpsSDK.createOrderTag(activity, userId, orderInfo);
		LogUtil.log("baidu cps createOrder");
	 }

	 /**
	  * The order id fills both the serial and the IAP id, and the payment type is fixed at 0. The
	  * amount is divided by 100, so 600 becomes 6. The virtual amount is copied from
	  * getChargeMount.
	  */
	 private OrderInfo buildOrderInfo(SdkChargeInfo chargeInfo) {
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setOrderSerial(chargeInfo.getOrderId());
		orderInfo.setIapId(chargeInfo.getOrderId());
		orderInfo.setPaymentType(0);
		orderInfo.setAmount(chargeInfo.getAmount()/100);
		orderInfo.setVirtualAmount(chargeInfo.getChargeMount());
		return orderInfo;
	 }
	 
	 protected void reportPaySuccess(Activity activity) {
		// Uses userId and orderInfo as they stand when the pay broadcast arrives.
		BDCpsSDK.paySuccessTag(activity, userId, orderInfo);
		LogUtil.log("baidu cps paySuccessTag");
	}
}
