/*
 * Shows an indeterminate progress dialog with no title; it must be called on the main thread while
 * the activity is running.
 */
package cn.welmefen.control.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class LoadingDialog {

	/**
	 * Shows a spinner with the message; the caller cancels it.
	 */
	public static Dialog show(Activity activity, String message) {
		return ProgressDialog.show(activity, null, message);
	}
}
