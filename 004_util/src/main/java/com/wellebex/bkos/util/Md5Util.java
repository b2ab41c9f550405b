/*
 * Hashes text to a 32-character lowercase hex MD5 string; toHex is package-visible so that
 * ObjectId prints its 12 bytes as 24 hex characters.
 */
package com.wellebex.bkos.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class Md5Util {

	/**
	 * 文本按UTF-8编码后的MD5值，小写十六进制
	 */
	public static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff turns a negative byte such as -1 into 255, which prints as ff
			// instead of a signed value.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
