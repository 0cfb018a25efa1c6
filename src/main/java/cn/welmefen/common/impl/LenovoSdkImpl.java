/*
 * Adapts the Lenovo game SDK to the common SdkProxy interface. init starts the SDK with the
 * manifest app id, login runs auto-login and wraps the returned token in JSON, charge builds a pay
 * request, and showExitView runs the SDK's quit dialog. Each of these entry points stores the
 * passed Activity in the activity field, which the pay path then uses. Results reach the game
 * through the two callbacks saved by init, so init must run before the other calls.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;

import com.lenovo.lsf.gamesdk.GamePayRequest;
import com.lenovo.lsf.gamesdk.IAuthResult;
import com.lenovo.lsf.gamesdk.IPayResult;
import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * lenovo的实现类
 */
public class LenovoSdkImpl implements SdkProxy {

	String notifyUrl;
	private ManifestMetaReader metaDataUtil;
	private Activity activity;
	private EventCallback sdkCallback;
	/**
	 * Receives login results and, from doPay, pay results.
	 */
	protected ChargeCallback loginCallback;
	@Override
	public void init(Activity activity, SdkInitInfo sdkInitInfo,
					  EventCallback sdkCallback, ChargeCallback loginCallback) {
		this.activity = activity;
		this.sdkCallback = sdkCallback;
		this.loginCallback = loginCallback;
		notifyUrl = sdkInitInfo.getHost().notifyUrlLenovo;
		metaDataUtil = sdkInitInfo.getMetaDataUtil();
		LenovoGameApi.doInit(activity, metaDataUtil.getLenovoAppId(activity) + "");
		// Success is reported as soon as doInit returns; no result from the SDK is awaited.
		sdkCallback.onInitResult("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		LenovoGameApi.doAutoLogin(activity, new IAuthResult() {

			@Override
			public void onFinished(boolean success, String result) {
				// On success the SDK's result string is sent as "lpsust" with the app id as
				// "realm", and the uid passed on is empty. A failure reports -1 through
				// onLoginFailed; a JSONException is printed and no callback fires.
				if (success == true) {
					LogUtil.log(result);
					JSONObject json = new JSONObject();
					try {
						json.put("lpsust", result);
						json.put("realm",
								metaDataUtil.getLenovoAppId(activity));
						loginCallback.onLoginSuccess("", "", json, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					onLoginFailed();
				}
			}
		});
	}

	@Override
	public void charge(Activity activity, SdkChargeInfo chargeInfo) {
		this.activity = activity;
		doPay(activity, chargeInfo);

	}

	protected void doPay(Activity activity, SdkChargeInfo chargeInfo) {

		final GamePayRequest gamePayRequest = new GamePayRequest();
		// Integer.valueOf on the product id is already evaluated in the log line, so a non-numeric
		// id throws before any parameter is added and ends in the toast below.
		try {
			Log.i("commonsdk", "chargeInfo.getProductId() = "
					+ chargeInfo.getProductId());

			LogUtil.log("Constants.NOTIFY_URL_LENOVO---" + notifyUrl
					+ "   PhoneInfoUtil.getAppidLenovo(context)----"
					+ metaDataUtil.getLenovoAppId(activity)
					+ "--Integer.valueOf(chargeInfo.getProductId())--"
					+ Integer.valueOf(chargeInfo.getProductId())
					+ "---chargeInfo.getOrderId()---" + chargeInfo.getOrderId()
					+ "--PhoneInfoUtil.getAppkey(context)--"
					+ metaDataUtil.getAppKey(activity));
			gamePayRequest.addParam("notifyurl", "");
			gamePayRequest.addParam("appid",
					metaDataUtil.getLenovoAppId(activity));
			gamePayRequest.addParam("waresid",
					Integer.valueOf(chargeInfo.getProductId())); // int
			gamePayRequest.addParam("exorderno", chargeInfo.getOrderId());
			gamePayRequest.addParam("price", chargeInfo.getAmount());
			gamePayRequest.addParam("cpprivateinfo", "none");

			LenovoGameApi.doPay(this.activity, metaDataUtil.getAppKey(this.activity),
					gamePayRequest, new IPayResult() {
						@Override
						public void onPayResult(int resultCode,
												 String signValue, String resultInfo) {
							// 1001 reports 0 to the charge callback; 1003 (cancel) and every other
							// code report -2.
							if (1001 == resultCode)
							{
								// 支付成功
								loginCallback.onPayResult(0);
							} else if (1003 == resultCode)// 支付取消
							{
								loginCallback.onPayResult(-2);
								LogUtil.log("return cancel");
							} else {
								LogUtil.log("支付失败");
								loginCallback.onPayResult(-2);
							}
						}
					});
		} catch (Exception e) {
			// runOnUiThread keeps the toast on the main thread whatever thread charge was called
			// from.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showShortToast(LenovoSdkImpl.this.activity, "支付参数异常");
				}
			});
			e.printStackTrace();
		}

	}

	/**
	 * Built with no Looper argument, so it is bound to the thread that creates this object; the
	 * quit callback sends a message here so onExitResult runs on that thread rather than inside
	 * the SDK's callback.
	 */
	private Handler exitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			sdkCallback.onExitResult("退出游戏", 0);
		}
	};

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		LenovoGameApi.doQuit(activity, new IAuthResult() {
			@Override
			public void onFinished(boolean success, String result) {
				// A quit that does not succeed sends nothing, so the game gets no exit result.
				if (success) {
					exitHandler.sendEmptyMessage(0);
				}

			}
		});
		return true;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity=activity;
		login(activity, sdkLoginInfo);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity=activity;
		// Returns false because this channel offers no personal-center view.
		return false;
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		
	}

	@Override
	public void doRelease(Activity activity) {

	}

	@Override
	public void submitExtendData(Activity context, SdkExtendData extendData) {

	}

	void onLoginFailed() {
		loginCallback.onLoginFailed(-1);
	}


	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
		return null;
	}

	@Override
	public String getUserId() {
		// Read from the shared CommonBackLoginInfo singleton rather than from anything this class
		// stores.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getSdkVersion() {
		return "2.6.7";
	}

	@Override
	public String getChannelName() {
		return "lenovo";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}
}
