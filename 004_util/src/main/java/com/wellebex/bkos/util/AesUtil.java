/*
 * Encrypts text with AES under a text key and returns the result as Base64 through this package's
 * Base64 class.
 */
package com.wellebex.bkos.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AesUtil {

	/**
	 * AES加密，密钥由密钥文本的MD5生成，相同输入得到相同输出，结果为Base64文本
	 */
	public static String encrypt(String content, String key) {
		try {
			// MD5 always gives 16 bytes, so any key text yields an AES-128 key. A null key or null
			// content throws NullPointerException, which is wrapped as IllegalStateException
			// below.
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
		} catch (Exception e) {
			throw new IllegalStateException("AES encrypt error", e);
		}
	}
}
