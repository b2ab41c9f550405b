/*
 * Builds 12-byte IDs from the current second, random bytes fixed once per class load and a shared
 * atomic counter, then prints them as hex through Md5Util.toHex.
 */
package com.wellebex.bkos.util;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 唯一ID：4字节秒级时间 + 5字节进程随机数 + 3字节计数器，toString为24位十六进制
 */
public class ObjectId {

	private static final byte[] RANDOM = new byte[5];

	private static final AtomicInteger COUNTER = new AtomicInteger(new SecureRandom().nextInt());

	static {
		new SecureRandom().nextBytes(RANDOM);
	}

	private final byte[] bytes = new byte[12];

	private ObjectId() {
		int time = (int) (System.currentTimeMillis() / 1000);
		int count = COUNTER.getAndIncrement();
		for (int i = 0; i < 4; i++) {
			// Writes the seconds big-endian, so i=0 takes bits 31 to 24 and IDs made in later
			// seconds sort later as hex text.
			bytes[i] = (byte) (time >>> (24 - i * 8));
		}
		System.arraycopy(RANDOM, 0, bytes, 4, 5);
		for (int i = 0; i < 3; i++) {
			// Keeps only the counter's low 24 bits, so within one second IDs repeat after
			// 16,777,216 calls.
			bytes[9 + i] = (byte) (count >>> (16 - i * 8));
		}
	}

	public static ObjectId get() {
		return new ObjectId();
	}

	@Override
	public String toString() {
		return Md5Util.toHex(bytes);
	}
}
