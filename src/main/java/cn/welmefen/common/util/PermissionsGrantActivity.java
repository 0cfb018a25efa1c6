/*
 * Runs a permission request in its own activity. grantPermissions stores the listener in a static
 * field and starts the activity with the permission list as an extra; onCreate asks for them, and
 * onRequestPermissionsResult rechecks each one, hands the denied list to the listener and
 * finishes. Only one request can be pending, as a second grantPermissions call replaces the stored
 * listener.
 */
package cn.welmefen.common.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen without a layout that asks for permissions, hands the answer to the listener and
 * finishes.
 */
public class PermissionsGrantActivity extends Activity {
	private static final String EXTRA_PERMISSIONS = "permissions";
	/**
	 * Shared between grantPermissions and the result callback; it is cleared before the listener
	 * runs, so each listener is told at most once.
	 */
	private static PermissionResultListener resultListener;

	public interface PermissionResultListener {
		/**
		 * deniedPermissions is null when every permission was granted.
		 */
		void onPermissionsResult(String[] permissions, String[] deniedPermissions);
	}

	public static boolean checkAllPermissionsGranted(Activity activity, String[] permissions) {
		for (String permission : permissions) {
			if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static void grantPermissions(Activity activity, String[] permissions, PermissionResultListener listener) {
		resultListener = listener;
		Intent intent = new Intent(activity, PermissionsGrantActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		activity.startActivity(intent);
	}

	public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
		// Below API level M this is always false.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on recreation, so the same request is not made twice.
		if (savedInstanceState == null) {
			requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Read back from the requested list: a cancelled request answers with empty arrays.
		String[] requested = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
		List<String> denied = new ArrayList<String>();
		for (String permission : requested) {
			// Checking the current grant state rather than grantResults also counts permissions
			// granted earlier; for example, requesting A and B with only B granted gives the
			// denied list {A}.
			if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		PermissionResultListener listener = resultListener;
		resultListener = null;
		if (listener != null) {
			listener.onPermissionsResult(requested, denied.isEmpty() ? null : denied.toArray(new String[denied.size()]));
		}
		finish();
	}
}
