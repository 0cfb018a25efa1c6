// Stand-in for the channel 19 app-market SDK (login, pay, exit): not the real SDK.
package com.anzhi.sdk.middle.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {
    public static String encodeToString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
