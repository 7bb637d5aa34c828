/*
 * Turns text into a digest and the digest into hex text; the result of generateDigest feeds
 * getStringDigest.
 */
package jp.dalridex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of text, used as the names of the data files.
 */
public class DigestUtil {

	/**
	 * Digests the UTF-8 bytes of the text with the named MessageDigest algorithm; an unknown name
	 * throws IllegalArgumentException.
	 */
	public static byte[] generateDigest(String text, String algorithm) {

		try {

			return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));

		} catch (NoSuchAlgorithmException e) {

			throw new IllegalArgumentException(e);

		}
	}

	/**
	 * Writes the bytes as lower-case hexadecimal text, two digits a byte.
	 */
	public static String getStringDigest(byte[] digest) {

		StringBuilder builder = new StringBuilder();
		for (byte b : digest) {
			// The mask gives a value from 0 to 255, so each byte becomes exactly two digits: -1
			// gives "ff" and 10 gives "0a". An empty array gives an empty string.
			builder.append(String.format("%02x", b & 0xff));
		}

		return builder.toString();
	}
}
