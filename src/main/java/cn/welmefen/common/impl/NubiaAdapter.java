/*
 * Bridges the common SdkProxy interface to a channel SDK driven through static GameSdk calls. init
 * runs only in the app's main process and starts the SDK on a background looper thread after a
 * three-second delay. login then opens the SDK's login screen. charge builds a parameter map whose
 * cp_order_sign is computed locally from a sorted key=value string plus an app id and key suffix,
 * hashed and hex-encoded. SDK response codes become the shared ChargeCallback codes, and two
 * permission-related codes trigger a storage permission request instead of a result. The appId,
 * appKey and channelId fields read in init feed that signature, so init must complete first.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;
import cn.nubia.nbgame.sdk.GameSdk;
import cn.nubia.nbgame.sdk.entities.AppInfo;
import cn.nubia.nbgame.sdk.interfaces.CallbackListener;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NubiaAdapter implements SdkProxy{
	private Activity activity;
	private String userId;
	protected ChargeCallback resultCallback;
	/**
	 * Numeric app id from manifest metadata; it is turned into text with + "" wherever the SDK
	 * parameters need a string.
	 */
	private int appId;
	/**
	 * channelId holds the value read through getAppSecret and is used only as the last part of the
	 * payment signature suffix.
	 */
	private String appKey, channelId;
	private EventCallback initCallback;
	private ManifestMetaReader metaDataUtil;

	@Override
	public void init(final Activity context, SdkInitInfo sdkInitInfo, EventCallback initEventCallback, ChargeCallback callback) {
		this.activity = context;
		this.initCallback = initEventCallback;
		resultCallback = callback;
		metaDataUtil = sdkInitInfo.getMetaDataUtil();
		// In any other process the callbacks are stored, but no ids are read and no init result is
		// ever sent.
		if (!isMainProcess(context)) { return; }
		appId = metaDataUtil.getAppId(context);
		appKey = metaDataUtil.getAppKey(context);
		channelId = metaDataUtil.getAppSecret(context);
		final AppInfo appInfo = new AppInfo();
		appInfo.setAppId(appId);
		appInfo.setAppKey(appKey);
		// The AppInfo channel id is fixed at 1, independent of the channelId field.
		appInfo.setChannelId(1);
		if (sdkInitInfo.isLandScape()) {
			appInfo.setOrientation(0);
		} else {
			appInfo.setOrientation(1);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Looper.prepare gives this worker thread a message queue so the SDK can post to
				// it. Looper.loop at the end keeps the thread alive to process those messages and
				// does not return while the looper runs.
				Looper.prepare();
				try {
					LogUtil.log("延迟3秒调用初始化");
					// An interrupted sleep is only logged, and init then proceeds at once.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				GameSdk.initSdk(context, appInfo, new CallbackListener<Bundle>() {
					@Override
					public void callback(int code, Bundle data) {
						if (code == 0) {
							initCallback.onInitResult("", 0);
						} else {
							String error = code + "";
							LogUtil.log(error + "");
							if (code == 36) {// 36为联运未安装条件码
								LogUtil.log("code 36:联运组件未安装，当作初始化成功");
								// Code 36 is reported to the caller exactly like code 0; every
								// other nonzero code becomes -1.
								initCallback.onInitResult("", 0);
							} else {
								initCallback.onInitResult("", -1);
							}
						}
					}
				});
				Looper.loop();
			}
		}).start();
	}

	// 判断当前是否为主进程
	private boolean isMainProcess(Context context) {
		String packageName = context.getPackageName();
		String processName = getCurrentProcessName(context);
		if (null != processName && processName.equals(packageName)) {
			LogUtil.log("Application isMainProcess:" + processName);
			return true;
		}
		LogUtil.log("Application isSubProcess:" + processName);
		return false;
	}

	/** 获取当前的进程名 */
	String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for the entry whose pid matches this process and returns
		// null if none matches.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) { return appProcess.processName; }
		}
		return null;
	}

	@Override
	public void login(final Activity context, SdkLoginInfo sdkLoginInfo) {
		this.activity = context;
		GameSdk.openLoginActivity(context, new CallbackListener<Bundle>() {
			@Override
			public void callback(int code, Bundle bundle) {
				JSONObject data;
				String session;
				switch (code) {
					case 0: // 登录成功
						userId = "";
						userId = String.format(userId, GameSdk.getLoginGameId(), GameSdk.getNickName());
						// userId ends up as the SDK login uid. The caller receives it as both ids,
						// together with a JSON holding uid and session_id.
						userId = GameSdk.getLoginUid();
						session = GameSdk.getSessionId();
						data = new JSONObject();
						try {
							data.put("uid", userId);
							data.put("session_id", session);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						resultCallback.onLoginSuccess(userId, userId, data, null, null);
						break;
					case 22: // 未获得安装联运中心服务所需权限
						// For this code no login result reaches the caller; instead a toast is
						// shown and write-storage permission is requested with request code 100.
						ToastUtils.showShortToast(context, "登录需要安装努比亚联运中心服务，未获得安装和更新所需权限");
						requestStoragePermission(context, 100);
						break;
					default: // 登录失败
						LogUtil.log(code + "");
						notifyLoginFailed();
						break;
				}
			}
		});
	}

	/**
	 * Login uses request code 100 and payment uses 101.
	 */
	private void requestStoragePermission(Activity context, int requestCode) {
		ActivityCompat.requestPermissions(context,
				new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, requestCode);
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo sdkChargeInfo, Activity context) {
		return null;
	}

	@Override
	public void charge(final Activity context, SdkChargeInfo sdkChargeInfo) {
		this.activity = context;
		String productDes = AppUtils.getDescription(sdkChargeInfo);
		// One timestamp string is used both inside the signature and as data_timestamp, so the
		// signed value matches the sent one.
		String timeStamp = System.currentTimeMillis() + "";
		HashMap<String, String> params = new HashMap<>();
		params.put("token_id", GameSdk.getSessionId()); // 用户登陆的sessionId
		params.put("uid", GameSdk.getLoginUid()); // 用户登陆的用户id
		params.put("app_id", appId + "");
		params.put("app_key", appKey);
		// The amount is divided by 100 with integer division, e.g. 650 gives "6". amount, price
		// and the signed amount all use this same value.
		params.put("amount", String.valueOf(sdkChargeInfo.getAmount() / 100));
		params.put("price", String.valueOf(sdkChargeInfo.getAmount() / 100));
		params.put("number", "1"); // 购买的商品数
		params.put("product_name", sdkChargeInfo.getProductName());
		params.put("product_des", productDes); // 商品的详细描述
		params.put("product_id", "01");
		params.put("product_unit", "");
		params.put("cp_order_id", sdkChargeInfo.getOrderId()); // cp订单号
		// 订单签名，对应服务端下单接口的cp_order_sign字段
		params.put("cp_order_sign",
				buildPaySign(sdkChargeInfo.getOrderId(), sdkChargeInfo.getProductName(), "1",
						String.valueOf(sdkChargeInfo.getAmount() / 100), GameSdk.getLoginUid(), appId + "",
						productDes, timeStamp, channelId));
		params.put("channel_dis", "1");
		params.put("data_timestamp", timeStamp); // 毫秒时间戳
		params.put("game_id", GameSdk.getLoginGameId()); // 游戏id

		GameSdk.doPay(context, params, new CallbackListener() {
			@Override
			public void callback(int responseCode, Object data) {
				LogUtil.log("pay call back responseCode is " + responseCode);
				// Code 0 reports 0. Code 10008 shows a toast and requests permission with code 101
				// without reporting any result. Every other code reports -2.
				switch (responseCode) {
					case 0:// 支付成功
						resultCallback.onPayResult(0);
						break;
					case 10008:// 没有获得安装和更新所需权限
						ToastUtils.showShortToast(context, "未获得安装和更新所需权限");
						requestStoragePermission(context, 101);
						break;
					default:// 其他支付失败的情况
						resultCallback.onPayResult(-2);
						break;
				}
			}
		});
	}

	@Override
	public void submitExtendData(Activity context, SdkExtendData extraData) {
	}

	@Override
	public boolean showExitView(Activity context) {
		return false;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		userId = null;
		login(activity, loginInfo);
	}

	@Override
	public String getChannelName() {
		return "nubia";
	}

	@Override
	public String getSdkVersion() {
		return "2.0.6";
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void doRelease(Activity activity) {
	}

	@Override
	public void controlFlowView(Activity activity, boolean show) {
		this.activity = activity;
	}

	void notifyLoginFailed() {
		resultCallback.onLoginFailed(-1);
	}

	/**
	 * The charset argument is appended to the content before hashing, and the combined string is
	 * always encoded as UTF-8. Null content is treated as empty, and an encoding failure is
	 * wrapped in a SignatureException.
	 */
	public String signWithMd5(String content, String charset) throws Exception {
		String signContent = content;
		if (signContent == null) {
			signContent = "";
		}
		signContent += charset;
		try {
			return md5Hex(getBytesInCharset(signContent, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			throw new SignatureException("MD5签名[content = " + content + "; charset = utf-8]发生异常!", e);
		}
	}

	protected byte[] getBytesInCharset(String s, String charset) throws UnsupportedEncodingException {
		// A null or empty charset falls back to the platform default encoding.
		if (isEmpty(charset)) { return s.getBytes(); }

		return s.getBytes(charset);
	}

	public boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public String buildPaySign(String cpOrderId, String productName, String number, String amount, String uid,
	                           String app_id, String productDes, String timeStamp, String cpPrivateKey) {
		// Only eight fields are signed. The hashed input is the sorted string followed by ":" +
		// app_id + ":" + key; e.g. app_id 7 and key k give the suffix ":7:k". Any exception is
		// logged and yields an empty sign string instead of propagating.
		String sign = "";
		try {
			Map<String, String> sParaTemp = new HashMap<String, String>();
			sParaTemp.put("app_id", app_id);
			sParaTemp.put("uid", uid);
			sParaTemp.put("cp_order_id", cpOrderId);
			sParaTemp.put("amount", amount);
			sParaTemp.put("product_name", productName);
			sParaTemp.put("product_des", productDes);
			sParaTemp.put("number", number);
			sParaTemp.put("data_timestamp", timeStamp);
			String prestr = buildSignString(sParaTemp);
			System.out.println(prestr);
			sign = signWithMd5(prestr, ":" + app_id + ":" + cpPrivateKey);
			System.out.println(sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	public String buildSignString(Map<String, String> params) {
		StringBuffer content = new StringBuffer();

		// 按照key做首字母升序排列
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		boolean isFrist = true;
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if ("sign".equals(key) || "sign_type".equals(key)) {
				continue;
			}
			String value = params.get(key);
			// Null or empty values are left out entirely, and sign and sign_type are skipped, e.g.
			// {b=2, a=1, c=} gives "a=1&b=2" with no leading ampersand.
			if (value != null && value.length() > 0) {
				content.append((isFrist ? "" : "&") + key + "=" + value);

				isFrist = false;
			}
		}
		return content.toString();
	}

	protected static char[] EMPTY_CHARS = {};
	public static String md5Hex(byte[] bs) {
		byte[] digest = md5Digest(bs);
		return digest != null ? toHexString(digest) : null;
	}

	public static byte[] md5Digest(byte[] bt) {
		try {
			// If the named algorithm is unavailable, the exception is logged and null is returned;
			// md5Hex passes that null on and signWithMd5 returns it.
			MessageDigest md = MessageDigest.getInstance("");
			md.update(bt, 0, bt.length);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	public static String toHexString(byte[] bs) {
		StringBuilder sb = new StringBuilder(bs.length * 2);
		for (int i = 0; i < bs.length; i++) {
			// Each byte becomes two lowercase hex digits, high nibble first. Masking before the
			// shift avoids sign extension, so byte -1 gives "ff" and 0x3c gives "3c".
			sb.append(HEX_DIGITS[(bs[i] & 0xf0) >>> 4]).append(HEX_DIGITS[bs[i] & 0x0f]);
		}
		return sb.toString();
	}
}
