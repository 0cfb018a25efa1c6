/*
 * Produces a SHA1withRSA signature over the UTF-8 bytes of a string, using a PKCS#8 private key
 * given as Base64, and returns the signature as Base64 without line wrapping.
 */
package cn.welmefen.common.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	/**
	 * Any failure, such as a malformed key, is printed and returns null, so callers must treat
	 * null as a failed signing.
	 */
	public static String sign(String content, String privateKeyStr) {
		 String CHARSET = "utf-8";
		String signType = "RSA";

		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKeyStr, Base64.DEFAULT));
			KeyFactory keyf = KeyFactory.getInstance(signType);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1With" + signType);

			signature.initSign(priKey);
			signature.update(content.getBytes(CHARSET));

			byte[] signed = signature.sign();

			return Base64.encodeToString(signed, Base64.NO_WRAP);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
