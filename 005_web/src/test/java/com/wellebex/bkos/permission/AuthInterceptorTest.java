/*
 * Drives requests through MockMvc to check the interceptor's decisions: role-based rights, URLs
 * that no role holds, the referer check when the extranet flag is on, signed requests named by an
 * Authorization header, and the super-user lookup. Users are logged in by calling the static
 * OnlineUser.userLogin_v1 directly, and a request names one by a TokenId cookie or an
 * Authorization header holding the token id. The handler list and the extranet flag are shared
 * state, so they are restored in finally blocks; the /open/ white-list entry is never removed.
 */
package com.wellebex.bkos.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.wellebex.bkos.WebTestBase;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.interceptor.AuthHandlerManager;
import com.wellebex.bkos.permission.interceptor.AuthInterceptor;
import com.wellebex.bkos.permission.interceptor.authhandler.INoRightHandler;
import com.wellebex.bkos.permission.services.OnlineUser;
import com.wellebex.bkos.permission.services.SuperUserService;
import com.wellebex.bkos.permission.util.WhiteListUtil;
import com.wellebex.bkos.util.Md5Util;

import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.stereotype.Controller;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.handler.MappedInterceptor;

/**
 * 每个请求的权限检查
 */
public class AuthInterceptorTest extends WebTestBase {

	@Controller
	public static class RightsTestAction {
		/** 种子数据中只有角色1有此权限 */
		@RequestMapping("/admin/roleRights.json")
		@ResponseBody
		public String roleRights() {
			return "ok";
		}

		/** 没有任何角色有此权限 */
		@RequestMapping("/open/ping.json")
		@ResponseBody
		public String ping() {
			return "pong";
		}
	}

	@Autowired
	private SuperUserService superUserService;

	/**
	 * Stores the token under tokenId without any HTTP login. The user number is built from the id,
	 * so token-role1 becomes user-token-role1. Only the signing test passes a secret key.
	 */
	private static void login(String tokenId, int roleId, String secretKey) throws Exception {
		UserTokenDTO token = new UserTokenDTO();
		token.setUserNo("user-" + tokenId);
		token.setRoleId(roleId);
		token.setRoleIdList("");
		token.setSecretKey(secretKey);
		OnlineUser.userLogin_v1(tokenId, 1, token, new MockHttpServletRequest(), 0L);
	}

	@Test
	public void roleRightsNeedTheRole() throws Exception {
		// Shows that this URL needs no login. The rights URL on the next line gives an empty body
		// to an anonymous caller.
		mvc.perform(get("/common/dictionary/loadArea.json")).andExpect(status().isOk());
		mvc.perform(get("/admin/roleRights.json")).andExpect(content().string(""));
		AtomicInteger called = new AtomicInteger();
		// The handler counts its calls and returns true. The body still comes back empty, so a
		// true result does not let the request reach the controller.
		INoRightHandler handler = (req, res, h) -> called.incrementAndGet() > 0;
		AuthHandlerManager.registerAuthHandler(handler);
		try {
			mvc.perform(get("/admin/roleRights.json")).andExpect(content().string(""));
		} finally {
			// Registration is static, so leaving the handler in place would count requests from
			// other tests.
			AuthHandlerManager.unRegisterAuthHandler(handler);
		}
		// Exactly one call, made for the one denied request.
		assertEquals(1, called.get());
		login("token-role1", 1, null);
		// The body is the quoted JSON string "ok", not plain text.
		mvc.perform(get("/admin/roleRights.json").cookie(new Cookie("TokenId", "token-role1")))
				.andExpect(content().string("\"ok\""));
		// Role 3 lacks the right, so the same URL gives an empty body even though the user is
		// logged in.
		login("token-role3", 3, null);
		mvc.perform(get("/admin/roleRights.json").cookie(new Cookie("TokenId", "token-role3")))
				.andExpect(content().string(""));
	}

	@Test
	public void urlsInNoRightsAreNotFoundUnlessWhiteListed() throws Exception {
		// A mapped URL whose right no role holds answers 404 and is forwarded to /404.htm, as if
		// it did not exist.
		mvc.perform(get("/open/ping.json")).andExpect(status().isNotFound()).andExpect(forwardedUrl("/404.htm"));
		// Adds the prefix /open/ to a static list that is never cleared, so the prefix stays
		// white-listed for the rest of the JVM.
		WhiteListUtil.addNoRightAct("/open/");
		mvc.perform(get("/open/ping.json")).andExpect(content().string("\"pong\""));
	}

	@Test
	public void foreignRefererIsSentTo404WhenExtranetIsOn() throws Exception {
		AuthInterceptor auth = null;
		// Takes the interceptor from the MappedInterceptor beans, because its private extranetflag
		// is set by reflection on the very instance the MockMvc chain calls.
		for (MappedInterceptor mapped : wac.getBeansOfType(MappedInterceptor.class).values()) {
			if (mapped.getInterceptor() instanceof AuthInterceptor) {
				auth = (AuthInterceptor) mapped.getInterceptor();
			}
		}
		ReflectionTestUtils.setField(auth, "extranetflag", true);
		try {
			// With the flag on, a referer from another host is forwarded to /404.htm, while a
			// referer on localhost under /bkos-admin gets 200 and no forward.
			mvc.perform(get("/common/dictionary/loadArea.json").header("referer", "http://evil.example/a"))
					.andExpect(forwardedUrl("/404.htm"));
			mvc.perform(get("/common/dictionary/loadArea.json").header("referer", "http://localhost/bkos-admin/x.htm"))
					.andExpect(status().isOk()).andExpect(forwardedUrl(null));
		} finally {
			ReflectionTestUtils.setField(auth, "extranetflag", false);
		}
	}

	/** 签名：按名称排序的各值以&连接后md5，时间戳须比上次新 */
	@Test
	public void authorizationRequestsMustBeSigned() throws Exception {
		login("access-8", 4, "s3cret");
		String url = "/common/dictionary/loadDict.json?dictNos=1001";
		// The values are access-8 (Authorization), 1001 (dictNos), list (method), the secret key,
		// then 1000 (timestrap). Sorted by name this gives a, d, m, s, t.
		String sign = Md5Util.md5("access-8&1001&list&s3cret&1000");
		mvc.perform(get(url).header("Authorization", "access-8").header("method", "list").header("timestrap", "1000")
				.header("sign", sign)).andExpect(status().isOk()).andExpect(content().string(org.hamcrest.CoreMatchers.containsString("1001")));
		// Replaying timestamp 1000 is rejected with 400 because it is not newer than the last
		// accepted one.
		mvc.perform(get(url).header("Authorization", "access-8").header("method", "list").header("timestrap", "1000")
				.header("sign", sign)).andExpect(status().isBadRequest());
		// Timestamp 1001 with the signature made over 1000 fails the check.
		mvc.perform(get(url).header("Authorization", "access-8").header("method", "list").header("timestrap", "1001")
				.header("sign", sign)).andExpect(status().isBadRequest());
		String sign2 = Md5Util.md5("access-8&1001&list&s3cret&1001");
		// This succeeds with 1001, so the rejected request above did not use up 1001 as the last
		// timestamp.
		mvc.perform(get(url).header("Authorization", "access-8").header("method", "list").header("timestrap", "1001")
				.header("sign", sign2)).andExpect(status().isOk());
	}

	@Test
	public void superUser() {
		assertTrue(superUserService.isSuperUser("superadmin@console"));
		assertFalse(superUserService.isSuperUser("admin"));
	}
}
