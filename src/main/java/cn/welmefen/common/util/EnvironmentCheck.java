/*
 * Gathers separate emulator checks: the device id, the operator name, installed emulator market
 * packages, a missing accelerometer, Build fields, qemu files and sockets, /proc/cpuinfo and the
 * ro.kernel.qemu property. None calls another, so a caller can run any subset and combine the
 * answers. Failures in the file, cpuinfo and reflection checks count as no sign.
 */
package cn.welmefen.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Scanner;

/**
 * Plain emulator signs, each read on its own; true means the sign is present.
 */
public class EnvironmentCheck {

	public static boolean isEmulatorByDevice(Context context) {
		// Only the fixed id of fifteen zeros counts; null or any other id does not.
		return "000000000000000".equals(DeviceInfo.getImei(context));
	}

	public static boolean isEmulatorByTelephony(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager != null && "Android".equals(manager.getNetworkOperatorName());
	}

	public static boolean isEmulatorByPackages(Context context) {
		String[] packages = { "com.bignox.app", "com.bluestacks.appmart", "com.microvirt.market", "com.mumu.launcher" };
		for (String name : packages) {
			try {
				// getPackageInfo throws when the package is not installed, so reaching the return
				// means a listed package is present; the first hit ends the loop.
				context.getPackageManager().getPackageInfo(name, 0);
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	public static boolean isEmulatorBySensors(Context context) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// A missing sensor service counts as an emulator, the same as a device without an
		// accelerometer.
		return manager == null || manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null;
	}

	public static boolean isEmulatorByBuild() {
		return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
				|| Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
	}

	public static boolean isEmulatorByFiles() {
		return exists("/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props");
	}

	public static boolean isEmulatorByPipes() {
		return exists("/dev/socket/qemud", "/dev/qemu_pipe");
	}

	public static boolean isEmulatorByCpu() {
		try {
			// The \\A delimiter makes next() return the whole file as one token.
			Scanner scanner = new Scanner(new FileInputStream("/proc/cpuinfo")).useDelimiter("\\A");
			String text = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
			return text.contains("goldfish") || text.contains("ranchu");
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isEmulatorByProperties() {
		try {
			// SystemProperties is not public API, so get is reached by reflection; only a value
			// equal to "1" counts.
			Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.kernel.qemu");
			return "1".equals(value);
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean exists(String... paths) {
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
