/*
 * Collects device, network, screen, location and package facts through Android system services and
 * returns most of them as strings or string codes. Most getters catch their own failures and
 * return a fixed fallback instead of throwing. The fallbacks include "4", "0", "0,0", "0x0",
 * UNKNOWN, "", null and the text "null", so callers must check for them. getUniqueId combines
 * getDeviceModel, getMacAddress and getImei, then stores the result through CacheUtil so that
 * later calls reuse it. getIpAddress uses the Wi-Fi address when it has one and otherwise scans
 * the network interfaces.
 */
package cn.welmefen.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.welmefen.control.util.CacheUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DeviceInfo {

    /**
     * Fallback returned by getDeviceModel and getMacAddress when their lookup throws, and by
     * getVersionName when no PackageManager is available.
     */
    private final static String UNKNOWN = "";

    // 是否已链接上网络
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the result stays false; a network that is still connecting
        // already counts as connected.
        if (networkInfo != null) {
            result = networkInfo.isConnectedOrConnecting();
        }

        return result;
    }

    // 获取运营商信息：移动1， 联通2， 电信3， 其它4
    public static String getCarrierType(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the SIM's operator code as a string. An empty code, any code
            // outside the three lists below, or any exception (for example a missing telephony
            // service) all map to 4.
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator.length() <= 0) {
                return "4";
            } else if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
                return "1";
            } else if (simOperator.equals("46001") || simOperator.equals("46006")) {
                return "2";
            } else if (simOperator.equals("46003") || simOperator.equals("46005")) {
                return "3";
            } else {
                return "4";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "4";
    }

    // 生成设备唯一id
    public static String getUniqueId(Context context) {
        // A non-empty cached id is returned first, so the id stays the same across calls even if
        // the model, MAC or IMEI later change.
        String cachedId = CacheUtil.getCachedId(context);
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }

        String idStr = "";
        try {
            // Model, MAC and IMEI are joined without separators before digesting. A null MAC
            // becomes the text "null" through string concatenation, and a missing IMEI adds "0".
            String deviceId = getDeviceModel() + getMacAddress(context) + getImei(context);
            idStr = SignUtil.digest(deviceId);
            // Only a successful digest is cached. After an exception "" is returned and nothing is
            // saved, so the next call tries again.
            CacheUtil.saveCachedId(context, idStr);
        } catch (Exception e) {
            e.printStackTrace();
            idStr = "";
        }

        return idStr;
    }

    public static String getDeviceModel() {
        String result = UNKNOWN;
        try {
            result = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @SuppressLint("MissingPermission")
    public static String getMacAddress(Context context) {
        String result = UNKNOWN;
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // Whatever WifiInfo reports, null included, is passed on; UNKNOWN remains only when a
            // step throws, for example on a null service or connection info.
            result = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String deviceId = "0";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Keeps "0" when the device id is null or when any call here throws.
            if (manager.getDeviceId() != null) {
                deviceId = manager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    // 网络类型：1:2G 2:3G 3:WLAN 4:其它 5:4G
    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectivityManager) {
                return "4";
            }

            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is unavailable, gives 4 before any type check.
            if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                return "4";
            }

            // Wifi
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != wifiInfo) {
                NetworkInfo.State state = wifiInfo.getState();
                if (null != state) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return "3";
                    }
                }
            }

            // 2G 3G 4G
            int netType = connectivityManager.getActiveNetworkInfo().getSubtype();
            String typeName = connectivityManager.getActiveNetworkInfo().getSubtypeName();

            switch (netType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "1";

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "2";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "5";

                // Subtypes not listed above are matched by name, ignoring case; for example, a
                // subtype named "lte_ca" gives 5. Anything still unmatched falls out of the switch
                // to the final 4.
                default:
                    if (typeName.equalsIgnoreCase("TD-SCDMA") || typeName.equalsIgnoreCase("WCDMA") || typeName.equalsIgnoreCase("CDMA2000")) {
                        return "2";
                    } else if (typeName.equalsIgnoreCase("LTE") || typeName.equalsIgnoreCase("IWLAN") || typeName.equalsIgnoreCase("LTE_CA")) {
                        return "5";
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "4";
    }

    /**
     * Returns {widthPixels, heightPixels} of the default display in its current orientation, so
     * the two values swap when the device rotates. Exceptions are not caught here.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int[] ret = new int[2];
        ret[0] = dm.widthPixels;
        ret[1] = dm.heightPixels;

        return ret;
    }

    /**
     * Same width as getScreenSize, but read through the activity's own WindowManager.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    public static String getScreenResolution(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Puts the larger dimension first, so a 1080x1920 display yields "1920x1080" in either
            // orientation; any exception gives "0x0".
            if (height < width) {
                return width + "x" + height;
            } else {
                return height + "x" + width;
            }
        } catch (Exception e) {
        }

        return "0x0";
    }

    public static String getLatitudeLongitude(Context context) {
        try {
            // A missing fix or any exception gives "0,0". Otherwise both doubles are joined in
            // their default text form, e.g. "30.25,120.1".
            Location loc = LocationUtil.getLastKnownLocation(context);
            if (loc == null) {
                return "0,0";
            }

            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();

            return latitude + "," + longitude;
        } catch (Exception e) {
        }

        return "0,0";
    }

    /**
     * Reverse-geocodes a point into {admin area, locality, sub-locality, detail line}, and any of
     * these entries may be null. Returns null when the geocoder finds nothing, when the first
     * result is null, or on an IOException.
     */
    public static String[] getAddressFromLocation(Context context, double latitude, double longitude) {
        Geocoder gcd = new Geocoder(context, Locale.getDefault());

        try {
            // Asks the geocoder for at most one match.
            List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address addr = addresses.get(0);
                if (null == addr) {
                    return null;
                }

                String[] ret = new String[4];

                String addrLine = addr.getAddressLine(0) + addr.getAddressLine(1);
                // Objects.toString(..., "") keeps String.replace from ever being given null when a
                // field is missing. The stripped line is kept only when there is no feature name,
                // because a non-null feature name replaces it below.
                addrLine = addrLine.replace("中国", "").replace(Objects.toString(addr.getAdminArea(), ""), "").replace(Objects.toString(addr.getLocality(), ""), "").replace(Objects.toString(addr.getSubLocality(), ""), "");
                if (null != addr.getFeatureName()) {
                    addrLine = addr.getFeatureName();
                }

                ret[0] = addr.getAdminArea(); // 地区，如浙江省
                ret[1] = addr.getLocality(); // 地区，如杭州市
                ret[2] = addr.getSubLocality(); // 地区，如滨江区
                ret[3] = addrLine; // 地区，如长河街道

                return ret;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wifi是否连接
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // WifiInfo reports the address as an int with the first octet in the low byte.
            int ipAddress = wifiInfo.getIpAddress();

            // Switched on but not connected, Wi-Fi has no address: the mobile network's is read.
            return ipAddress != 0 ? formatIpv4(ipAddress) : getLocalIpAddress();
        } else {
            // 移动网络
            return getLocalIpAddress();
        }
    }

    // 将得到的int类型的IP转换为String类型
    private static String formatIpv4(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    private static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, skipping
            // IPv6 addresses. Falls back to "" when none is found or listing the interfaces throws
            // SocketException.
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                Enumeration<InetAddress> enumIpAddr = enNetI.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
        }

        return "";
    }

    // 获取应用名称
    public static String getAppName(Context context) {
        String result = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        result = (String) packageManager.getApplicationLabel(applicationInfo);
        return result;
    }

    // 获取包版本号
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        if (null == pm) {
            return UNKNOWN;
        }
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Appending "" turns a null versionName into the text "null"; the method returns null
            // itself only when the package lookup fails.
            return pi.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 设备序列号
    public static String getSerialNumber() {
        String serialNo = null;

        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialNo = (String) (get.invoke(c, "ro.serialno"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNo;
    }

    // IMSI: MCC + MNC + MSIN
    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        String subid = "";

        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null result is reported as the text "null", while "" means the lookup threw, so
            // callers can tell the two cases apart.
            subid = telManager.getSubscriberId();
            if (subid == null) {
                subid = "null";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return subid;
    }

    public static String getAndroidId(Context context) {
        String androidId = "";

        try {
            ContentResolver contentResolver = context.getContentResolver();
            // As in getSubscriberId, the text "null" marks an absent value and "" marks a thrown
            // exception.
            androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "null";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return androidId;
    }

    public static boolean isDebugMode(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            // Reads the boolean meta-data OWN_DEBUG. Returns false when the key or all meta-data is
            // absent, or the package lookup fails.
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is filled in only because GET_META_DATA was passed to the lookup above.
            Bundle bundle = ai.metaData;

            return bundle != null && bundle.getBoolean("OWN_DEBUG");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

}
