/*
 * Derives application keys and token codes from a parameter and checks signed requests.
 * createAppKey runs the parameter plus APP_SECRET through AesUtil.encrypt, with APP_SECRET as the
 * second argument, and then through Md5Util. createAppTokenCode feeds that same pipeline a Base64
 * string of the parameter, the current time and six random characters, so repeated calls give
 * different codes. A request passes when checkSign matches the MD5 of key, token, timestamp and
 * URL, and checkTimestrap finds the time recent.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.util.AesUtil;
import com.wellebex.bkos.util.DateCalculateUtil;
import com.wellebex.bkos.util.Md5Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.glassfish.jersey.internal.util.Base64;
import org.springframework.stereotype.Service;

@Service
public class RestApiUtilService {
	private final static String APP_SECRET = "YOUR_APP_SECRET";

	public String createAppKey(String param) {
		String key1 = AesUtil.encrypt( param + APP_SECRET,  APP_SECRET);
		return Md5Util.md5(key1);
	}

	public String createAppTokenCode(String param) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = df.format(new Date());
		String base64 = Base64.encodeAsString(param + date + getRandomString(6));
		return createAppKey(base64);
	}

	public boolean checkSign(String appKey, String appTokenCode, String timestrap, String apiUrl, String sign) {
		boolean ret = false;
		String localSign = Md5Util.md5(appKey + appTokenCode + timestrap + apiUrl);
		if (localSign != null && sign != null
				&& MessageDigest.isEqual(localSign.getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
			ret = true;
		}
		return ret;
	}

	// Accepts timestamps less than 10 minutes away from the current time
	public boolean checkTimestrap(String timestrap) {
		boolean ret = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date date = df.parse(timestrap);
			// Math.abs lets the timestamp lie before or after now: 9 minutes either way passes and
			// 10 fails. A parse failure falls through to false.
			long mins = DateCalculateUtil.minsBetween(date, new Date());
			if (Math.abs(mins) < 10) {
				ret = true;
			}
		} catch (ParseException e) {
		}
		return ret;
	}

	private static String getRandomString(int length) {
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		// Draws each character uniformly from the 36 letters and digits in base.
		SecureRandom random = new SecureRandom();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

}
