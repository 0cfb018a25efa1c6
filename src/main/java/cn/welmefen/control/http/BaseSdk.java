/*
 * Base for the backend HTTP clients: it declares one abstract call per backend endpoint and
 * supplies shared helpers. getHttpClient builds an Apache HttpClient with 30-second timeouts and
 * picks its setup from the active network's extra info. getOtherParams adds app, device and
 * environment fields to a request map, while putChargeParams and putRoleParams copy order and role
 * data into a map under the backend's key names. Every helper reads device and game data through
 * the Context given to the constructor.
 */
package cn.welmefen.control.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.control.HostConfig;

import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * 与各SDK交互
 */
public abstract class BaseSdk {

	public abstract String downTime(HostConfig hostConfig);

	public abstract ResultInfo sdkInit(HostConfig hostConfig, HashMap<String, String> other);

	public abstract void refreshToken(HostConfig hostConfig, HashMap<String, String> other);

	public abstract String postQuXuanSvipState(HostConfig hostConfig, HashMap<String, String> other);

	public abstract String postQuXuanWeChatState(HostConfig hostConfig, HashMap<String, String> other);

	public abstract String postQuXuanQRCodeState(HostConfig hostConfig, HashMap<String, String> other);

	public abstract String postQuXuanInviteState(HostConfig hostConfig, HashMap<String, String> other);

	public abstract String postQuXuanInviteFunc(HostConfig hostConfig, HashMap<String, String> other);

	public abstract ResultInfo userLoginVerify(HostConfig hostConfig, HashMap<String, String> other);

	public abstract void roleLogin(HostConfig hostConfig, SdkExtendData extend, HashMap<String, String> other);

	public abstract void roleCreate(HostConfig hostConfig, SdkExtendData extend, HashMap<String, String> other);

	public abstract void roleLevelUpdate(HostConfig hostConfig, SdkExtendData extend, HashMap<String, String> other);

	public abstract ResultInfo sendErrorLog(HostConfig hostConfig, String log);

	public abstract ResultInfo getPayMethod(HostConfig hostConfig, HashMap<String, String> other);

	public abstract ResultInfo orderCreate(HostConfig hostConfig, SdkChargeInfo chargeInfo, JSONObject other);

	public abstract ResultInfo orderNotice(HostConfig hostConfig, String cpOrder, HashMap<String, String> other);


	public static final String SDK_SERCET = "";
	public static final String YSDKPaySIGN = "";
	/**
	 * Set by the constructor; getOtherParams reads game metadata and device data through it.
	 */
	Context context;
	public BaseSdk(Context ctx){
		context = ctx;
	}
	
