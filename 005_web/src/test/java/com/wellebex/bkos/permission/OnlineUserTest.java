/*
 * Tests the online-user registry against a live Redis on localhost:6379. Login stores a token
 * under its token id. Tests then remove tokens by request cookie, by user and terminal, by user
 * alone, through the exception-user list, through idle timeout, through per-entry expiry and
 * through session end. A token counts as online when getOnlineUserToken returns non-null for it.
 */
package com.wellebex.bkos.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.bkos.WebTestBase;
import com.wellebex.bkos.permission.dto.OnlineInfoDTO;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.listener.OnlineUserListener;
import com.wellebex.bkos.permission.services.OnlineUser;
import com.wellebex.bkos.permission.services.UserLogOutInfo;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import redis.clients.jedis.Jedis;

/**
 * 在线用户，Redis可用时存于Redis
 */
public class OnlineUserTest extends WebTestBase {

	/**
	 * Returns the request carrying the TokenId cookie, so that userLogout and checkOnlineStatus
	 * can find the token from it.
	 */
	private static MockHttpServletRequest login(String tokenId, String userNo, int terminal, long expires)
			throws Exception {
		UserTokenDTO token = new UserTokenDTO();
		token.setUserNo(userNo);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("TokenId", tokenId));
		OnlineUser.userLogin_v1(tokenId, terminal, token, request, expires);
		return request;
	}

	private static boolean online(String tokenId) {
		return OnlineUser.getOnlineUserToken(tokenId) != null;
	}

	@Test
	public void loginAndLogoutThreeWays() throws Exception {
		MockHttpServletRequest request = login("j9-a", "u9", 1, 0L);
		login("j9-b", "u9", 2, 0L);
		login("j9-c", "u9", 1, 0L);
		// A separate connection reads the hash onlineUserMap, which proves the entry is held in
		// Redis as JSON with its userNo field.
		try (Jedis second = new Jedis("localhost", 6379)) {
			assertTrue(second.hget("onlineUserMap", "j9-a").contains("\"userNo\":\"u9\""));
		}
		// Logging out by request removes only the cookie's token, j9-a.
		assertTrue(OnlineUser.userLogout(request));
		assertFalse(online("j9-a"));
		// Terminal 1 is removed (j9-c) and terminal 2 (j9-b) survives until the call without a
		// terminal.
		OnlineUser.userLogoutByUserNo("u9", 1);
		assertFalse(online("j9-c"));
		assertTrue(online("j9-b"));
		OnlineUser.userLogoutByUserNo("u9");
		assertFalse(online("j9-b"));
	}

	@Test
	public void exceptionUserCannotLogIn() throws Exception {
		login("j9-x1", "bad9", 1, 0L);
		// After bad9 is marked, neither the new login j9-x2 nor the earlier token j9-x1 is online.
		OnlineUser.addExecptionUser("bad9");
		try {
			login("j9-x2", "bad9", 1, 0L);
			assertFalse(online("j9-x2"));
			assertFalse(online("j9-x1"));
		} finally {
			// The exception list is shared, so it is cleared in finally; the login after it then
			// succeeds.
			OnlineUser.removeExceptionUser("bad9");
		}
		login("j9-x2", "bad9", 1, 0L);
		assertTrue(online("j9-x2"));
	}

	@Test
	public void entriesPastTheirTimeoutAreRemoved() throws Exception {
		MockHttpServletRequest request = login("j9-t", "u9t", 1, 0L);
		OnlineInfoDTO info = OnlineUser.getOnlineInfo("j9-t");
		info.setLastTime(System.currentTimeMillis() - 10000L);
		// A changed object reaches a Redis-backed map only through put.
		OnlineUser.getOnlineUserMap().put("j9-t", info);
		// Idle 10000 ms against a 60000 ms timeout keeps the entry; against 5000 ms it is removed.
		OnlineUser.checkOnlineStatus(request, "/x.json", 60000L);
		assertTrue(online("j9-t"));
		// Put again so the second check sees the 10-second-old time rather than whatever the first
		// check left.
		OnlineUser.getOnlineUserMap().put("j9-t", info);
		OnlineUser.checkOnlineStatus(request, "/x.json", 5000L);
		assertNull(OnlineUser.getOnlineInfo("j9-t"));

		// 清理线程按各自的过期时间清除（键为token，与sessionId不同）
		login("j9-k", "u9k", 1, 100L);
		// Polls every 100 ms for up to 10 s until the cleanup thread drops j9-k.
		long deadline = System.currentTimeMillis() + 10000L;
		while (OnlineUser.getOnlineInfo("j9-k") != null && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertNull(OnlineUser.getOnlineInfo("j9-k"));
	}

	/** session永不超时（-1）时登录保持，不被当作已超时移除 */
	@Test
	public void loginKeptWhenSessionNeverTimesOut() throws Exception {
		login("j9-n", "u9n", 1, 0L);
		mvc.perform(get("/common/dictionary/loadArea.json").cookie(new Cookie("TokenId", "j9-n")).with(r -> {
			r.getSession().setMaxInactiveInterval(-1);
			return r;
		}));
		assertTrue(online("j9-n"));
	}

	@Test
	public void sessionEndLogsOut() throws Exception {
		// The session id equals the token id, and destroying that session logs the token out.
		MockHttpSession session = new MockHttpSession(null, "j9-session");
		login("j9-session", "u9s", 1, 0L);
		new OnlineUserListener().sessionDestroyed(new HttpSessionEvent(session));
		assertFalse(online("j9-session"));
	}

	@Test
	public void logOutInfoAddGetRemove() {
		UserLogOutInfo.addLogOutInfoUser("在别处登录", "u9o", "2", "tok");
		assertEquals("在别处登录", UserLogOutInfo.getUserLogOutInfo("u9o", 2).getErrorInfo());
		assertEquals("tok", UserLogOutInfo.getUserLogOutInfo("u9o", 2).getTokenId());
		// The three-argument form replaces the entry for the same user and terminal, and leaves
		// tokenId empty.
		UserLogOutInfo.addLogOutInfoUser("被踢下线", "u9o", "2");
		assertEquals("", UserLogOutInfo.getUserLogOutInfo("u9o", 2).getTokenId());
		UserLogOutInfo.removeLogOutInfoUser("u9o", 2);
		assertNull(UserLogOutInfo.getUserLogOutInfo("u9o", 2));
	}
}
