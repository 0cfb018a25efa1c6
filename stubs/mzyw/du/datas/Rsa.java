// Stand-in for the channel 84 SDK's digest helper: not the real SDK; the MD5 of the text as hex.
package mzyw.du.datas;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Rsa {
    public static String getMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
