// Stand-in for the channel 19 app-market SDK (login, pay, exit): not the real SDK.
package com.anzhi.sdk.middle.util;

public class Base64 {
    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
