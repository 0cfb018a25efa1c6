/*
 * Each setter writes its value straight into one JSONObject under a fixed key. toJsonOrder
 * therefore holds only the keys that were set, and setting a key twice keeps the last value.
 */
package cn.welmefen.common.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jolo pay order: the fields set, as one JSON object for JoloSDK.startPay.
 */
public class Order {
	private final JSONObject json = new JSONObject();

	private void put(String key, String value) {
		try {
			// JSONObject.put removes the key when the value is null instead of storing null.
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setGameCode(String gameCode) {
		put("gameCode", gameCode);
	}

	public void setGameName(String gameName) {
		put("gameName", gameName);
	}

	public void setGameOrderid(String gameOrderid) {
		put("gameOrderid", gameOrderid);
	}

	public void setNotifyUrl(String notifyUrl) {
		put("notifyUrl", notifyUrl);
	}

	public void setAmount(String amount) {
		put("amount", amount);
	}

	public void setProductDes(String productDes) {
		put("productDes", productDes);
	}

	public void setProductName(String productName) {
		put("productName", productName);
	}

	public void setProductID(String productID) {
		put("productID", productID);
	}

	public void setSession(String session) {
		put("session", session);
	}

	public void setUsercode(String usercode) {
		put("usercode", usercode);
	}

	public String toJsonOrder() {
		return json.toString();
	}
}
