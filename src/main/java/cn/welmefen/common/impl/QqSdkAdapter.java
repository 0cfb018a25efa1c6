/*
 * Connects the common SDK proxy to Tencent login and the Unipay payment service. init must run
 * first: it stores the callbacks, creates the Tencent instance, binds Unipay and picks the test or
 * release environment from the debug flags. login fills the shared userInfo with tokens from the
 * Tencent response, and createOrder, saveGameCoins and payServiceCallback read them from there.
 * createOrder may set isThreeKPay from a pay-way query, and charge uses that flag to pick
 * ThreeKPay or Unipay. Unipay results arrive in payServiceCallback, which reports successes to the
 * server and posts each outcome through handler to resultCallback.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.QQuserInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter from the common SdkProxy to Tencent login and UnipayPlugAPI payment. With the new-game
 * flag it reports "yyb3k", and payments can go through ThreeKPay.
 */
public class QqSdkAdapter implements SdkProxy {

	/**
	 * Only context and the reader are set here. init replaces the reader with the one from
	 * SdkInitInfo, while getChannelName keeps reading the new-game flag from this context.
	 */
	public QqSdkAdapter(Context context, ManifestMetaReader metaDataUtil) {
		this.metaDataUtil = metaDataUtil;
		this.context = context;		
	}

	private Context context;

