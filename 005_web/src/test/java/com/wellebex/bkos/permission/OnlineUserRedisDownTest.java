/*
 * Checks each piece of the fallback while Redis cannot be reached: an open request is served, a
 * direct login lands in a ConcurrentMap, and log-out info is stored and read back.
 */
package com.wellebex.bkos.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.bkos.WebTestBase;
import com.wellebex.bkos.monitor.CacheContext;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.services.OnlineUser;
import com.wellebex.bkos.permission.services.UserLogOutInfo;

import java.util.concurrent.ConcurrentMap;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Redis不可达时（另一JVM，redis.port指向无服务的端口）在线用户落到JVM缓存，请求仍可服务
 */
public class OnlineUserRedisDownTest extends WebTestBase {

	@Test
	public void onlineUsersFallBackToJvmMaps() throws Exception {
		mvc.perform(get("/common/dictionary/loadArea.json"))
				.andExpect(org.springframework.test.web.servlet.result.MockMvcResultMatchers.status().isOk());
		UserTokenDTO token = new UserTokenDTO();
		token.setUserNo("u-down");
		OnlineUser.userLogin_v1("j9-down", 1, token, new MockHttpServletRequest(), 0L);
		// Tells which store was picked: the JVM provider hands out ConcurrentHashMaps, while the
		// Redis-backed cache is an AbstractMap and not a ConcurrentMap.
		assertTrue(OnlineUser.getOnlineUserMap() instanceof ConcurrentMap);
		assertTrue(OnlineUser.getOnlineUserMap().containsKey("j9-down"));
		UserLogOutInfo.addLogOutInfoUser("down", "u-down", "1");
		assertTrue(UserLogOutInfo.getUserLogOutInfo("u-down", 1) != null);
		assertFalse(CacheContext.getInstance().isLoaded());
	}
}
