/*
 * Static helpers for an Android SDK: storage and package checks, pressed/selected/enabled button
 * backgrounds built from two-colour gradients, BigDecimal-based arithmetic, payload decryption,
 * device environment checks and once-per-day gates for dialogs. The day gates keep their last show
 * time in SharedPreferences as text written by DateUtils.formatDate and read back by
 * DateUtils.parseDate, so both sides rely on the same default pattern. Update info is saved and
 * loaded by a matched pair of methods over one preferences file with fixed key names. Most methods
 * are independent, but GradientFactory keeps the drawable it last built in a shared static field.
 */
package cn.welmefen.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import cn.welmefen.common.entry.AppUpdate;
import cn.welmefen.common.entry.SdkChargeInfo;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	public static boolean isSdcardMounted() {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true only for an existing regular file whose name ends in lowercase .apk; a
	 * directory named x.apk, or a file ending in .APK, gives false.
	 */
	public static boolean isApkFile(File file) {
		if (null == file) {
			return false;
		}
		if (file.exists() && file.isFile()) {
			if (file.getName().endsWith(".apk")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pressed and selected states get a gradient from the alpha colour to the main colour, while
	 * enabled gets the reverse, so touching the view flips its gradient. StateListDrawable matches
	 * states in the order they were added, so pressed and selected must stay ahead of enabled,
	 * which almost every view also has; a disabled view matches no entry and draws nothing.
	 * cornerStyle is passed on as the corner type, and alpha 0 leaves the drawables opaque.
	 */
	public static StateListDrawable createStateDrawable(Context context,
			int main_color, int normalAlpaColor, int cornerStyle) {
		StateListDrawable solidDrawable = new StateListDrawable();
		int[] state_pressed = { android.R.attr.state_pressed };
		solidDrawable.addState(state_pressed, GradientFactory.createGradient(
				normalAlpaColor, main_color, cornerStyle, 0));

		int[] state_selected = { android.R.attr.state_selected };
		solidDrawable.addState(state_selected, GradientFactory.createGradient(
				normalAlpaColor, main_color, cornerStyle, 0));

		int[] state_enabled = { android.R.attr.state_enabled };
		solidDrawable.addState(state_enabled, GradientFactory.createGradient(
				main_color, normalAlpaColor, cornerStyle, 0));

		return solidDrawable;
	}

	public static class GradientFactory {
		/**
		 * Holds the drawable from the most recent createGradient call; each call replaces it.
		 */
		public static GradientDrawable gd;

		/**
		 * Builds a top-to-bottom rectangle gradient from startColor to endColor. cornerType picks
		 * the corners that get radius 12: 1 the top two, 2 the bottom two, 3 the right side, 4 the
		 * left side, 5 top-left and bottom-right, 6 top-right and bottom-left, 7 all four; any
		 * other value leaves square corners. alpha 0 means the alpha is left unset, not that the
		 * drawable is fully transparent.
		 */
		public static GradientDrawable createGradient(int startColor, int endColor,
				int cornerType, int alpha) {

			gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] { startColor, endColor });
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setGradientRadius((float) (Math.sqrt(2.0) * 60));

			float cornerRadius = 12;

			if (cornerType == 1) {
				gd = setCornerRadii(gd, cornerRadius, cornerRadius, 0, 0);
			}

			if (cornerType == 2) {
				gd = setCornerRadii(gd, 0, 0, cornerRadius, cornerRadius);
			}

			if (cornerType == 3) {
				gd = setCornerRadii(gd, 0, cornerRadius, cornerRadius, 0);
			}
			if (cornerType == 4) {
				gd = setCornerRadii(gd, cornerRadius, 0, 0, cornerRadius);
			}
			if (cornerType == 5) {
				gd = setCornerRadii(gd, cornerRadius, 0, cornerRadius, 0);
			}
			if (cornerType == 6) {
				gd = setCornerRadii(gd, 0, cornerRadius, 0, cornerRadius);
			}
			if (cornerType == 7) {
				gd = setCornerRadii(gd, cornerRadius, cornerRadius,
						cornerRadius, cornerRadius);
			}

			if (alpha != 0) {
				gd.setAlpha(alpha);
			}

			return gd;
		}

		/**
		 * GradientDrawable.setCornerRadii takes eight values, an x and a y radius for each corner
		 * in the order top-left, top-right, bottom-right, bottom-left, so each argument is
		 * repeated to give circular corners.
		 */
		static GradientDrawable setCornerRadii(GradientDrawable gd,
				float topLeft, float topRight, float bottomRight,
				float bottomLeft) {
			gd.setCornerRadii(new float[] { topLeft, topLeft, topRight,
					topRight, bottomRight, bottomRight, bottomLeft, bottomLeft });
			return gd;
		}
	}

	/**
	 * Builds a ten-character string of decimal digits, each from Math.random() scaled to 0..9;
	 * leading zeros are kept, so a result such as 0042918375 must be handled as text.
	 */
	public static String randomDigits() {
		String string = "";

		for (int i = 0; i < 10; i++) {

			int digit = (int) (Math.random() * 10);

			string += digit;
		}

		return string;
	}

	/**
	 * Going through Double.toString starts each BigDecimal from the shortest decimal form of the
	 * double, so 0.1 times 3 gives exactly 0.3 before converting back, not 0.30000000000000004.
	 */
	public static double multiplyPrecise(double a, double b) {

		BigDecimal b1 = new BigDecimal(Double.toString(a));
		BigDecimal b2 = new BigDecimal(Double.toString(b));
		return b1.multiply(b2).doubleValue();

	}

	/**
	 * Decimal places kept by divideDefaultScale.
	 */
	private static final int DEF_DIV_SCALE = 10;

	public static double divideDefaultScale(double dividend, double divisor) {
		return divideWithScale(dividend, divisor, DEF_DIV_SCALE);
	}

	/**
	 * Rounds the quotient half-up to scale decimal places, so 2 divided by 3 with scale 2 gives
	 * 0.67. A zero divisor makes BigDecimal.divide throw ArithmeticException, and a negative scale
	 * is rejected before any work.
	 */
	public static double divideWithScale(double dividend, double divisor,
			int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(dividend));
		BigDecimal b2 = new BigDecimal(Double.toString(divisor));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * The fallback comes first in the argument list; it is returned when str is null or empty.
	 */
	public static String firstNonEmpty(String defaultStr, String str) {
		return (TextUtils.isEmpty(str)) ? defaultStr : str;
	}

	/**
	 * Falls back to the product name when the description is null or empty; info itself must not
	 * be null.
	 */
	public static String getDescription(SdkChargeInfo info) {
		return (!TextUtils.isEmpty(info.getDes())) ? info.getDes() : info
				.getProductName();
	}

	/**
	 * A null or blank name returns false without asking the package manager; otherwise the trimmed
	 * name is looked up, and only NameNotFoundException counts as not installed.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		if (packageName == null || "".equals(packageName.trim()))
			return false;

		try {
			context.getPackageManager().getPackageInfo(packageName.trim(),
					PackageManager.GET_GIDS);

			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Collects the characters at indexes 0, 3, 6 and so on, stopping once 16 are taken; for
	 * example abcdefg yields adg. A null input ends in the caught exception and returns null.
	 */
	public static String takeEveryThirdChar(String string) {
		try {
			String subString = new String();
			int length = string.length();

			for (int i = 0; i <= length - 1; i += 3) {

				if (subString.length() < 16) {
					subString += string.charAt(i);

				} else {
					break;
				}
			}
			return subString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Expects JSON with string fields d and ts. The key is SignUtil.digest of ts, joined to
	 * itself, then sampled at every third character and capped at 16 characters by
	 * DateUtils.takeEveryThirdChar before CipherUtil.decrypt runs on d. Empty input or a missing
	 * field returns an empty string.
	 */
	public static String decryptPayload(String string) {
		if (TextUtils.isEmpty(string))
			return "";

		try {
			JSONObject json = new JSONObject(string);
			String d = json.getString("d");
			String ts = json.getString("ts");

			String key = SignUtil.digest(ts);
			return CipherUtil.decrypt(d, DateUtils
					.takeEveryThirdChar(key + key));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Runs the EnvironmentCheck probes in order and stops at the first one that reports a hit, so
	 * the later probes run only when all earlier ones return false. An exception from any probe
	 * makes the whole answer false.
	 */
	public static boolean isEnvironmentAbnormal(Context context) {
		try {
			return EnvironmentCheck.isEmulatorByDevice(context.getApplicationContext())
					|| EnvironmentCheck.isEmulatorByTelephony(context.getApplicationContext())
					|| EnvironmentCheck.isEmulatorByPackages(context.getApplicationContext())
					|| EnvironmentCheck.isEmulatorBySensors(context.getApplicationContext())
					|| EnvironmentCheck.isEmulatorByBuild() || EnvironmentCheck.isEmulatorByFiles()
					|| EnvironmentCheck.isEmulatorByPipes() || EnvironmentCheck.isEmulatorByCpu()
					|| EnvironmentCheck.isEmulatorByProperties();
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Finds this process's name by matching its pid in the running process list; returns null when
	 * the list is unavailable or no entry with a name matches.
	 */
	public static String getCurrentProcessName(Context context) {

		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runProList = manager
				.getRunningAppProcesses();
		if (runProList == null) {
			return null;
		}

		for (ActivityManager.RunningAppProcessInfo runPro : runProList) {
			if ((runPro.pid == android.os.Process.myPid())
					&& (runPro.processName != null)) {
				return runPro.processName;
			}
		}
		return null;
	}

	/**
	 * Reports root when the build tags contain test-keys or a superuser apk exists under
	 * /system/app; either hit is enough.
	 */
	public static boolean isRootedDevice() {

		if (hasTestKeys()) {
			return true;
		}

		if (hasSuperuserApk()) {
			return true;
		}

		return false;
	}

	private static boolean hasTestKeys() {
		String tag = Build.TAGS;
		if (tag != null && tag.contains("test-keys")) {
			return true;
		}
		return false;
	}

	private static boolean hasSuperuserApk() {
		try {
			File file = new File("/system/app/Superuser.apk");

			if (file.exists()) {
				return true;
			}

			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Process-wide flag shared through the static field; it starts false in each new process.
	 */
	public static boolean initEventsSent = false;

	/**
	 * Parses the fixed yyyy-MM-dd HH:mm:ss pattern in the default time zone and returns null on
	 * any failure, a null string included, unlike DateUtils.parseDate, which returns the current
	 * time for null.
	 */
	public static Date parseDateTime(String dateStr) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = df.parse(dateStr);

		} catch (Exception e) {
		}

		return date;
	}

	/**
	 * Both bounds are exclusive: now must be strictly after left and strictly before right. An
	 * unparsable bound, or a right bound earlier than left, makes the answer false.
	 */
	public static boolean isNowBetween(String left, String right) {

		long current = new Date().getTime();
		Date lf = parseDateTime(left);
		Date rt = parseDateTime(right);

		if (lf != null && rt != null && lf.getTime() < current && current < rt.getTime()) {

			return true;

		} else {
			return false;
		}
	}

	/**
	 * Presence is decided only by whether Class.forName finds the named class, which also runs its
	 * static initializer.
	 */
	public static boolean hasBuglySdk(Context context) {
		boolean isBuglyExist = false;

		try {
			@SuppressWarnings("unused")
			Class<?> buglyClass = Class
					.forName("com.tencent.bugly.crashreport.CrashReport");
			isBuglyExist = true;
		} catch (ClassNotFoundException e) {

			LogUtil.log("bugly access error...");
			isBuglyExist = false;
		}

		return isBuglyExist;
	}

	/**
	 * Same class-lookup test as hasBuglySdk, for the class named in the string.
	 */
	public static boolean has3kDataSdk(Context context) {
		
		boolean has3kdata = false;
		try {
			@SuppressWarnings("unused")
			Class<?> dataManagerClass = Class
					.forName("cn.draritro.data.DataManager");
			has3kdata = true;
		} catch (ClassNotFoundException e) {

			LogUtil.log("not found 3k data sdk");
			has3kdata = false;
		}

		return has3kdata;
	}

	/**
	 * Hands the file to the system installer through an ACTION_VIEW intent with the
	 * package-archive MIME type; FLAG_ACTIVITY_NEW_TASK is needed because context may not be an
	 * Activity. The log line runs before the null check, so a null file is logged as null.
	 */
	public static void installApk(Context context, File file) {
		LogUtil.log("安装包 ---> " + file);
		if (null == context || null == file) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * Free bytes on external storage are available blocks times block size, held as long so the
	 * product does not overflow int; returns 0 when storage is not mounted.
	 */
	public static long getAvailableStorage(Activity context) {
		if (!AppUtils.isSdcardMounted()) {
			return 0;
		}
		File destFile = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(destFile.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * commit writes synchronously, so loadUpdateInfo sees every field as soon as this returns; the
	 * keys here must stay in step with loadUpdateInfo.
	 */
	public static void saveUpdateInfo(Activity context, AppUpdate appInfo) {
		SharedPreferences sp = context.getSharedPreferences(
				"app_init_update_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("last_app_version", appInfo.last_app_version);
		editor.putString("update_url", appInfo.update_url);
		editor.putInt("is_update", appInfo.is_update);
		editor.putInt("is_auto_cfg", appInfo.is_auto_cfg);
		editor.putInt("update_type", appInfo.update_type);
		editor.putInt("task_id", appInfo.task_id);
		editor.commit();
	}

	/**
	 * A missing or empty last_app_version means nothing was saved and yields null; the other
	 * fields fall back to null or 0.
	 */
	public static AppUpdate loadUpdateInfo(Activity context) {
		SharedPreferences sp = context.getSharedPreferences(
				"app_init_update_info", Context.MODE_PRIVATE);
		String last_version = sp.getString("last_app_version", null);
		if (null == last_version || last_version.isEmpty()) {
			return null;
		}
		AppUpdate appInfo = new AppUpdate();
		appInfo.last_app_version = last_version;
		appInfo.update_url = sp.getString("update_url", null);
		appInfo.is_update = sp.getInt("is_update", 0);
		appInfo.is_auto_cfg = sp.getInt("is_auto_cfg", 0);
		appInfo.update_type = sp.getInt("update_type", 0);
		appInfo.task_id = sp.getInt("task_id", 0);
		return appInfo;
	}

	/**
	 * Stores now as text in the DateUtils default pattern, which isFirstShowToday parses back.
	 */
	public static void saveDialogShowTime(Activity context) {

		String now = DateUtils.formatDate(new Date(), null);

		SharedPreferences sp = context.getSharedPreferences(
				"app_update_dialog_show_time", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("time", now);
		editor.commit();

	}

	/**
	 * Returns true at most once per calendar day and records the show time as a side effect, so
	 * calling it counts as showing the dialog. Days are compared as yyyy-MM-dd strings in the
	 * default time zone, so 23:59 and 00:01 the next day count as different days.
	 */
	public static boolean isFirstShowToday(Activity context) {

		SharedPreferences sp = context.getSharedPreferences(
				"app_update_dialog_show_time", Context.MODE_PRIVATE);
		String time = sp.getString("time", null);

		if (time == null) {

			AppUtils.saveDialogShowTime(context);

			return true;
		}

		// If the stored text fails to parse, parseDate returns null and formatDate then
		// substitutes now, so the comparison sees today and the method returns false.
		Date showTime = DateUtils.parseDate(time, null);
		Date today = new Date();

		boolean showAtOtherDay = !DateUtils.formatDate(showTime, "yyyy-MM-dd").equals(DateUtils.formatDate(today, "yyyy-MM-dd"));

		if (showAtOtherDay) {
			AppUtils.saveDialogShowTime(context);
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Same as saveDialogShowTime but with one preferences file per type, so each type has its own
	 * daily gate.
	 */
	public static void saveDialogShowTimeByType(Activity context, String type) {

		String now = DateUtils.formatDate(new Date(), null);

		SharedPreferences sp = context.getSharedPreferences(
				"app_dialog_show_time_type_" + type, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("time", now);
		editor.commit();

	}

	/**
	 * Per-type form of isFirstShowToday, with the same once-a-day rule and the same side effect.
	 */
	public static boolean isFirstShowTodayByType(Activity context, String type) {

		SharedPreferences sp = context.getSharedPreferences(
				"app_dialog_show_time_type_" + type, Context.MODE_PRIVATE);
		String time = sp.getString("time", null);

		if (time == null) {

			AppUtils.saveDialogShowTimeByType(context, type);

			return true;
		}

		Date showTime = DateUtils.parseDate(time, null);
		Date today = new Date();

		boolean showAtOtherDay = !DateUtils.formatDate(showTime, "yyyy-MM-dd").equals(DateUtils.formatDate(today, "yyyy-MM-dd"));

		if (showAtOtherDay) {
			AppUtils.saveDialogShowTimeByType(context, type);
			return true;
		} else {
			return false;
		}
	}

}
