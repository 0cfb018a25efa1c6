/*
 * Hashes the UTF-8 bytes of text with MD5; sign gives the same result as digest.
 */
package cn.welmefen.common.util;

import java.security.MessageDigest;

/**
 * Hex MD5 (32 lower-case characters) for request signs, keys and the device id.
 */
public class SignUtil {

	public static String sign(String text) {
		return digest(text);
	}

	public static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// Masking with 0xff and %02x keeps each byte at two digits, so 0x0A gives 0a and
				// -1 gives ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
