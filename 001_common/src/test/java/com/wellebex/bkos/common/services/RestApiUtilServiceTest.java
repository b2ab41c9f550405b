/*
 * Unit tests for the signing helpers of RestApiUtilService: the app key derived from an app id,
 * the token length, signature checking and the timestamp window. Timestamps are built from the
 * current clock, so each check runs within moments of the time it tests.
 */
package com.wellebex.bkos.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.bkos.util.Md5Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class RestApiUtilServiceTest {

	private final RestApiUtilService service = new RestApiUtilService();

	/**
	 * Formats the current time plus the offset as yyyyMMddHHmmss, the layout checkTimestrap
	 * accepts; the offset lets a test step outside the window.
	 */
	private static String time(long offsetMillis) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + offsetMillis));
	}

	/** appKey对同一参数不变；签名由各部分拼接后md5，任一部分变化则校验失败 */
	@Test
	public void signBuiltFromItsPartsPasses() {
		String appKey = service.createAppKey("app1");
		assertEquals(appKey, service.createAppKey("app1"));
		assertNotEquals(appKey, service.createAppKey("app2"));
		String token = service.createAppTokenCode("app1");
		assertEquals(32, token.length());
		String ts = time(0);
		// The signature is the MD5 of appKey, token, timestamp and path joined in that order, so a
		// different path or a null sign must fail.
		String sign = Md5Util.md5(appKey + token + ts + "/api/list.json");
		assertTrue(service.checkSign(appKey, token, ts, "/api/list.json", sign));
		assertFalse(service.checkSign(appKey, token, ts, "/api/other.json", sign));
		assertFalse(service.checkSign(appKey, token, ts, "/api/list.json", null));
	}

	/** 时间戳与当前相差10分钟以内才通过，格式错误不通过 */
	@Test
	public void timestrapWithinTenMinutes() {
		assertTrue(service.checkTimestrap(time(0)));
		// Eleven minutes in either direction falls outside the ten-minute window; a value in
		// another date layout fails too.
		assertFalse(service.checkTimestrap(time(-11 * 60 * 1000L)));
		assertFalse(service.checkTimestrap(time(11 * 60 * 1000L)));
		assertFalse(service.checkTimestrap("2026-12-10"));
	}
}
