// Stand-in for the channel 84 SDK's AES helper: not the real SDK; AES/CBC/PKCS5Padding under the given key and iv, Base64 out.
package mzyw.du.datas;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class AES {
    private final String key;
    private final String iv;

    private AES(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    public static AES getInstance(String key, String iv) {
        return new AES(key, iv);
    }

    public String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