	/**
	 * Returns null when there is no active network, so callers must check before sending. This
	 * method uses its parameter, not the field.
	 */
	public HttpClient getHttpClient(Context context) {
		HttpClient httpClient = null;
		if(getNetworkTypeName(context) == null) return null;
		
		// This branch sets explicit params: 30 000 ms connect and read timeouts, a 102 400-byte
		// socket buffer (1024*100), and redirects followed, plus a default proxy on port 80.
		if (isWapNetwork(context)) {
			
			final HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpConnectionParams.setSocketBufferSize(httpParams, 1024*100);
			HttpClientParams.setRedirecting(httpParams, true);
			
			httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("", 80));
			httpClient = new DefaultHttpClient(httpParams);
		} else {
			// Otherwise a default client is used, with only the two 30 000 ms timeouts set on its
			// params.
			httpClient = new DefaultHttpClient();
			HttpParams params = httpClient.getParams();
			params.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
			params.setParameter(HttpConnectionParams.SO_TIMEOUT, 30000);
		}
		return httpClient;
	}

	/**
	 * Decides from the active network's extra info, and null extra info returns false. It calls
	 * getActiveNetworkInfo() without a null check, so it relies on getHttpClient having already
	 * found an active network. Matching ignores case, so "UNIWAP" counts the same as "uniwap".
	 */
	private boolean isWapNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String proxyStr = cm.getActiveNetworkInfo().getExtraInfo();

		if (proxyStr == null)
			return false;

		if ("".equalsIgnoreCase(proxyStr)
				|| "".equalsIgnoreCase(proxyStr)
				|| "uniwap".equalsIgnoreCase(proxyStr))
			return true;
		else
			return false;
	}

	/**
	 * Returns null without an active network. Otherwise it returns the extra info when that is
	 * non-empty, and falls back to the type name, such as "WIFI" or "MOBILE".
	 */
	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if(activeNetInfo == null) return null;
		String typeName = activeNetInfo.getExtraInfo();
		if(typeName != null && typeName.length() > 0){
			return typeName;
		}
		return activeNetInfo.getTypeName();
	}
	
	// 为参数转码
	protected String encodeParam(String str) {
		// Null or empty input becomes the literal "none". Other text goes through the one-argument
		// URLEncoder.encode, which uses the platform default charset, so "a b" becomes "a+b".
		if (TextUtils.isEmpty(str))
			return "none";
		return URLEncoder.encode(str);
	}

	protected String nonEmpty(String str) {
		// Null or empty becomes "", so a missing field is sent as an empty string rather than
		// null.
		return TextUtils.isEmpty(str) ? "" : str;
	}
	
	/**
	 * Mutates and returns the map it is given, or a new map when it is given null. The caller's
	 * map therefore gains these keys, and earlier values under any key written here are
	 * overwritten.
	 */
	public HashMap<String, String> getOtherParams(HashMap<String, String> extData, HostConfig hostConfig) {
		if (null == extData)
			extData = new HashMap<String, String>();
		// Whether this key is present decides if game name, model and MAC go in URL-encoded form
		// ("none" when empty) or raw.
		if (extData.containsKey("")) {
			extData.put("game_name", encodeParam(hostConfig.metaDataUtil.getGameName(context)));
			extData.put("model", encodeParam(DeviceInfo.getDeviceModel()));
			extData.put("mac", encodeParam(DeviceInfo.getMacAddress(context)));
		} else {
			extData.put("game_name", hostConfig.metaDataUtil.getGameName(context));
			extData.put("model", DeviceInfo.getDeviceModel());
			extData.put("mac", DeviceInfo.getMacAddress(context));
		}
		// A caller-supplied "channel" is kept; hostConfig.appKey fills it only when it is missing.
		if (!extData.containsKey("channel")) {
			extData.put("channel", hostConfig.appKey);
		}
		// Concatenation turns the numeric channel id into text, e.g. 12 becomes "12".
		extData.put("from_id", hostConfig.metaDataUtil.getChannelId(context)+"");
		extData.put("game_id", hostConfig.metaDataUtil.getGameId(context));
		extData.put("game_version",DeviceInfo.getVersionName(context));
		extData.put("platform_version", hostConfig.clientVersion);
		extData.put("version", hostConfig.sdkVersion);
		extData.put("", "1");
		extData.put("screen", DeviceInfo.getScreenResolution(context));
		extData.put("os_version", Build.VERSION.RELEASE);
		extData.put("net", DeviceInfo.getNetworkType(context));
		extData.put("operators", DeviceInfo.getCarrierType(context));
		extData.put("location", DeviceInfo.getLatitudeLongitude(context));
		
		// If reading the IMEI throws, "imei" is sent empty instead of the whole request failing.
		try {
			extData.put("imei", DeviceInfo.getImei(context));
		} catch (Exception e) {
			extData.put("imei", "");
			e.printStackTrace();
		}
		extData.put("utma", DeviceInfo.getUniqueId(context));
		
		// Each of these checks writes either "0" or "1", so "simulator" and "isroot" are present
		// in every result.
		if(AppUtils.isEnvironmentAbnormal(context)){
			extData.put("simulator","1");
		}else{
			extData.put("simulator","0");
		}
		if(AppUtils.isRootedDevice()){
			extData.put("isroot","1");
		}else{
			extData.put("isroot","0");
		}
		extData.put("serial_number", DeviceInfo.getSerialNumber());
		extData.put("imsi", DeviceInfo.getSubscriberId(context));
        extData.put("android_id", DeviceInfo.getAndroidId(context));
		if (!extData.containsKey("imei")) {
			extData.put("imei", "");
		}
		return extData;
	}

	/**
	 * 请求参数
	 * @param chargeInfo
	 *            支付订单数据
	 */
	protected HashMap<String, String> putChargeParams(
			HashMap<String, String> param, SdkChargeInfo chargeInfo) {
		// A null param gets a new map; existing entries stay unless a key below overwrites them.
		if (null == param) {
			param = new HashMap<String, String>();
		}
		// Only the uid goes through nonEmpty. The other fields are stored exactly as the getters
		// return them.
		param.put("user_id", nonEmpty(chargeInfo.getUid()));
		param.put("server_id", chargeInfo.getServerId());
		param.put("server_name", chargeInfo.getServerName());
		param.put("role_id", chargeInfo.getRoleId());
		param.put("role_name", chargeInfo.getRoleName());
		param.put("role_level", chargeInfo.getRoleLevel());
		// The amount is turned into text by concatenation, so its String form is what the backend
		// receives.
		param.put("amount", chargeInfo.getAmount() + "");
		param.put("notify_url", chargeInfo.getCallbackURL()); // 订单通知地址
		param.put("callback_info", chargeInfo.getCallBackInfoCP()); // callbackInfo参数
		return param;
	}

	/**
	 * 统计参数
	 * @param extendData
	 *            角色扩展数据
	 */
	protected HashMap<String, String> putRoleParams(HashMap<String, String> param,
			SdkExtendData extendData) {
		// A null param gets a new map, the same handling as in putChargeParams.
		if (null == param) {
			param = new HashMap<String, String>();
		}
		// user_id is taken from the shared login state, not from extendData, so it holds whatever
		// the last login stored there.
		param.put("user_id", CommonBackLoginInfo.getInstance().userId);
		param.put("role_id", nonEmpty(extendData.getRoleId()));
		param.put("role_name", nonEmpty(extendData.getRoleName()));
		param.put("role_level", nonEmpty(extendData.getRoleLevel()));
		param.put("vip_level", nonEmpty(extendData.getVipLevel()));
		param.put("balance", nonEmpty(extendData.getUserMoney()));
		param.put("server_id", nonEmpty(extendData.getServceId()));
		param.put("server_name", nonEmpty(extendData.getServceName()));
		param.put("guild_name", nonEmpty(extendData.getPartyname()));
		param.put("guild_id", nonEmpty(extendData.getPartyid()));
		// The power value is concatenated into text before the check, e.g. 1200 gives "1200".
		param.put("fighting", nonEmpty(extendData.getPower() + ""));
		// phone, is_bind_phone and is_realname are filled only when the caller has not set them;
		// the last two come from the shared login state.
		if (!param.containsKey("phone")) {
			param.put("phone", "");
		}
		if (!param.containsKey("is_bind_phone")) {
			param.put("is_bind_phone", CommonBackLoginInfo.getInstance().is_bind_phone + "");
		}
		if (!param.containsKey("is_realname")) {
			param.put("is_realname", CommonBackLoginInfo.getInstance().is_realname + "");
		}
		return param;
	}

}
