package cn.welmefen.common.util;

import cn.welmefen.control.util.Base642;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	public static String sign(String content, String privateKeyStr) {
		 String CHARSET = "utf-8";
		String signType = "RSA";

		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base642.decode(privateKeyStr));
			KeyFactory keyf = KeyFactory.getInstance(signType);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1With" + signType);

			signature.initSign(priKey);
			signature.update(content.getBytes(CHARSET));

			byte[] signed = signature.sign();

			return Base642.encode(signed);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
