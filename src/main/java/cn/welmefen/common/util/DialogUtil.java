/*
 * Builds an AlertDialog whose two buttons forward to plain View.OnClickListener callbacks, so
 * callers handle both answers with one listener type.
 */
package cn.welmefen.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {

	/**
	 * A dialog with the title and a confirm/cancel pair; each button hands on to its listener,
	 * which decides whether to dismiss.
	 */
	public static Dialog createConfirmDialog(Activity activity, String title,
			final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
		return new AlertDialog.Builder(activity).setTitle(title)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both listeners receive null as their View and must not read it; neither
						// listener is checked, so both must be non-null.
						okListener.onClick(null);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelListener.onClick(null);
					}
				}).create();
	}
}
