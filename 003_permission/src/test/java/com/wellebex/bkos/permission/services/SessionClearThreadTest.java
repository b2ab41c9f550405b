/*
 * Puts a login whose last access was ten seconds ago into the static map of OnlineUser, runs
 * SessionClearThread with timeout -1 for 1.2 seconds and checks the login is still there.
 */
package com.wellebex.bkos.permission.services;

import static org.junit.Assert.assertNotNull;

import com.wellebex.bkos.permission.dto.OnlineInfoDTO;

import org.junit.Test;

public class SessionClearThreadTest {

	/** 超时为-1（不检查）时，清理线程不删除没有单独过期时间的登录 */
	@Test
	public void noTimeoutKeepsLogins() throws Exception {
		OnlineInfoDTO online = new OnlineInfoDTO();
		online.setLastTime(System.currentTimeMillis() - 10000L);
		OnlineUser.getOnlineUserMap().put("j9-clear", online);
		OnlineUser.SessionClearThread clear = new OnlineUser.SessionClearThread(-1L);
		clear.start();
		try {
			Thread.sleep(1200);
			assertNotNull(OnlineUser.getOnlineInfo("j9-clear"));
		} finally {
			// Stops the thread and removes the entry, so the shared static map holds nothing from
			// this test for later ones.
			clear.setDestory(true);
			OnlineUser.getOnlineUserMap().remove("j9-clear");
		}
	}
}
