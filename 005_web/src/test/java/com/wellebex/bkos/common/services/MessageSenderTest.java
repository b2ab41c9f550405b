/*
 * Drives MessageSender against a live XMPP server started from the stub scripts, and polls the
 * server's ctl script until each message shows up. The test changes the password held by
 * ConfigHelper between sends, which changes whether registration succeeds. The listener's
 * contextDestroyed then shuts the sender down for the rest of the run.
 */
package com.wellebex.bkos.common.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.bkos.WebTestBase;
import com.wellebex.bkos.common.services.im.MessageSender;
import com.wellebex.bkos.common.services.im.MessageSenderServletContextListener;
import com.wellebex.bkos.permission.services.ConfigHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StreamUtils;
import org.xmpp.packet.Message;

/**
 * 经ejabberd（stubs/ejabberd/start-ejabberd.sh启动）发送IM消息
 */
public class MessageSenderTest extends WebTestBase {

	@Autowired
	private MessageSender messageSender;

	@Autowired
	private ConfigHelper configHelper;

	/** stubs/ejabberd/ejabberdctl.sh的输出 */
	static String ctl(String... args) throws Exception {
		// Runs the ctl stub under bash with the given arguments, using a path relative to the
		// module directory, merges stderr into stdout and returns the combined output.
		String[] cmd = new String[args.length + 2];
		cmd[0] = "bash";
		cmd[1] = "../stubs/ejabberd/ejabberdctl.sh";
		System.arraycopy(args, 0, cmd, 2, args.length);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Output is read to the end before waitFor, so a full pipe cannot block the child process.
		String out = StreamUtils.copyToString(p.getInputStream(), StandardCharsets.UTF_8);
		p.waitFor();
		return out;
	}

	/** 组件注册失败时发送失败，下次发送重新注册；chat进入接收者的离线存储，groupchat进入房间的消息存档；监听器关闭后组件移除，不再能发送 */
	@Test
	public void chatAndGroupchatReachEjabberd() throws Exception {
		// A user name with a timestamp gives each run a fresh account, so the offline count it
		// checks starts empty.
		String user = "j16u" + System.currentTimeMillis();
		ctl("register", user, "localhost", "pw");
		Message chat = new Message();
		chat.setType(Message.Type.chat);
		chat.setFrom("zhang@localhost");
		chat.setTo(user + "@localhost");
		chat.setBody("hello " + user);
		String pwd = configHelper.getOpenfirePwd();
		// A wrong password makes registration fail; it is restored in finally so later sends and
		// tests use the real one.
		configHelper.setOpenfirePwd("wrong-" + pwd);
		try {
			assertFalse(messageSender.sendMessage(chat));
		} finally {
			configHelper.setOpenfirePwd(pwd);
		}
		assertTrue(messageSender.sendMessage(chat));
		// Delivery is asynchronous; an offline count of 1 for the new user proves the chat was
		// stored.
		waitFor(() -> ctl("get_offline_count", user, "localhost").trim().endsWith("1"));

		Message group = new Message();
		group.setType(Message.Type.groupchat);
		group.setFrom("zhang@localhost");
		group.setTo("trade@conference.localhost");
		group.setBody("group " + user);
		assertTrue(messageSender.sendMessage(group));
		Path dump = Paths.get("/tmp/bkos-ejabberd/archive-" + user + ".txt");
		// The dump file is deleted before each attempt, so an old dump cannot satisfy the check,
		// and again once the check passes.
		waitFor(() -> {
			Files.deleteIfExists(dump);
			ctl("dump_table", dump.toString(), "archive_msg");
			return new String(Files.readAllBytes(dump), "UTF-8").contains("group " + user);
		});
		Files.deleteIfExists(dump);

		// Called directly with the test's servlet context; it removes the component, so this must
		// stay the last send in the test.
		new MessageSenderServletContextListener().contextDestroyed(new ServletContextEvent(wac.getServletContext()));
		assertFalse(messageSender.sendMessage(chat));
	}

	interface Check {
		boolean ok() throws Exception;
	}

	/**
	 * Polls check every 200 ms for up to 10 seconds and fails with timed out after that; an
	 * exception from check ends the wait at once.
	 */
	private static void waitFor(Check check) throws Exception {
		long deadline = System.currentTimeMillis() + 10000L;
		while (!check.ok()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(200);
		}
	}
}
