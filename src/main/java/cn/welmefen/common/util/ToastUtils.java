/*
 * Thin wrappers that show toasts: one shows always, the other only while the static debugMode flag
 * is on.
 */
package cn.welmefen.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Set by callers; while it is false, showLongToastIfDebug does nothing.
	 */
	public static boolean debugMode = false;

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, 2*1000).show();
	}

	public static void showLongToastIfDebug(Context context, String text) {
		if (debugMode) {
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}
}
