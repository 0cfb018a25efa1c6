/*
 * Keeps one login state for the whole process in a lazily created singleton whose public fields
 * the SDK reads and writes directly. toString turns seven of those fields into the JSON login
 * result. isYuYueOK is a static flag kept apart from the instance.
 */
package cn.welmefen.common.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login state shared by the whole SDK; toString() is the login result handed to the game.
 */
public class CommonBackLoginInfo {

	private static CommonBackLoginInfo instance;

	/**
	 * 预约成功
	 */
	public static boolean isYuYueOK = false;

	public String userId = "";
	public String userName = "";
	public String guid = "";
	public String cp_ext = "";
	public String new_sign = "";
	public String timestamp = "";
	public String phone = "";
	public String channelToken = "";
	public String bdcps_AppId = "";
	public String bdcps_AppName = "";
	public String bdcps_TagId = "";
	public int statusCode;
	public int platformChanleId;
	public int is_bind_phone;
	public int is_realname;
	public boolean isChangeUser;
	public boolean isLogined;
	public boolean hasCheck;
	public boolean isReward;
	/**
	 * 渠道登录返回的数据
	 */
	public JSONObject sessionData;

	/**
	 * Synchronized so two first callers cannot build two instances; every later call returns the
	 * same object.
	 */
	public static synchronized CommonBackLoginInfo getInstance() {
		if (instance == null) {
			instance = new CommonBackLoginInfo();
		}
		return instance;
	}

	public void setSessionData(JSONObject sessionData) {
		this.sessionData = sessionData;
	}

	@Override
	public String toString() {
		// statusCode goes out as a string and new_sign under the key "sign"; a failed put is
		// printed and the partly built JSON is still returned.
		JSONObject json = new JSONObject();
		try {
			json.put("statusCode", statusCode + "");
			json.put("userId", userId);
			json.put("userName", userName);
			json.put("guid", guid);
			json.put("timestamp", timestamp);
			json.put("sign", new_sign);
			json.put("cp_ext", cp_ext);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
