/*
 * Exercises RestApiClientService and RestApiService against OpenfireStubServer, an HTTP stub
 * started once for the class from config.properties and a JSON seed file. Each call goes through
 * the real client code, and the test reads the users, sessions and accounts the stub stores to see
 * what arrived. The seed supplies the rooms, sessions, subscribers and messages the assertions
 * count on, so editing it changes the expected numbers.
 */
package com.wellebex.bkos.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.restapi.j2sdk.entity.OASubscriberMessageEntities;
import com.restapi.j2sdk.entity.OfficialAccountSubscibeEntites;
import com.wellebex.bkos.WebTestBase;
import com.wellebex.bkos.common.query.OfficialAccountQuery;
import com.wellebex.bkos.common.query.OfficialParamQuery;
import com.wellebex.bkos.common.query.OfficialUserInfoQuery;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import org.igniterealtime.restclient.entity.MUCRoomEntity;
import org.igniterealtime.restclient.entity.RosterItemEntity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import openfire.stub.OpenfireStubServer;

/**
 * IM用户、好友、房间与公众号，经Openfire的HTTP替身（配置的openfire.Port）
 */
public class OpenfireServicesTest extends WebTestBase {

	private static OpenfireStubServer openfire;

	@Autowired
	private RestApiClientService client;

	@Autowired
	private RestApiService official;

	@BeforeClass
	public static void startOpenfire() throws Exception {
		Properties config = new Properties();
		// Reads the same config.properties as UTF-8, so the stub listens where the client is set
		// up to call.
		try (InputStream in = OpenfireServicesTest.class.getResourceAsStream("/config.properties")) {
			config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		// The stub's state is static and shared by both tests, each of which uses its own ids.
		openfire = OpenfireStubServer.start(config, OpenfireStubServer.class.getResourceAsStream("/openfire-seed.json"));
	}

	@AfterClass
	public static void stopOpenfire() {
		// Stopped once after all tests, which releases its port.
		openfire.stop();
	}

	@Test
	public void usersRostersAndRooms() {
		client.addUser("j14", "小张", "pw");
		// The roster jid gets the domain added to it, and the group name is kept as given.
		client.addRoster("j14", "wang", "好友");
		List<RosterItemEntity> roster = client.getRosters("j14");
		assertEquals("wang@localhost", roster.get(0).getJid());
		assertEquals("好友", roster.get(0).getGroups().get(0));
		client.deleteRoster("j14", "wang");
		roster = client.getRosters("j14");
		// After deletion the client may return null or an empty list, and either counts as no
		// entries.
		assertTrue(roster == null || roster.isEmpty());

		// Updating with an empty password keeps the old one, since the stub still holds pw.
		client.updateUser("j14", "张三", "");
		assertEquals("张三", openfire.getUser("j14").getName());
		assertEquals("pw", openfire.getUser("j14").getPassword());
		// updateAvator stores a user property whose value is avator.
		client.updateAvator("j14");
		assertEquals("avator", openfire.getUser("j14").getProperties().get(0).getValue());
		client.lockUser("j14");
		assertTrue(openfire.isLocked("j14"));
		client.unlockUser("j14");
		assertFalse(openfire.isLocked("j14"));
		client.deleteUser("j14");
		assertNull(openfire.getUser("j14"));

		// Room membership comes from the seed: two rooms for one user, and an empty list, not
		// null, for an unknown user. getRoomByName returns null for an unknown room.
		List<MUCRoomEntity> rooms = client.getRooms("li");
		assertEquals(2, rooms.size());
		assertEquals("trade", client.getRooms("wang").get(0).getRoomName());
		assertTrue(client.getRooms("nobody").isEmpty());
		assertEquals("公告群", client.getRoomByName("notice").getNaturalName());
		assertNull(client.getRoomByName("none"));

		// deleteUserSesstion ends all of the stub's sessions for that user.
		assertTrue(openfire.hasSessions("zhang"));
		client.deleteUserSesstion("zhang");
		assertFalse(openfire.hasSessions("zhang"));
	}

	@Test
	public void officialAccounts() {
		OfficialParamQuery account = new OfficialParamQuery();
		account.setOffaccNo("oa100");
		account.setOfficialAccountNickname("旧名");
		// The account is created and then updated under the same offaccNo, and the name the stub
		// stores shows the update took effect.
		official.CreateOfficialAccount(account);
		account.setOfficialAccountNickname("新名");
		official.updateOfficialAccount(account);
		assertEquals("新名", openfire.getAccount("oa100").getString("name"));

		OfficialAccountQuery query = new OfficialAccountQuery();
		query.setOffaccNo("oa001");
		// Asks for one row from offset 1; the total still reports all three subscribers whatever
		// the paging.
		query.setStartRow(1);
		query.setPageSize(1);
		OfficialAccountSubscibeEntites subscribers = official.getOfficialAccountSubscibe(query);
		assertEquals(Integer.valueOf(3), subscribers.getTotal());
		assertEquals("wang", subscribers.getSubscibes().get(0).getUsername());

		OfficialUserInfoQuery messages = new OfficialUserInfoQuery();
		messages.setToId("oa001");
		// Asks for messages to oa001 within the date range, first page of ten; two messages fall
		// inside it.
		messages.setStartDate("2026-11-01 00:00:00");
		messages.setEndDate("2026-11-30 23:59:59");
		messages.setStartRow(0);
		messages.setPageSize(10);
		OASubscriberMessageEntities found = official.getOASubscriberMessages(messages);
		assertEquals(2, found.getMessages().size());
		assertEquals("报价", found.getMessages().get(0).getBody());
	}
}
