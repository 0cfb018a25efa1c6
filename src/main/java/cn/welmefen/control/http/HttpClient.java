/*
 * Sends GET and form POST requests through send(), which opens one connection per call, writes the
 * URL-encoded body built by form(), reads the whole reply as UTF-8 and always disconnects.
 * getText, postText and requestText return that text, and requestResult parses it as the
 * platform's JSON envelope. Every call blocks the calling thread.
 */
package cn.welmefen.control.http;

import cn.welmefen.common.entry.ResultInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The platform's HTTP transport, on HttpURLConnection (so the JVM and system proxy settings
 * apply). Text is UTF-8. A failed request gives null text, or a ResultInfo with code -1.
 */
public class HttpClient {
	/**
	 * Used both for connecting and for each read, in milliseconds.
	 */
	private static final int TIMEOUT = 15000;

	/** GET; headers may be null. */
	public static String getText(String url, Map<String, String> headers) {
		return send(url, headers, null);
	}

	/** POST of params as a form body. */
	public static String postText(String url, HashMap<String, String> params) {
		return send(url, null, form(params));
	}

	/** POST of params as a form body. */
	public static String requestText(String url, HashMap<String, String> params) {
		return postText(url, params);
	}

	/**
	 * POST of params as a form body; the reply {"code":..,"msg":..,"data":..} becomes a
	 * ResultInfo whose data is the JSON text of "data" (a string as is).
	 */
	public static ResultInfo requestResult(String url, Map<String, String> headers, HashMap<String, String> params) {
		ResultInfo result = new ResultInfo();
		String text = send(url, headers, form(params));
		if (text == null) {
			result.code = -1;
			result.msg = "网络请求失败";
			return result;
		}
		try {
			JSONObject json = new JSONObject(text);
			// A missing or non-numeric code becomes -1, the same code a transport failure gives,
			// so the code alone does not tell them apart.
			result.code = json.optInt("code", -1);
			result.msg = json.optString("msg");
			Object data = json.opt("data");
			// Objects and arrays become their JSON text and numbers their string form; an absent
			// data field or a JSON null gives null.
			result.data = data == null || data == JSONObject.NULL ? null : data.toString();
		} catch (Exception e) {
			result.code = -1;
			result.msg = "返回数据异常";
		}
		return result;
	}

	/**
	 * Pairs are joined with & in HashMap order, so the parameter order is not fixed; null or empty
	 * params give an empty body, which send still posts.
	 */
	private static String form(HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
			}
		}
		return sb.toString();
	}

	private static String encode(String value) {
		try {
			// Null values encode as empty, so {a=null} gives a=.
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** GET when body is null, otherwise a form POST; null on any failure or an HTTP error. */
	private static String send(String url, Map<String, String> headers, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// For HTTP status 400 and above, getInputStream throws, and the catch turns that into
			// null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// The bytes are gathered first, so a multibyte character split across two reads still
			// decodes correctly.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
