/*
 * Generates an RSA key pair of at least 2048 bits on demand and holds both keys as encoded
 * strings; construct it, call generater(), then read the getters, which return null until then.
 */
package com.wellebex.bkos.util;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

public class RSAKeyGenerater {

	// RSA密钥长度 最小2048
	private static Integer DEFAULT_KEY_SIZE = 2048;

	private Integer keySize;
	private String privateKey;
	private String publicKey;
	

	public RSAKeyGenerater() {
		this(DEFAULT_KEY_SIZE);
	}

	public RSAKeyGenerater(Integer keySize) {
		// Sizes below the minimum are raised: 1024 becomes 2048, while 4096 is kept; a null
		// argument fails on unboxing.
		this.keySize = (keySize < DEFAULT_KEY_SIZE) ? DEFAULT_KEY_SIZE
				: keySize;
	}

	public void generater() throws NoSuchAlgorithmException {
		KeyPairGenerator keygen = KeyPairGenerator
				.getInstance("RSA");
		SecureRandom secrand = new SecureRandom();
		String seed = UUID.randomUUID().toString();
		secrand.setSeed(seed.getBytes());

		keygen.initialize(keySize, secrand);
		KeyPair keys = keygen.genKeyPair();
		// getEncoded gives the standard binary form (X.509 for the public key, PKCS#8 for the
		// private key), which is then Base64-encoded.
		publicKey = Base64.encodeToString(keys.getPublic().getEncoded(),
				Base64.DEFAULT);
		privateKey = Base64.encodeToString(keys.getPrivate().getEncoded(),
				Base64.DEFAULT);
	}
	

	public Integer getKeySize() {
		return keySize;
	}

	public void setKeySize(Integer keySize) {
		this.keySize = keySize;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	

}
