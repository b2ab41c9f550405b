/*
 * Tests CookiesUtil and RSAKeyGenerater. The cookie test checks that written cookies reach the
 * response with their max ages, and that reads go through the request, so a changed request cookie
 * shows its new value. The key test reads both generated keys back through the standard
 * KeyFactory.
 */
package com.wellebex.bkos.util;

import static org.junit.Assert.assertEquals;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class UtilTest {

	/** 已有同名cookie时改其值，没有时新建；读取不存在的cookie得到空串 */
	@Test
	public void cookiesAreSetAndRead() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("TokenId", "old"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		// TokenId already exists on the request, so setCookie changes that cookie's value, and a
		// later read from the request returns new.
		CookiesUtil.setCookie(request, response, "TokenId", "new", 60);
		CookiesUtil.setCookie(request, response, "lang", "zh", 30);
		assertEquals("new", response.getCookie("TokenId").getValue());
		assertEquals(60, response.getCookie("TokenId").getMaxAge());
		assertEquals(30, response.getCookie("lang").getMaxAge());
		assertEquals("new", CookiesUtil.getCookie(request, "TokenId"));
		// lang was only added to the response, so reading it from the request finds nothing and
		// gives an empty string, not null; a request with no cookies does the same.
		assertEquals("", CookiesUtil.getCookie(request, "lang"));
		assertEquals("", CookiesUtil.getCookie(new MockHttpServletRequest(), "TokenId"));
	}

	/** 生成的密钥对能被KeyFactory读回，且公私钥成对；长度不足2048按2048 */
	@Test
	public void rsaKeyPairReadsBack() throws Exception {
		// Asks for 1024 bits; the generator raises sizes below 2048 to 2048, which the modulus
		// length check confirms.
		RSAKeyGenerater generater = new RSAKeyGenerater(1024);
		generater.generater();
		KeyFactory factory = KeyFactory.getInstance("RSA");
		// The public key is Base64 of an X.509 encoding and the private key Base64 of PKCS#8;
		// equal moduli show the two form one pair.
		RSAPublicKey pub = (RSAPublicKey) factory
				.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(generater.getPublicKey())));
		RSAPrivateCrtKey pri = (RSAPrivateCrtKey) factory
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(generater.getPrivateKey())));
		assertEquals(2048, pub.getModulus().bitLength());
		assertEquals(pub.getModulus(), pri.getModulus());
	}

}
