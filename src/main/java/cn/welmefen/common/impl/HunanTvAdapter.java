/*
 * Connects the common SdkProxy interface to a channel SDK singleton. init reads the app id and key
 * from manifest metadata and passes them to the SDK. login and charge forward to the SDK, and its
 * callbacks become the integer codes of the shared ChargeCallback. The account name, nickname and
 * uid captured in onLoginSuccess are kept in fields and copied into each later payment, so charge
 * relies on a prior successful login. Every SDK-backed method uses the hunanTvSdk field, which
 * only init sets, so init must run first.
 */
package cn.welmefen.common.impl;

import android.app.Activity;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.ManifestMetaReader;

import com.hunantv.imgo.activity.sdk.HunanTVSDK;
import com.hunantv.imgo.activity.sdk.bean.OrderInfo;
import com.hunantv.imgo.activity.sdk.bean.PaymentInfo;
import com.hunantv.imgo.activity.sdk.bean.UserInfo;
import com.hunantv.imgo.activity.sdk.interfac.LoginCallBack;
import com.hunantv.imgo.activity.sdk.interfac.PayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class HunanTvAdapter implements SdkProxy{
	private String userId;
	private Activity activity;
	private EventCallback initCallback;
	private HunanTVSDK hunanTvSdk;
	/**
	 * These start as empty strings, so a charge before login sends empty account and nickname
	 * values rather than null; userId has no such default and stays null until login.
	 */
	private String loginAccount = "", nickname = "", appId = "", appKey = "";
	protected ChargeCallback resultCallback;
	private ManifestMetaReader metaDataUtil;

	@Override
	public void init(Activity context, SdkInitInfo sdkInitInfo, EventCallback initEventCallback, ChargeCallback callback) {
		this.activity = context;
		this.initCallback = initEventCallback;
		resultCallback = callback;
		metaDataUtil = sdkInitInfo.getMetaDataUtil();
		appId = metaDataUtil.getAppIdString(context);
		appKey = metaDataUtil.getAppKey(context);
		hunanTvSdk = HunanTVSDK.getInstance();
		hunanTvSdk.init(context, appId, appKey);
		// Success is reported as soon as the SDK's init call returns; no SDK-side result is
		// awaited or consulted.
		initCallback.onInitResult("初始化成功", 0);
	}

	@Override
	public void login(Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		hunanTvSdk.login(context, new LoginCallBack() {

			@Override
			public void loginFailed(int code, String msg) {
				// Failure and cancellation both reach the caller as onLoginFailed(-1), and the
				// SDK's code and message are dropped.
				resultCallback.onLoginFailed(-1);
			}

			@Override
			public void loginCancel() {
				resultCallback.onLoginFailed(-1);
			}

			@Override
			public void loginSuccess(UserInfo userInfo) {
				onLoginSuccess(userInfo);
			}
		});
	}

	private void onLoginSuccess(UserInfo userInfo) {
		// These three values feed charge(): loginAccount and nickname go into the payment as they
		// are, and the uuid becomes its user id. The caller gets the uuid as both ids plus a JSON
		// holding uuid and ticket; if building that JSON throws, the caller is never told of the
		// login.
		loginAccount = userInfo.getLoginaccount();
		nickname = userInfo.getNickname();
		userId = userInfo.getUuid();
		JSONObject data = new JSONObject();
		try {
			data.put("uuid", userInfo.getUuid());
			data.put("ticket", userInfo.getTicket());
			resultCallback.onLoginSuccess(userId, userId, data, null, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo sdkChargeInfo, Activity context) {
		return null;
	}

	@Override
	public void charge(Activity activity, SdkChargeInfo sdkChargeInfo) {
		this.activity = activity;
		PaymentInfo paymentInfo = new PaymentInfo();
		// The amount is passed through unchanged as text, e.g. 600 becomes "600", with no unit
		// conversion here.
		paymentInfo.setMoney(String.valueOf(sdkChargeInfo.getAmount()));
		paymentInfo.setProductName(sdkChargeInfo.getProductName());
		paymentInfo.setProductId(sdkChargeInfo.getProductId());
		paymentInfo.setUserId(userId);
		paymentInfo.setAppId(appId);
		paymentInfo.setAppKey(appKey);
		paymentInfo.setExt(sdkChargeInfo.getCallBackInfo());
		paymentInfo.setZoneName(sdkChargeInfo.getServerName());
		paymentInfo.setZone_id(sdkChargeInfo.getServerId());
		paymentInfo.setLoginAccount(loginAccount);
		paymentInfo.setNickname(nickname);
		hunanTvSdk.pay(activity, paymentInfo, new PayCallBack() {

			@Override
			public void paySuccess(OrderInfo orderInfo) {
				// Success maps to 0; failure and cancellation both map to -2.
				resultCallback.onPayResult(0);
			}

			@Override
			public void payFailed(int code, String msg) {
				resultCallback.onPayResult(-2);
			}

			@Override
			public void cancel() {
				resultCallback.onPayResult(-2);
			}
		});
	}

	@Override
	public void submitExtendData(Activity context, SdkExtendData extraData) {
	}

	@Override
	public boolean showExitView(Activity context) {
		this.activity = context;
		return true;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		hunanTvSdk.switchAccount(activity);
	}

	@Override
	public String getChannelName() {
		return "mango";
	}

	@Override
	public String getSdkVersion() {
		return "1.2.0";
	}

	@Override
	public String getUserId() {
		// Reads the shared login record, not the userId field that this adapter sets.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void doRelease(Activity activity) {
		hunanTvSdk.onDestory(activity);
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		this.activity = activity;
		// Showing maps to the SDK's resume hook and hiding maps to its pause hook.
		if (show) {
			hunanTvSdk.onResume(activity);
		} else {
			hunanTvSdk.onPause(activity);
		}
	}
}
