/*
 * Forwards app, channel and user details to the CrashReport class through call(), which looks up a
 * static method by name and parameter types and invokes it without a target object, so the class
 * is needed only at run time.
 */
package cn.welmefen.control.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.welmefen.common.callback.SdkProxy;

/**
 * Hands app and user details to the crash reporter the game may bundle. Called only after
 * AppUtils.hasBuglySdk found it, and by reflection so the library does not need it.
 */
public class BuglyHelper {
	private static final String CRASH_REPORT = "com.tencent.bugly.crashreport.CrashReport";

	public static void init(Application app) {
		call("initCrashReport", new Class<?>[] { Context.class }, app);
	}

	public static void setAppInfo(Activity activity, SdkProxy sdkProxy, String sdkVersion, String gameId, String channelId) {
		call("setAppChannel", new Class<?>[] { Context.class, String.class }, activity, sdkProxy.getChannelName());
		Class<?>[] types = { Context.class, String.class, String.class };
		call("putUserData", types, activity, "sdk_version", sdkVersion);
		call("putUserData", types, activity, "game_id", gameId);
		call("putUserData", types, activity, "channel_id", channelId);
	}

	public static void setUserId(String userId) {
		call("setUserId", new Class<?>[] { String.class }, userId);
	}

	/**
	 * A missing class or method, or one that throws, is only printed, so a wrong name or signature
	 * goes unnoticed; the types must match the declared parameters exactly for getMethod to find
	 * the method.
	 */
	private static void call(String method, Class<?>[] types, Object... args) {
		try {
			Class.forName(CRASH_REPORT).getMethod(method, types).invoke(null, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
