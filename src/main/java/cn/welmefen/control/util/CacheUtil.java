/*
 * Reads and writes one string under a fixed key in a private preferences file.
 */
package cn.welmefen.control.util;

import android.content.Context;

/**
 * Keeps the generated device id in SharedPreferences so it stays the same across runs.
 */
public class CacheUtil {
	private static final String PREFS = "commonsdk_cache";
	private static final String KEY_ID = "unique_id";

	public static String getCachedId(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, null);
	}

	public static void saveCachedId(Context context, String id) {
		// commit writes synchronously, so the id is on disk before this returns; getCachedId gives
		// null until the first save.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ID, id).commit();
	}
}