	/**
	 * Holds the last activity passed to an entry point. createOrder, initAgent and
	 * payServiceCallback read it instead of taking one as a parameter.
	 */
	private Activity activity;
	private EventCallback callback;
	private SdkInitInfo initInfo;
	private Tencent tencent;
	/**
	 * Passed unchanged as the permission scope to every tencent.login call.
	 */
	private String scope = "all";
	// "online" or "test", sent as "type" with the order and the payment result
	private String env = "online";
	/**
	 * Created by init or controlFlowView, whichever runs first, and then shared by both.
	 */
	private UnipayPlugAPI unipayApi = null;
	private ManifestMetaReader metaDataUtil;
	/**
	 * Created empty by each init and filled by a successful login. Order, payment and report calls
	 * all read its openid, tokens, pf and pkey.
	 */
	private QQuserInfo userInfo;
	/**
	 * Set by createOrder for "yyb3k" orders. It decides whether charge uses ThreeKPay, and which
	 * income_way the payment report carries. It stays false for "qq".
	 */
	private Boolean isThreeKPay = false;
	@Override
	public ResultInfo createOrder(SdkChargeInfo info, Activity activity) {
		// Kept so that payServiceCallback can divide the reported saveNum by it to get back the
		// amount.
		rate = info.getRate();
		JSONObject params = new JSONObject();
		try {
			

			// Uses the activity stored by an earlier call, not the activity parameter.
			params.put("appid", metaDataUtil.getAppId(this.activity) + "");

			params.put("openkey", userInfo.accessToken);
			params.put("openid", userInfo.openid);
			params.put("pf", userInfo.pf);
			params.put("type", env);
			// Integer division runs before the rate is applied. For example, 550 at rate 10 gives
			// 5 * 10 = 50, and any amount under 100 gives 0.
			params.put("saveNum", info.getAmount() / 100 * info.getRate() + "");
			params.put("zoneid", metaDataUtil.getServerSeqNum(this.activity) + "");
			params.put("login_type", "qq");
			if (getChannelName().equals("yyb3k")) {
				// the server tells whether this payment goes the "3k" income way
				isThreeKPay = false;
				// This is written first and may be overwritten below on the same key with "3k".
				params.put("income_way", getChannelName());
				HashMap<String, String> payWayParams = new HashMap<String, String>();
				payWayParams.put("user_id", CommonBackLoginInfo.getInstance().userId);
				payWayParams.put("amount", info.getAmount()+"");
				ResultInfo resultInfo = resultCallback.queryPayWay(getChannelName(),
						payWayParams);
				// If the query returns null or a nonzero code, the order keeps income_way "yyb3k"
				// with pfkey, and isThreeKPay stays false.
				if (resultInfo != null && resultInfo.code == 0) {
					String incomeWay = "";
					try {
						LogUtil.log("payway:" +resultInfo.data); 
						// The data must be a JSON object with a string income_way. Otherwise the
						// JSONException is only printed, and isThreeKPay keeps the false set
						// above.
						JSONObject payway = new JSONObject(resultInfo.data);
						incomeWay = payway.getString("income_way");
						
						if (incomeWay.equals("3k")) {
							isThreeKPay = true;
						}else{
							isThreeKPay = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (isThreeKPay) {
						params.put("income_way", "3k");
					} else {
						params.put("income_way", getChannelName());	
						params.put("pfkey", userInfo.pkey);
					}
				} else {
					params.put("pfkey", userInfo.pkey);
				}	
			} else {
				params.put("pfkey", userInfo.pkey);
			}	
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// A JSONException from any put is only printed, so the order is still requested with the
		// keys that were set before it.
		return resultCallback.requestOrder(params, info);

	}

	@Override
	public void init(Activity activity, SdkInitInfo initinfo,
			EventCallback callback, ChargeCallback resultCallback) {
		this.activity = activity;
		this.callback = callback;
		this.initInfo =initinfo;
		this.resultCallback = resultCallback;
		this.metaDataUtil = initinfo.getMetaDataUtil();

		// An empty id reports -1 and returns before tencent, unipayApi and userInfo are set up.
		String offerId = metaDataUtil.getAppIdStripped(activity);
		if (TextUtils.isEmpty(offerId)) {
			callback.onInitResult("初始化失败", -1);
			return;
		}

		LogUtil.log(offerId);
		tencent = Tencent.createInstance(offerId, activity.getApplicationContext());

		// Reuses an instance that controlFlowView may already have made.
		if (unipayApi == null) {
			unipayApi = new UnipayPlugAPI(activity);
		}
		unipayApi.setNumVisible(true);
		// Unipay results and login requests are delivered to payServiceCallback.
		unipayApi.setCallBack(payServiceCallback);

		unipayApi.bindUnipayService();
		unipayApi.setOfferId(offerId);

		// 支付请求发送到服务后台的环境 ”release” :正式环境/ 测试环境”test”:

		if (initinfo.isDebug() || metaDataUtil.isDebug(this.activity)) {
			env = "test";
			unipayApi.setEnv("test");
			unipayApi.setLogEnable(true);
		} else {
			env = "online";
			unipayApi.setEnv("release");
			unipayApi.setLogEnable(false);
		}
		// Each init replaces any logged-in user data with an empty object.
		userInfo = new QQuserInfo();
		if (metaDataUtil.isNewGame(this.activity)) {
			initAgent();
		}
		callback.onInitResult("初始化成功", 0);

	}

	/**
	 * Bound to the looper of the thread that constructs the adapter, so onPayResult runs there.
	 * Message what 9000 becomes 0, and any other value becomes -2.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 9000) {
				resultCallback.onPayResult(0);
			} else {
				resultCallback.onPayResult(-2);
			}
		}
	};
	/**
	 * Set by createOrder and read by payServiceCallback.
	 */
	private int rate;
	/**
	 * Set by charge and sent back as order_id in the payment report.
	 */
	private String orderId;

	IUnipayServiceCallBack.Stub payServiceCallback = new IUnipayServiceCallBack.Stub() {
		@Override
		public void UnipayNeedLogin() throws RemoteException {
			LogUtil.log("UnipayNeedLogin");
		}

		@Override
		public void UnipayCallBack(int resultCode, int payChannel,
				int payState, int providerState, int saveNum, String resultMsg,
				String extendInfo) throws RemoteException {
			// The JSON is built for every result but is sent to the server only when resultCode is
			// 0.
			JSONObject json = new JSONObject();
			try {
				json.put("resultCode", resultCode);
				json.put("payChannel", payChannel);
				json.put("payState", payState);
				json.put("providerState", providerState);
				json.put("saveNum", saveNum);
				json.put("resultMsg", resultMsg);
				json.put("extendInfo", extendInfo);
				json.put("order_id", orderId);
				// Integer division undoes createOrder's scaling. For example, saveNum 50 at rate
				// 10 gives 5, which is the order amount divided by 100.
				json.put("amount",  saveNum/rate );
				json.put("appid", metaDataUtil.getAppIdStripped(activity));
				json.put("openkey", userInfo.accessToken);
				json.put("pay_token", userInfo.payToken);
				json.put("openid", userInfo.openid);
				json.put("pf", userInfo.pf);
				json.put("pfkey", userInfo.pkey);
				json.put("type", 
						env);
				json.put("zoneid", metaDataUtil.getServerSeqNum(activity));
				json.put("isNeedOpen", isThreeKPay);
				if (isThreeKPay) {
					json.put("income_way", "3k");
				} else {
					json.put("income_way",
							getChannelName());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A success posts 9000 and reports to the server. A failure only posts 0, so nothing
			// is reported.
			if (resultCode == 0) {

				handler.sendEmptyMessage(9000);

				resultCallback.reportPayResult(json);

			} else {			
				handler.sendEmptyMessage(0);
			}	

		}
	};

	@Override
	public void login(final Activity activity, SdkLoginInfo loginInfo) {

		this.activity = activity;

		// The listener's callbacks end in resultCallback, either as a success with openid or as a
		// failure code.
		tencent.login(activity, scope, new IUiListener() {

			@Override
			public void onError(UiError error) {
				LogUtil.log("onError");
				LogUtil.log(error);
				notifyLoginFailed(-1);
			}

			@Override
			public void onComplete(Object result) {
				try {
					LogUtil.log("onComplete");

					JSONObject response;
					response = new JSONObject(result.toString());
					// getString throws JSONException for any missing key. The catch below turns
					// that into a -1 failure.
					userInfo.accessToken = response.getString("access_token");
					userInfo.openid = response.getString("openid");
					userInfo.payToken = response.getString("pay_token");
					// a response without expires_in fails the login
					response.getString("expires_in");
					String pf = response.getString("pf");
					userInfo.pf = pf;
					String pkey = response.getString("pfkey");
					userInfo.pkey = pkey;
					String openid = response.getString("openid");
					userInfo.openid = openid;
					// Only openid goes to the caller. The tokens stay in userInfo for later
					// payments.
					resultCallback.onLoginSuccess(userInfo.openid, "",
							null, null, null);
				} catch (JSONException e) {
					e.printStackTrace();
					notifyLoginFailed(-1);
				}

			}

			@Override
			public void onCancel() {
				LogUtil.log("onCancel");
				// A cancel is reported as 2, unlike errors and bad responses, which give -1.
				notifyLoginFailed(2);
			}
		});
	}

	@Override
	public void charge(Activity activity, SdkChargeInfo info) {

		this.activity = activity;
		orderId = info.getOrderId();
		// ThreeKPay is used only when createOrder chose "3k" and the new-game flag is set.
		// Otherwise payment goes through Unipay.
		if (isThreeKPay && metaDataUtil.isNewGame(activity)) {
			ThreeKPay.charge(activity, info, metaDataUtil);
		} else {
			saveGameCoins(activity, info);
		}
	}

	/**
	 * Looks up the drawable named pay_icon by name and passes it as PNG bytes to the Unipay
	 * screen.
	 */
	protected void saveGameCoins(final Activity activity, SdkChargeInfo info) {
		try {
			Bitmap icon = BitmapFactory.decodeResource(
					activity.getResources(),
					activity.getResources().getIdentifier("pay_icon",
							"drawable", activity.getPackageName()));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] iconBytes = baos.toByteArray();
			// Amounts under 100 open the screen without a preset number. Otherwise the order's
			// saveNum is passed: amount / 100 * rate, e.g. 500 at rate 10 passes 50.
			if (info.getAmount() / 100>=1) {
				unipayApi.SaveGameCoinsWithNum(userInfo.openid,
						userInfo.payToken, "openid", "kp_actoken",
						metaDataUtil.getServerSeqNumString(activity), userInfo.pf,
						userInfo.pkey, "common", (info.getAmount() / 100 * info.getRate())+"", false,
						iconBytes);
			} else {	
				unipayApi.SaveGameCoinsWithoutNum(userInfo.openid,
						userInfo.payToken, "openid", "kp_actoken",
						metaDataUtil.getServerSeqNumString(activity), userInfo.pf,
						userInfo.pkey, "common", iconBytes);
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Logs out of Tencent first, so the login that follows starts a fresh session.
		tencent.logout(activity);
		login(activity, loginInfo);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;

		return false;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		// The flag binds or unbinds the Unipay service, creating the API object on first
		// use.
		if (unipayApi == null) {
			unipayApi = new UnipayPlugAPI(activity);
		}
		if (show) {
			unipayApi.bindUnipayService();
		} else {
			unipayApi.unbindUnipayService();
		}
	}

	@Override
	public void doRelease(Activity activity) {

	}

	@Override
	public void submitExtendData(Activity activity, SdkExtendData data) {

	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {

		return "2.4.1";
	}

	/**
	 * Reads the flag through the constructor's context, so the answer does not depend on which
	 * activity was last stored.
	 */
	@Override
	public String getChannelName() {		
		if (metaDataUtil.isNewGame(context)) {
			return "yyb3k";
		} else {
			return "qq";
		}
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	/**
	 * -1 means an error or a bad response, and 2 means the user cancelled.
	 */
	void notifyLoginFailed(int resultCode) {
		resultCallback.onLoginFailed(resultCode);
	}

	/**
	 * Starts ThreeKPay only for new games, which is the same condition charge checks before using
	 * it.
	 */
	private void initAgent() {

		if (metaDataUtil.isNewGame(activity)) {
			ThreeKPay.init(activity,initInfo);
		}
	}

	/**
	 * Set in init. Order requests, login, payment results and pay-way queries all go through it.
	 */
	ChargeCallback resultCallback;

}
