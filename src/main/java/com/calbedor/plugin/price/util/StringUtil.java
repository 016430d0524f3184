package com.calbedor.plugin.price.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers: the MD5 used for request signatures and a blank check.
 */
public class StringUtil {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes; callers upper-case it.
	 */
	public static String md5s(String plainText) {
		try {
			// A null plainText throws NullPointerException here.
			byte[] digest = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps the leading zero, so byte 0x0a gives "0a". The 16 digest bytes
				// therefore always give 32 hex characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms always provide MD5 and UTF-8, so both failures are rethrown
			// unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * True for null, "", blanks only, or the text "null".
	 */
	public static boolean isNull(String str) {
		// Both checks trim first, so "  NULL " also counts as null.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}
}
