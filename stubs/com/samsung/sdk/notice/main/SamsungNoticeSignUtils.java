// Stand-in for the device store's pay and notice SDK (notice signing): not the real SDK.
package com.samsung.sdk.notice.main;

public class SamsungNoticeSignUtils {
    /** A stand-in sign derived from the arguments. */
    public static String getNoticeParams(String appId, String packageName, String privateKey) {
        return Integer.toHexString((appId + packageName + privateKey).hashCode());
    }
}
