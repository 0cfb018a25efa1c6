/*
 * Builds signed request parameter maps for a set of promotion features and interprets the server
 * replies. The network calls go through ChargeCallback, which takes a parameter map and returns
 * the raw response text; these methods only parse that text. The build methods put the plain
 * fields in a HashMap and add a sign field from SignUtil.digest over values joined in a fixed
 * order with signKey appended, so both the field set and the order must match what the server
 * recomputes.
 */
package cn.welmefen.common.util;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.entry.SdkExtendData;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuXuanApi {

	/**
	 * True only when the JSON reply has an integer statu equal to 1; a reply that is not JSON, or
	 * lacks statu, returns false.
	 */
	public static boolean checkGmStatus(HashMap<String, String> postParams,
			ChargeCallback callback) {
		try {
			String postSvipState = callback.postQuXuanSvipState(postParams);
			LogUtil.log("initQuXuanFunc postSvipState = " + postSvipState);
			JSONObject json = new JSONObject(postSvipState);

			int statu = json.getInt("statu");

			if (statu != 1) {
				return false;
			} else {
				return true;
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return false;

	}

	/**
	 * On a success reply it returns eight entries: states, show_status, msg, gift_status and
	 * wechat_name, then plat_id, ditch_name and plat_user_name from the request. Otherwise it
	 * returns six: states, a fixed 0 in place of show_status, msg, then the same three request
	 * values. Callers must check the length before reading past index 2. It returns null when the
	 * reply is not JSON or lacks a field read in its branch.
	 */
	public static String[] queryWeChatStatus(HashMap<String, String> postParams,
			ChargeCallback callback) {
		String[] stateString = null;
		String getWeChatState = callback.postQuXuanWeChatState(postParams);
		LogUtil.log("initQuXuanFunc getWeChatState = " + getWeChatState);

		try {

			JSONObject json = new JSONObject(getWeChatState);

			if (json.getString("states").equals("success")) {

				stateString = new String[8];
				stateString[0] = json.getString("states");
				stateString[1] = json.getString("show_status");
				stateString[2] = json.getString("msg");
				stateString[3] = json.getString("gift_status");
				stateString[4] = json.getString("wechat_name");
				stateString[5] = postParams.get("plat_id");
				stateString[6] = postParams.get("ditch_name");
				stateString[7] = postParams.get("plat_user_name");
			} else {
				stateString = new String[6];

				stateString[0] = json.getString("states");
				stateString[1] = "0";
				stateString[2] = json.getString("msg");
				stateString[3] = postParams.get("plat_id");
				stateString[4] = postParams.get("ditch_name");
				stateString[5] = postParams.get("plat_user_name");
			}

			return stateString;

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;

	}

	public static boolean requestWeChatQrCode(
			HashMap<String, String> checkOrderParams, ChargeCallback callback) {

		// The reply is compared as plain text, not JSON; anything other than exactly success
		// returns false.
		String check = callback.postQuXuanQRCodeState(checkOrderParams);
		if (check.equals("success")) {

			return true;

		} else {
			return false;
		}

	}

	/**
	 * True only when code is the string 1000 and data.invite_status is the string 1; a reply that
	 * is not JSON, or a 1000 reply without a data object, returns false.
	 */
	public static boolean checkInviteStatus(
			HashMap<String, String> postInviteParams, ChargeCallback callback) {
		String inviteResult = callback.postQuXuanInviteState(postInviteParams);

		LogUtil.log("initQuXuanFunc getInviteState = " + inviteResult);

		try {

			JSONObject json = new JSONObject(inviteResult);

			boolean code = json.has("code")
					&& json.getString("code").equals("1000");

			if (code) {
				JSONObject jsonData = json.getJSONObject("data");
				boolean result = jsonData.has("invite_status")
						&& jsonData.getString("invite_status").equals("1");
				if (result) {
					return true;
				} else {
					return false;
				}

			} else {
				return false;
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return false;

	}

	/**
	 * Passes the map through and returns the raw response unchanged.
	 */
	public static String requestInviteUrl(HashMap<String, String> params,
			ChargeCallback callback) {

		return callback.postQuXuanInviteFunc(params);

	}

	/**
	 * Fills the page query map from the role data, with sdk_plat_user_name always empty. The sign
	 * input is the URL-encoded values joined as key=value pairs in alphabetical key order with &
	 * between them, and signKey appended straight after the unique_id value, as in
	 * ditch_id=5&page=1&...&unique_id=42 followed by the key.
	 */
	public static HashMap<String, String> buildPageParams(
			SdkExtendData sdkExtendData, String userName, String sdkUserName,
			String platId, String ditchId, String signKey, int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		String plat_user_name = userName;
		params.put("plat_user_name", plat_user_name);
		String server_id = sdkExtendData.getServceId();
		params.put("server_id", server_id);

		String server_name = sdkExtendData.getServceName();
		params.put("server_name", server_name);

		String role_name = sdkExtendData.getRoleName();
		params.put("role_name", role_name);
		String unique_id = sdkExtendData.getRoleId();
		params.put("unique_id", unique_id);

		String role_level = sdkExtendData.getRoleLevel();
		params.put("role_level", role_level);

		params.put("plat_id", platId);
		params.put("ditch_id", ditchId);

		String system_type = "android";
		params.put("system_type", system_type);

		String sdk_plat_user_name = "";
		params.put("sdk_plat_user_name", sdk_plat_user_name);
		String pageStr = String.valueOf(page);
		params.put("page", pageStr);

		StringBuilder builder = new StringBuilder();
		builder.append("ditch_id=").append(URLEncoder.encode(ditchId))
				.append("&").append("page=").append(URLEncoder.encode(pageStr))
				.append("&").append("plat_id=").append(URLEncoder.encode(platId))
				.append("&").append("plat_user_name=")
				.append(URLEncoder.encode(plat_user_name)).append("&")
				.append("role_level=").append(URLEncoder.encode(role_level))
				.append("&").append("role_name=")
				.append(URLEncoder.encode(role_name)).append("&")
				.append("sdk_plat_user_name=").append("").append("&")
				.append("server_id=").append(URLEncoder.encode(server_id))
				.append("&").append("server_name=")
				.append(URLEncoder.encode(server_name)).append("&")
				.append("system_type=").append(URLEncoder.encode(system_type))
				.append("&").append("unique_id=")
				.append(URLEncoder.encode(unique_id)).append(signKey);

		params.put("sign", SignUtil.digest(builder.toString()));

		return params;
	}

	/**
	 * Signs only the two ids: ditch_id=<encoded ditchId>&plat_id=<encoded platId> followed
	 * directly by signKey.
	 */
	public static HashMap<String, String> buildSignParams(String platId,
			String ditchId, String signKey) {
		HashMap<String, String> signParams = new HashMap<String, String>();

		signParams.put("plat_id", platId);
		signParams.put("ditch_id", ditchId);
		String signStr = "ditch_id=" + URLEncoder.encode(ditchId) + "&"
				+ "plat_id=" + URLEncoder.encode(platId) + signKey;

		String sign = SignUtil.digest(signStr);
		signParams.put("sign", sign);

		return signParams;
	}

	/**
	 * ditchFlag 1 signs the raw values in the order game, plat, server, user name, ditch, role;
	 * any other flag moves user name after role. Values are not URL-encoded and have no
	 * separators, and the ditch_name field carries ditchId.
	 */
	public static HashMap<String, String> buildOrderParams(
			SdkExtendData orderExtendData, String gameId, String signKey,
			String platId, String ditchId, String userName, int ditchFlag) {
		String checkOrderServerId = orderExtendData.getServceId();
		String checkOrderRoleId = orderExtendData.getRoleId();

		HashMap<String, String> checkOrderParams = new HashMap<String, String>();
		checkOrderParams.put("game_id", gameId);
		checkOrderParams.put("plat_id", platId);
		checkOrderParams.put("server_id", checkOrderServerId);
		checkOrderParams.put("ditch_name", ditchId);
		checkOrderParams.put("role_id", checkOrderRoleId);
		checkOrderParams.put("plat_user_name", userName);
		String checkSign = "";
		if (ditchFlag == 1) {

			checkSign = SignUtil
					.digest(gameId + platId + checkOrderServerId + userName
							+ ditchId + checkOrderRoleId + signKey);
		} else {

			checkSign = SignUtil
					.digest(gameId + platId + checkOrderServerId + ditchId
							+ checkOrderRoleId + userName + signKey);
		}

		checkOrderParams.put("sign", checkSign);
		return checkOrderParams;
	}

	/**
	 * The sign covers game, plat, server, role and user name plus signKey only; u_name, ditch_id
	 * and c_money are sent unsigned, so changing them leaves the sign unchanged.
	 */
	public static HashMap<String, String> buildPayParams(
			SdkExtendData orderExtendData, String gameId, String platId,
			String ditchId, String userName, String chargeMoney, String signKey) {
		String checkOrderServerId = orderExtendData.getServceId();
		String checkOrderRoleId = orderExtendData.getRoleId();

		HashMap<String, String> checkOrderParams = new HashMap<String, String>();
		checkOrderParams.put("gameid", gameId);
		checkOrderParams.put("platform", platId);
		checkOrderParams.put("server_id", checkOrderServerId);
		checkOrderParams.put("user_number", userName);
		checkOrderParams.put("role_id", checkOrderRoleId);
		checkOrderParams
				.put("u_name", orderExtendData.getRoleName());
		checkOrderParams.put("ditch_id", ditchId);
		checkOrderParams.put("c_money", chargeMoney);

		String checkSign = SignUtil
				.digest(gameId + platId + checkOrderServerId
						+ checkOrderRoleId + userName + signKey);

		checkOrderParams.put("sign", checkSign);
		return checkOrderParams;
	}

}
