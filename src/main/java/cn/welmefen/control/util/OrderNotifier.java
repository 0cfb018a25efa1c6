/*
 * Flattens a JSON order into string form parameters and passes them to SdkDispatcher.orderNotice;
 * notifyLogin does the same, but only when it has pay data.
 */
package cn.welmefen.control.util;

import android.app.Activity;

import cn.welmefen.control.HostConfig;
import cn.welmefen.control.http.SdkDispatcher;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reports a channel's pay result (or its login pay data) to the platform's order notice. The
 * channel key picks the endpoint (ApiClientKKK.orderNotice). Runs the request on the caller's
 * thread.
 */
public class OrderNotifier {

	public static void notifyOrder(Activity activity, String channelKey, JSONObject order, HostConfig host) {
		HashMap<String, String> params = new HashMap<String, String>();
		Iterator<String> keys = order.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString turns each value into text, so numbers and nested objects are sent in
			// their string form.
			params.put(key, order.optString(key));
		}
		SdkDispatcher.getInstance(activity).orderNotice(host, channelKey, params);
	}

	/**
	 * payJson is null unless the adapter is a DataProxy; then there is nothing to send.
	 */
	public static void notifyLogin(Activity activity, String channelKey, JSONObject payJson, HostConfig host) {
		if (payJson != null) {
			notifyOrder(activity, channelKey, payJson, host);
		}
	}
}
