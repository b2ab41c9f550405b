/*
 * Checks the request statistics that CacheContext keeps. The first test sends requests through
 * MockMvc to a nested controller and reads the counters straight from Redis with Jedis. The second
 * runs the before and after request tasks directly and reads the resulting RequestInfoDTO from
 * CacheContext's request map.
 */
package com.wellebex.bkos.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.bkos.WebTestBase;
import com.wellebex.bkos.monitor.dto.RequestInfoDTO;
import com.wellebex.bkos.util.ObjectId;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import redis.clients.jedis.Jedis;

/**
 * 请求与PV统计存于CacheContext的Redis缓存
 */
public class StatisticTest extends WebTestBase {

	/**
	 * Gives the counting test a real mapped path; what the handler returns does not matter.
	 */
	@Controller
	public static class StatisticTestAction {
		@RequestMapping("/statistic/count.json")
		@ResponseBody
		public String count() {
			return "ok";
		}
	}

	/**
	 * Counters are stored as JSON strings that may be quoted, so quotes are stripped before
	 * parsing; a missing field counts as 0.
	 */
	private static int count(Jedis jedis, String map, String key) {
		String json = jedis.hget(map, key);
		return json == null ? 0 : Integer.parseInt(json.replace("\"", ""));
	}

	@Test
	public void requestsAreCountedInRedis() throws Exception {
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String path = "/statistic/count.json";
		try (Jedis jedis = new Jedis("localhost", 6379)) {
			// Counts are read first and compared as differences, because Redis keeps totals from
			// earlier runs.
			int before = count(jedis, CacheContext.PV_EVERY_PATH_DAY__STATISTIC_MAP_NAME, path);
			int dayBefore = count(jedis, CacheContext.PV_ALL_PATH_STATISTIC_MAP_NAME, day);
			// 统计任务在线程池中读改写计数，逐个请求等其计入
			for (int i = 1; i <= 3; i++) {
				// A fixed remote address gives the per-IP counters a known key.
				mvc.perform(get(path).with(r -> {
					r.setRemoteAddr("10.0.0.10");
					return r;
				}));
				// Waits up to 10 seconds per request, polling every 50 ms, for the path counter to
				// reach before + i; for example, the third request waits for before + 3.
				long deadline = System.currentTimeMillis() + 10000L;
				while (count(jedis, CacheContext.PV_EVERY_PATH_DAY__STATISTIC_MAP_NAME, path) < before + i
						&& System.currentTimeMillis() < deadline) {
					Thread.sleep(50);
				}
			}
			assertEquals(before + 3, count(jedis, CacheContext.PV_EVERY_PATH_DAY__STATISTIC_MAP_NAME, path));
			// Day and IP totals may include other traffic, so they are checked with at-least
			// comparisons, not equality.
			assertTrue(count(jedis, CacheContext.PV_ALL_PATH_STATISTIC_MAP_NAME, day) >= dayBefore + 3);
			assertTrue(count(jedis, CacheContext.PV_EVERY_IP_DAY_STATISTIC_MAP_NAME, "10.0.0.10") >= 3);
			// The per-day IP hash uses the map name plus the day as its field, and that field's
			// value lists the addresses seen.
			assertTrue(jedis.hget(CacheContext.PV_IP_DAY_STATISTIC_MAP_NAME,
					CacheContext.PV_IP_DAY_STATISTIC_MAP_NAME + day).contains("10.0.0.10"));
		}
	}

	/** 先pre后after，或先after后pre，都得到执行时间 */
	@Test
	public void preAndAfterTasksFillOneRequestInfo() {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/bkos-admin/a.json");
		// The recorded path is the servlet path, not the full URI, so it is set explicitly.
		request.setServletPath("/a.json");
		String first = ObjectId.get().toString();
		// Start 1000 and end 1250 give an execute time of 250, and the shared ObjectId makes both
		// tasks fill one entry.
		new RequestStatisticTask(first, request, 1000L).run();
		new RequestAfterStatisticTask(first, 1250L).run();
		RequestInfoDTO info = CacheContext.getInstance().getAllRequestListInfoMap().get(first);
		assertEquals(Long.valueOf(250L), info.getExecuteTime());
		assertEquals("/a.json", info.getServletPath());

		String second = ObjectId.get().toString();
		// Run in reverse, end 1400 then start 1000 still give 400, so whichever task runs second
		// completes the entry.
		new RequestAfterStatisticTask(second, 1400L).run();
		new RequestStatisticTask(second, request, 1000L).run();
		assertEquals(Long.valueOf(400L), CacheContext.getInstance().getAllRequestListInfoMap().get(second).getExecuteTime());
	}
}
