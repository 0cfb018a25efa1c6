/*
 * Adapts the 360 game-center SDK (Matrix) to the common SDK interfaces. Each feature puts a
 * function_code and its parameters into an Intent for ContainerActivity, passes it to Matrix, and
 * parses the JSON string sent back to an IDispatcherCallback. Login and account switching both end
 * in handleLoginResponse, which stores the TokenInfo that charge and the adult query read later,
 * so a successful login must come first. Role data from the game is kept in mExtendData and the
 * static sExtendData for charges, stat events and exit. The lifecycle methods forward to Matrix.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ApplicationProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackExitInfo;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.draritro.commonsdk.entry.RoleFriend;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.entry.TokenInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Qihoo360Impl implements ActivityProxy, SdkProxy, ApplicationProxy,ExtendDataProxy {
    private Activity mActivity;
    /**
     * Set only by handleLoginResponse; createChargeIntent and queryAdult read its access token.
     */
    @SuppressWarnings({"unused"})
    private TokenInfo mTokenInfo;
    private ManifestMetaReader mMetaDataUtil;
    private EventCallback mListener;
    private boolean mLandscape;
    /**
     * Raised by reLogin so that the next login response is marked as an account change.
     * handleLoginResponse clears it.
     */
    private boolean mChangingUser;
    
    /**
     * Message 200 runs queryAdult with the most recent stored activity, and other codes are
     * ignored. This Handler is passed to onLoginSuccess so the receiver can start the adult query
     * after login. The no-argument constructor binds it to the Looper of the thread that builds
     * this object.
     */
    private Handler mHandler = new  Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 200:
                queryAdult(mActivity);
                break;

            default:
                break;
            }
        };
    };
    
    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback listener,ChargeCallback loginCallback) {
        this.mActivity = activity;
        mLandscape = initInfo.isLandScape();
        mListener = listener;
        mLoginCallback = loginCallback;
        mNotifyUri = initInfo.getHost().notifyUrl360;
        mMetaDataUtil = initInfo.getMetaDataUtil();
        // The init result arrives here later, not from init itself. Method id 2091 reports init
        // success (0), id 258 reports an SDK-side account switch with code 0, and other ids are
        // ignored.
        Matrix.setActivity(activity, new CPCallBackMgr.MatrixCallBack() {
			
			@Override
			public void execute(Context context, int method_id, String arg) {
				if(method_id==258){
					listener.onSwitchAccount("用户切换账号", 0);
					LogUtil.log("ReloginOnFinish  用户切换账号 0");
                }
				else if(method_id==2091){
					listener.onInitResult("", 0);
                }
			}
		}, false);
    }

    /**
     * 打开登陆界面
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.mActivity = activity;
        Matrix.execute(activity, 
                createLoginIntent(activity), 
                mLoginResultCallback);
    }

    /**
     * An empty response is reported as login failure code 2. Anything else is parsed by
     * handleLoginResponse.
     */
    private IDispatcherCallback mLoginResultCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            if (!TextUtils.isEmpty(data)) {
                handleLoginResponse(data);
            } else {
                notifyLoginFailed(2);
            }
        }
    };
    
    protected void notifyLoginFailed(int resultState) {
    	mLoginCallback.onLoginFailed(resultState);
    }
    
    /**
     * Function code 257 with response_type "code" opens the login screen. The orientation flag
     * comes from init.
     */
    private Intent createLoginIntent(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", mLandscape);
        bundle.putBoolean("login_bg_transparent", true);
        bundle.putString("response_type", "code");
        bundle.putInt("function_code", 257);
        Intent intent = new Intent(mActivity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the payment request from the charge info, the stored token, the notify URL saved in
     * init, and the party name from the last submitted extend data.
     */
    protected Intent createChargeIntent(SdkChargeInfo chargeInfo) {
        Bundle localBundle = new Bundle();

        localBundle.putBoolean("screen_orientation", mLandscape);
        // Requires an earlier successful login, since mTokenInfo is assigned only in
        // handleLoginResponse.
        localBundle.putString("access_token", mTokenInfo.getAccessToken());
        // 参数名称请勿改动 start
        localBundle
                .putString("", CommonBackLoginInfo.getInstance().userId);// 参数名称请勿改动
        localBundle
                .putString("amount", chargeInfo.getAmount() + "");
        localBundle.putString("rate", chargeInfo.getRate() + "");// 充值比例
        localBundle.putString("product_name", chargeInfo.getProductName());
        // Falls back to the CP product id when the channel product id is empty.
        if (TextUtils.isEmpty(chargeInfo.getProductId())) {
            localBundle.putString("product_id", chargeInfo.getProductIdCp());
        } else {
            localBundle.putString("product_id", chargeInfo.getProductId());
        }
        localBundle.putString("notify_uri", mNotifyUri);// 充值回调的URL
        localBundle
                .putString("app_name", mMetaDataUtil.getGameName(mActivity));// 应用名称
        localBundle.putString("app_user_name", chargeInfo.getRoleName());// 游戏角色名，非360用户名
        localBundle.putString("app_user_id", chargeInfo.getRoleId());// 游戏角色id,非360id，这个角色id是用来区分一个uid下的不同角色
        localBundle.putString("", chargeInfo.getCallBackInfo());// 游戏自定义参数
        localBundle.putString("app_order_id", chargeInfo.getOrderId());// CP订单ID，CP自定义
        // 参数名称请勿改动 end
        localBundle.putInt("function_code", 1025);
        localBundle.putInt("PRODUCT_COUNT", 1);// 购买产品个数
        localBundle.putString("SERVER_ID", chargeInfo.getServerId());// 服务器ID
        localBundle.putString("SERVER_NAME", chargeInfo.getServerName());// 服务器名称
        localBundle.putInt("EXCHANGE_RATE", chargeInfo.getRate());// 充值比例
        localBundle.putString("GAMEMONEY_NAME",
        		chargeInfo.getProductName());// 游戏币名字

        localBundle.putString("ROLE_ID", chargeInfo.getRoleId());// 角色ID
        localBundle.putString("ROLE_NAME", chargeInfo.getRoleName());//角色名称
        // Non-numeric role levels fall back to 1, so "abc" or null is sent as ROLE_GRADE 1 and
        // "35" as 35.
        int rolelevel = 1 ;
        try{
        	rolelevel = Integer.parseInt(chargeInfo.getRoleLevel());
        }catch(Exception e){
        	LogUtil.log("rolelevel case to Integer exception, value is " + chargeInfo.getRoleLevel());
        }
        localBundle.putInt("ROLE_GRADE", rolelevel);// 角色等级
        // Same fallback for the balance: an unparseable value is sent as 1.
        int lastMoney = 1 ;
        try{
        	lastMoney= Integer.parseInt(chargeInfo.getLastMoney());
        }catch(Exception e){
        	LogUtil.log("lastMoney case to Integer exception, value is " + chargeInfo.getLastMoney());
        }
        localBundle.putInt("ROLE_BALANCE", lastMoney);// 角色剩余游戏币
        localBundle.putString("ROLE_VIP", chargeInfo.getVipLevel());//角色当前充值VIP等级
        // Without earlier submitExtendData data, the party field is sent empty.
        String partyname = "";
        if(this.mExtendData != null){
        	partyname = this.mExtendData.getPartyname();
        }
        localBundle.putString("ROLE_USERPARTY", partyname);// 角色所在帮派
        Intent localIntent = new Intent(this.mActivity, ContainerActivity.class);
        localIntent.putExtras(localBundle);
        return localIntent;
    }
    
    ChargeCallback mLoginCallback;
    String mNotifyUri;

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.mActivity = activity;
        // Both balance and VIP level must be non-empty; otherwise a toast is shown and no payment
        // screen opens.
        if (TextUtils.isEmpty(chargeInfo.getLastMoney())) {
            ToastUtils.showShortToast(mActivity, "");
            return;
        }
        if (TextUtils.isEmpty(chargeInfo.getVipLevel())) {
            ToastUtils.showShortToast(mActivity, "");
            return;
        }
        Matrix.invokeActivity(activity, 
        		createChargeIntent(chargeInfo), 
                new IDispatcherCallback() {

                    @Override
                    public void onFinished(String data) {
                        handlePayResult(data);
                    }
                });
    }

    /**
     * Maps the SDK error_code to a pay result: 0 gives 0, while -2, -1 and 1 all give -2. Any
     * other code, or unparseable JSON, produces no callback.
     */
    public void handlePayResult(String data) {
        try {
            JSONObject jsonRes = new JSONObject(data);
            int errorCode = jsonRes.getInt("error_code");
            switch (errorCode) {
                case -2:
                	mLoginCallback.onPayResult(-2);
                    break;

                case -1:
                	mLoginCallback.onPayResult(-2);
                    break;

                case 0:
                	mLoginCallback.onPayResult(0);
                    break;

                case 1:
                	mLoginCallback.onPayResult(-2);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     *退出接口
     ***/
	@Override
	public boolean showExitView(Activity activity) {
		this.mActivity = activity;
        Matrix.invokeActivity(activity,
                createExitIntent(),
                mExitCallback);
        return true;
	}
	
	/**
	 * Sends the stored uid and access token with function code 2052 and reports the parsed status
	 * to the listener. Always returns true, because the answer arrives asynchronously.
	 */
	public boolean queryAdult(Activity activity) {
		this.mActivity = activity;
        Matrix.execute(activity,
        		createAdultIntent(CommonBackLoginInfo.getInstance().userId,mTokenInfo.getAccessToken()),
                new IDispatcherCallback() {
					
					@Override
					public void onFinished(String data) {
						LogUtil.log("getAdult" +data);
						// Stays -1 unless error_code is 0 and the status of the first entry in the
						// content array can be read. A JSON error keeps -1 but still sends the raw
						// data.
						int isAdult = -1;
						if(! TextUtils.isEmpty(data)){
                            try {
                                JSONObject jsonData = new JSONObject(data);
                                int errorCode = jsonData.getInt("error_code");
                                if(errorCode ==0){
                                	JSONObject content = jsonData.getJSONObject("content");
                                	JSONArray array = content.getJSONArray("");
                                	isAdult = array.getJSONObject(0).getInt("status");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
	                        mListener.onAdultQueryResult(data, isAdult);
						}else{
	                        mListener.onAdultQueryResult(data, -1);
						}
					
					}
				});
        return true;
	}
    
    /***
     *注销登录接口
     ***/
	@Override
	public void reLogin(final Activity activity, SdkLoginInfo loginInfo) {
		this.mActivity = activity;
		// Must be set before switching so that handleLoginResponse tags the resulting login as a
		// user change.
		mChangingUser = true;
        Matrix.invokeActivity(activity, createSwitchAccountIntent(), mSwitchCallback);
	}
	
	/**
	 * Handles the switch-account screen like a login: an empty response means failure code 2, and
	 * anything else goes through handleLoginResponse.
	 */
	private IDispatcherCallback mSwitchCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String jsonRes) {
            // the response carries the login token, so only its presence is logged
            LogUtil .log( "mAccountSwitchCallback, data is " + (TextUtils.isEmpty(jsonRes) ? "empty" : "present"));
            if(!TextUtils.isEmpty(jsonRes)) {

                handleLoginResponse(jsonRes);
            }else {
                notifyLoginFailed(2);
            }
        }
    };

    private Intent createSwitchAccountIntent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", mLandscape);
        bundle.putBoolean("login_bg_transparent", true);
        bundle.putString("response_type", "code");
        // Function code 258 selects the switch-account screen, and the same id comes back through
        // the init MatrixCallBack when the switch happens inside the SDK.
        bundle.putInt("function_code", 258);
        Intent intent = new Intent(mActivity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    private Intent createAdultIntent(String appUid,String access_token) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", access_token);
        bundle.putString("", appUid);
        
        bundle.putInt("function_code", 2052);
        Intent intent = new Intent(mActivity, ContainerActivity.class);
        
        intent.putExtras(bundle);
        return intent;
    }
    
    private Intent createExitIntent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", mLandscape);
        bundle.putInt("function_code", 2050);// 函数编号
        Intent intent = new Intent(mActivity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * An empty response is ignored. Only a which value of 2 counts as exit: it first sends an
     * exitServer stat event if role data was ever submitted, then reports exit code 0. Other
     * values do nothing.
     */
    private IDispatcherCallback mExitCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String jsonRes) {
            if (TextUtils.isEmpty(jsonRes)) {
                return;
            }
            CommonBackExitInfo info = CommonBackExitInfo.parseJson(jsonRes);
            switch (info.which) {
                case 2:
                	if(sExtendData!=null){
                		exitServer(mActivity, sExtendData);
                	}
                	mListener.onExitResult(info.toString(), 0);
                    break;

                default:
                    break;
            }
        }
    };
    
    
    /***
     *是否登录接口
     ***/
    @Override
    public boolean showPersonView(Activity activity) {
        this.mActivity = activity;
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.mActivity = activity;
    }

    @Override
    public void doRelease(Activity activity) {
        Matrix.destroy(activity);
    }
    
    /**
     * A non-zero errno is reported as login failure -1. Otherwise the data field becomes the
     * stored TokenInfo, and its access token is sent as the login extra with empty uid and name. A
     * JSON error is only printed, with no callback.
     */
    protected void handleLoginResponse(String data) {
        try {
        	JSONObject res = new JSONObject(data);
            int errno = res.getInt("errno");
        	if(errno != 0){
        		notifyLoginFailed(-1);
        		return ;
        	}
        	JSONObject localJSONObject = new JSONObject(data);
            mTokenInfo = TokenInfo.parseJson(localJSONObject.optString("data"));
            JSONObject obj = new JSONObject();
            try {
				obj.put("access_token", mTokenInfo.getAccessToken());
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	// After reLogin the success carries "1" and the shared isChangeUser flag, and the flag
        	// is reset so a later plain login is not tagged.
        	if(mChangingUser){
        		CommonBackLoginInfo.getInstance().isChangeUser = true;
        		mChangingUser = false;
                mLoginCallback.onLoginSuccess("", "", obj,"1",mHandler);
        	}else{
                mLoginCallback.onLoginSuccess("", "", obj,null,mHandler);
        	}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    SdkExtendData mExtendData;
	@Override
	public void submitExtendData(final Activity activity, final SdkExtendData data) {
		// Ignored until a user id is known. The data is kept for the charge bundle before the
		// enterServer event is sent.
		if(TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId))return;
		this.mExtendData = data;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The stat call runs on its own thread with a prepared Looper. Quitting safely
				// before loop lets already-queued messages run and then ends the thread.
				Looper.prepare();
				sendStatEvent(activity, "enterServer", data);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}
	static SdkExtendData sExtendData;
	/**
	 * Shared by enter, create, level-up and exit events. It normalizes role fields, builds the
	 * key/value map the Matrix stat API receives, and remembers the data statically for the exit
	 * event.
	 */
	public static void sendStatEvent(Activity activity,String type,SdkExtendData data){
		sExtendData = data;
		String profession = "";
		String gender= "";
		int vipLevel = 0;
		String partyname = "";
		String partyrolename = "";
		
		// An empty field or the literal "none" becomes an empty string. For example "none" is sent
		// as "" and "warrior" unchanged.
		if(!TextUtils.isEmpty(data.getProfession())&&!data.getProfession().equals("none")){
			profession = data.getProfession();
		}
		if(!TextUtils.isEmpty(data.getGender())&&!data.getGender().equals("none")){
			gender = data.getGender();
		}
		// VIP level is parsed as an int. "none", an empty value or a non-number leaves 0, and "7"
		// becomes 7.
		if(!TextUtils.isEmpty(data.getVipLevel())&&!data.getVipLevel().equals("none")){
			try {
				vipLevel = Integer.parseInt(data.getVipLevel());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if(!TextUtils.isEmpty(data.getPartyname())&&!data.getPartyname().equals("none")){
			partyname = data.getPartyname();
		}
		if(!TextUtils.isEmpty(data.getPartyrolename())&&!data.getPartyrolename().equals("none")){
			partyrolename = data.getPartyrolename();
		}
		String friendList="";
		// Each friend becomes an object with roleid, intimacy, nexusid and nexusname, and the
		// array is sent as one JSON string. A missing or empty list sends "".
		if(data.getFriendlist()!=null && data.getFriendlist().size()>0){
			try {
				 JSONArray json = new JSONArray();
				for(int i= 0;i<data.getFriendlist().size();i++){
					 RoleFriend role = data.getFriendlist().get(i);
					 JSONObject friend = new JSONObject();
					 friend.put("roleid",role.roleid); 
					 friend.put("intimacy",role.intimacy); 
					 friend.put("nexusid",role.nexusid); 
					 friend.put("nexusname",role.nexusName); 
					 json.put(friend);
				}
				friendList = json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		// Fields the game does not supply are sent as fixed placeholders: professionroleid 0 and
		// empty professionrolename, balance and ranking.
		HashMap map = new HashMap<String, Object>();
		map.put("zoneid", data.getServceId() );
		map.put("zonename", data.getServceName());
		map.put("roleid", data.getRoleId());
		map.put("rolename", data.getRoleName());
		map.put("type",type);
		map.put("professionid", data.getProfessionid());
		map.put("profession", profession);
		map.put("gender", gender);
		map.put("professionroleid", 0);
		map.put("professionrolename", "");
		map.put("rolelevel", data.getRoleLevel());
		map.put("power", data.getPower());
		map.put("vip", vipLevel);
		map.put("balance", "");
		map.put("partyid", data.getPartyid());
		map.put("partyname", partyname);
		map.put("partyroleid", data.getPartyroleid());
		map.put("partyrolename", partyrolename);
		map.put("friendlist", friendList);
		map.put("ranking", "");
		Matrix.statEventInfo(activity, map);
		LogUtil.log("send 360 data new map type="+type);
	}
	public static void exitServer(Activity activity,SdkExtendData data){
		sendStatEvent(activity, "exitServer", data);
	}
	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
		return null;
	}

	@Override
	public void attachBaseContext(Application app, Context base) {
		
	}

	@Override
	public void attachApplication(Application application) {
		 // The host must call this from Application creation so Matrix is initialized before the
		 // activity calls.
		 Matrix.initInApplication(application);
		
	}

	@Override
	public void onStart(Activity activity) {
		// The lifecycle methods below pass through to Matrix and must be called from the host
		// Activity's matching callbacks.
		Matrix.onStart(activity);
		
	}

	@Override
	public void onRestart(Activity activity) {
		Matrix.onRestart(activity);
		
	}

	@Override
	public void onResume(Activity activity) {
		Matrix.onResume(activity);
		Log.d("commonsdk", "360 onResume");
		
	}

	@Override
	public void onPause(Activity activity) {
		Matrix.onPause(activity);
		Log.d("commonsdk", "360 onPause");
	}

	@Override
	public void onStop(Activity activity) {
		Matrix.onStop(activity);

	}

	@Override
	public void handleActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Results from the SDK's screens reach Matrix only through this forwarding.
		Matrix.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void handleNewIntent(Activity activity, Intent intent) {
		Matrix.onNewIntent(activity, intent);
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void onCreateRole(Activity activity, SdkExtendData data) {
		// Sends the same stat payload as enterServer, with type createRole.
		sendStatEvent(activity, "createRole", data);
	}

	@Override
	public void onLevelUp(Activity activity, SdkExtendData data) {
		sendStatEvent(activity, "levelUp", data);
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}
	
	@Override
	public String getSdkVersion() {
		return "";
	}
	
	@Override
	public String getChannelName() {
		return "360";
	}
}
