/*
 * Turns text into Base64 AES cipher text and back; both directions go through cipher(), which
 * builds a fresh Cipher on every call, so no Cipher object is shared between calls.
 */
package cn.welmefen.common.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * AES-128 (ECB, PKCS5 padding) with a 16-character key; the cipher text travels as Base64.
 * Both return null when the key or text is unusable.
 */
public class CipherUtil {

	public static String encrypt(String text, String key) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decrypt(String text, String key) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The key is the UTF-8 bytes of key, so a key whose byte length AES does not accept (or a null
	 * key) makes this throw, and encrypt and decrypt then return null.
	 */
	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return cipher;
	}
}
