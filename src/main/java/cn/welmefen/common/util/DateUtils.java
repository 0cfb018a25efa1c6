/*
 * Date formatting and parsing with a shared default pattern of yyyy-MM-dd HH:mm:ss, plus small
 * string and stream helpers. AppUtils stores dialog times with formatDate, reads them back with
 * parseDate, and uses takeEveryThirdChar to shorten a digest into a key.
 */
package cn.welmefen.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * A null date means now and a null format means the default pattern; the result uses the
	 * default time zone and locale.
	 */
	public static String formatDate(Date date, String format) {
		if (date == null)
			date = new Date();

		if (format == null)
			format = "yyyy-MM-dd HH:mm:ss";
		DateFormat df = new SimpleDateFormat(format);
		return df.format(date);
	}

	/**
	 * A null string returns the current time, while text that fails to parse returns null after
	 * printing the trace, so the two kinds of bad input give different results.
	 */
	public static Date parseDate(String dateStr, String format) {
		if (dateStr == null) {
			return new Date();
		}

		if (format == null) {
			format = "yyyy-MM-dd HH:mm:ss";
		}

		DateFormat df = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = df.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;

	}

	/**
	 * Same sampling as AppUtils.takeEveryThirdChar: characters 0, 3, 6 and so on, at most 16 of
	 * them.
	 */
	public static String takeEveryThirdChar(String string) {
		try {
			String subString = new String();
			int length = string.length();

			for (int i = 0; i <= length - 1; i += 3) {

				if (subString.length() < 16) {
					subString += string.charAt(i);

				} else {
					break;
				}
			}
			return subString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Appends characters from the last index down to 0; a null input returns null through the
	 * caught exception.
	 */
	public static String reverseString(String string) {
		try {
			String subString = new String();
			int length = string.length();
			for (int i = 0; i < length; i++) {

				subString += string.charAt(length - 1 - i);

			}
			return subString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads to end of stream and decodes all bytes at once with newCharset, so multibyte
	 * characters split across 1024-byte reads stay intact. A null stream gives an empty string, as
	 * does an IOException, which includes an unknown charset name.
	 */
	public static String readStreamToString(InputStream is, String newCharset) {
		String res = "";
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int count = 0;
		try {
			if (is != null) {

				while ((count = is.read(buffer)) != -1) {
					buffer.toString();

					bos.write(buffer, 0, count);

				}
				res = new String(bos.toByteArray(), newCharset);
				bos.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return res;
	}

}
