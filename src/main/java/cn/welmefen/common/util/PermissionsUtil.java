/*
 * Supplies the fixed permission list and opens this app's page in the system settings, where the
 * player can change permissions by hand.
 */
package cn.welmefen.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionsUtil {

	/**
	 * What the Huawei channel (8) asks for on the welcome screen: storage and phone state.
	 */
	public static String[] getRequiredPermissions() {
		return new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE };
	}

	/**
	 * Opens this app's page in the system settings.
	 */
	public static void goToAppSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
