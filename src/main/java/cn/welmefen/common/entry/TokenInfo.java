/*
 * Holds an access token; parseJson builds one from a JSON reply, filling only the access token and
 * the expiry.
 */
package cn.welmefen.common.entry;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token信息
 */
public class TokenInfo {
	private String accessToken;
	/**
	 * Boxed, but parseJson always stores a non-null value here.
	 */
	private Long expiresIn;
	private String scope;
	private String refreshToken;
	private String message;
	private long startTime;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(Long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	/**
	 * Returns null for a null or empty string, or for text that is not a JSON object. Missing keys
	 * do not fail: optString gives "" and optLong gives 0, so {"access_token":"a"} yields token
	 * "a" with expiresIn 0. Scope, refresh token, message and start time stay unset.
	 */
	public static TokenInfo parseJson(String str) {
		if (!TextUtils.isEmpty(str)) {
			try {
				JSONObject json = new JSONObject(str);
				String accessToken = json.optString("access_token");
				Long expiresIn = json.optLong("expires_in");
				TokenInfo token = new TokenInfo();
				token.setAccessToken(accessToken);
				token.setExpiresIn(expiresIn);
				return token;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
