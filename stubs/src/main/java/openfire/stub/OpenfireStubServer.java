/*
 * Stand-in for Openfire's HTTP side (a server not to be had here): in memory, started from seed data,
 * on localhost at openfire.Port, checking openfire.username/openfire.userpwd as basic authentication.
 * - REST API plugin (/plugins/restapi/v1/), XML as rest-api-client 1.1.5 sends and reads it (its own
 *   JAXB entities): users, lockouts, a user's roster, chat rooms, a user's sessions.
 * - officialaccount plugin (/plugins/officialaccount/v1/), JSON: accounts, an account's subscribers and
 *   the messages sent to it, paged by startRow and pageSize and ordered as asked.
 * The seed holds what no call creates: rooms, sessions, subscribers and messages.
 * Start: java openfire.stub.OpenfireStubServer <config.properties> [seed.json]
 */
package openfire.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.igniterealtime.restclient.entity.MUCRoomEntities;
import org.igniterealtime.restclient.entity.MUCRoomEntity;
import org.igniterealtime.restclient.entity.RosterEntities;
import org.igniterealtime.restclient.entity.RosterItemEntity;
import org.igniterealtime.restclient.entity.UserEntity;
import org.igniterealtime.restclient.exception.ErrorResponse;
import org.springframework.util.StreamUtils;

public class OpenfireStubServer {

	private static final String REST = "/plugins/restapi/v1/";

	private static final String OFFICIAL = "/plugins/officialaccount/v1/";

	private final HttpServer server;

	private final String authorization;

	private final JAXBContext jaxb;

	private final Map<String, UserEntity> users = new ConcurrentHashMap<String, UserEntity>();

	private final Set<String> locked = ConcurrentHashMap.newKeySet();

	private final Map<String, List<RosterItemEntity>> rosters = new ConcurrentHashMap<String, List<RosterItemEntity>>();

	private final List<MUCRoomEntity> rooms = new CopyOnWriteArrayList<MUCRoomEntity>();

	private final Set<String> sessions = ConcurrentHashMap.newKeySet();

	private final Map<String, JSONObject> accounts = new ConcurrentHashMap<String, JSONObject>();

	private final List<JSONObject> subscribers;

	private final List<JSONObject> messages;

	private static class Answer extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		Answer(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	public OpenfireStubServer(int port, String username, String password, JSONObject seed) throws IOException, JAXBException {
		this.authorization = "Basic " + Base64.getEncoder()
				.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
		this.jaxb = JAXBContext.newInstance(UserEntity.class, RosterItemEntity.class, RosterEntities.class,
				MUCRoomEntities.class, ErrorResponse.class);
		for (MUCRoomEntity room : seed.getJSONArray("rooms").toJavaList(MUCRoomEntity.class)) {
			room.setOwners(room.getOwners() == null ? new ArrayList<String>() : room.getOwners());
			room.setAdmins(room.getAdmins() == null ? new ArrayList<String>() : room.getAdmins());
			room.setMembers(room.getMembers() == null ? new ArrayList<String>() : room.getMembers());
			rooms.add(room);
		}
		sessions.addAll(seed.getJSONArray("sessions").toJavaList(String.class));
		subscribers = seed.getJSONArray("subscribers").toJavaList(JSONObject.class);
		messages = seed.getJSONArray("messages").toJavaList(JSONObject.class);
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/plugins/", this::handle);
		server.start();
	}

	/** 按config.properties的openfire.Port、openfire.username、openfire.userpwd启动 */
	public static OpenfireStubServer start(Properties config, InputStream seed) throws IOException, JAXBException {
		return new OpenfireStubServer(Integer.parseInt(config.getProperty("openfire.Port")),
				config.getProperty("openfire.username"), config.getProperty("openfire.userpwd"),
				JSON.parseObject(new String(StreamUtils.copyToByteArray(seed), StandardCharsets.UTF_8)));
	}

	public static void main(String[] args) throws Exception {
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(args[0])) {
			config.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		}
		try (InputStream seed = args.length > 1 ? new FileInputStream(args[1])
				: OpenfireStubServer.class.getResourceAsStream("/openfire-seed.json")) {
			start(config, seed);
		}
		System.out.println("Openfire stand-in listening on localhost:" + config.getProperty("openfire.Port"));
	}

	public void stop() {
		server.stop(0);
	}

	public UserEntity getUser(String username) {
		return users.get(username);
	}

	public boolean isLocked(String username) {
		return locked.contains(username);
	}

	public boolean hasSessions(String username) {
		return sessions.contains(username);
	}

	public JSONObject getAccount(String account) {
		return accounts.get(account);
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/xml";
		byte[] out = new byte[0];
		try {
			if (!authorization.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
				throw new Answer(401, "unauthorized");
			}
			String path = ex.getRequestURI().getRawPath();
			String method = ex.getRequestMethod();
			byte[] body = StreamUtils.copyToByteArray(ex.getRequestBody());
			if (path.startsWith(REST)) {
				Object result = rest(method, segments(path.substring(REST.length())), body);
				status = "POST".equals(method) ? 201 : 200;
				out = result == null ? out : marshal(result);
			} else if (path.startsWith(OFFICIAL)) {
				type = "application/json;charset=UTF-8";
				Object result = official(method, segments(path.substring(OFFICIAL.length())), query(ex), body);
				status = "POST".equals(method) ? 201 : 200;
				out = result == null ? out : JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
			} else {
				throw new Answer(404, "no plugin at " + path);
			}
		} catch (Answer a) {
			status = a.status;
			ErrorResponse error = new ErrorResponse();
			error.setRessource(ex.getRequestURI().getPath());
			error.setMessage(a.getMessage());
			error.setException(a.status == 409 ? "UserAlreadyExistsException" : "NotFoundException");
			out = marshal(error);
		} catch (Exception e) {
			status = 400;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private Object rest(String method, String[] p, byte[] body) throws Exception {
		// Only the listed routes exist in this stub; others, such as groups or updating a roster
		// item by PUT, get 404 here, though the REST API plugin serves them.
		String key = method + " " + p[0] + (p.length > 2 ? "/*/" + p[2] : p.length > 1 ? "/*" : "");
		switch (key) {
		case "POST users":
			UserEntity created = unmarshal(body, UserEntity.class);
			if (users.putIfAbsent(created.getUsername(), created) != null) {
				throw new Answer(409, "user exists: " + created.getUsername());
			}
			return null;
		case "PUT users/*":
			UserEntity user = user(p[1]);
			UserEntity update = unmarshal(body, UserEntity.class);
			// This stub updates only name, password and properties; the plugin also applies a new
			// email, which is ignored here.
			user.setName(update.getName() != null ? update.getName() : user.getName());
			user.setPassword(update.getPassword() != null ? update.getPassword() : user.getPassword());
			user.setProperties(update.getProperties() != null ? update.getProperties() : user.getProperties());
			return null;
		case "DELETE users/*":
			user(p[1]);
			users.remove(p[1]);
			rosters.remove(p[1]);
			return null;
		case "POST lockouts/*":
			locked.add(user(p[1]).getUsername());
			return null;
		case "DELETE lockouts/*":
			locked.remove(user(p[1]).getUsername());
			return null;
		case "GET users/*/roster":
			user(p[1]);
			return new RosterEntities(new ArrayList<RosterItemEntity>(roster(p[1])));
		case "POST users/*/roster":
			user(p[1]);
			// A second item with the same JID is simply appended in this stub, whereas the plugin
			// refuses an existing roster item with a conflict error.
			roster(p[1]).add(unmarshal(body, RosterItemEntity.class));
			return null;
		case "DELETE users/*/roster":
			user(p[1]);
			if (p.length < 4 || !roster(p[1]).removeIf(item -> item.getJid().equals(p[3]))) {
				throw new Answer(404, "no roster item");
			}
			return null;
		case "GET chatrooms":
			// Returns every seeded room regardless of query parameters, unlike the plugin, which
			// filters by its servicename, type and search parameters and by default lists only
			// public rooms.
			return new MUCRoomEntities(new ArrayList<MUCRoomEntity>(rooms));
		case "DELETE sessions/*":
			sessions.remove(p[1]);
			return null;
		default:
			throw new Answer(404, "no resource " + key);
		}
	}

	private Object official(String method, String[] p, Map<String, String> q, byte[] body) throws Answer {
		String key = method + " " + p[0] + (p.length > 2 ? "/*/" + p[2] : p.length > 1 ? "/*" : "");
		switch (key) {
		case "POST accounts":
			JSONObject created = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
			if (accounts.putIfAbsent(created.getString("account"), created) != null) {
				throw new Answer(409, "account exists");
			}
			return null;
		case "PUT accounts/*":
			if (!accounts.containsKey(p[1])) {
				throw new Answer(404, "no account " + p[1]);
			}
			accounts.get(p[1]).putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
			return null;
		case "GET accounts/*/subscribers":
			return page("subscibes", subscribers.stream().filter(s -> p[1].equals(s.getString("account"))), q);
		case "GET accounts/*/messages":
			String from = q.getOrDefault("startDate", "");
			String to = q.getOrDefault("endDate", "");
			return page("messages", messages.stream().filter(m -> p[1].equals(m.getString("toId"))
					&& m.getString("pubDate").compareTo(from) >= 0
					&& (to.isEmpty() || m.getString("pubDate").compareTo(to) <= 0)), q);
		default:
			throw new Answer(404, "no resource " + key);
		}
	}

	/** 按orderBy排序（order为desc时倒序），从startRow（0起）取pageSize条 */
	private static JSONObject page(String name, java.util.stream.Stream<JSONObject> rows, Map<String, String> q) {
		String orderBy = q.getOrDefault("orderBy", "");
		Comparator<JSONObject> order = Comparator.comparing(r -> String.valueOf(r.get(orderBy)));
		List<JSONObject> all = rows.sorted("desc".equalsIgnoreCase(q.get("order")) ? order.reversed() : order)
				.collect(Collectors.toList());
		int start = q.getOrDefault("startRow", "").isEmpty() ? 0 : Integer.parseInt(q.get("startRow"));
		int size = q.getOrDefault("pageSize", "").isEmpty() ? all.size() : Integer.parseInt(q.get("pageSize"));
		JSONObject page = new JSONObject();
		page.put(name, all.subList(Math.min(start, all.size()), Math.min(start + size, all.size())));
		page.put("total", all.size());
		return page;
	}

	private UserEntity user(String username) throws Answer {
		UserEntity user = users.get(username);
		if (user == null) {
			throw new Answer(404, "no user " + username);
		}
		return user;
	}

	private List<RosterItemEntity> roster(String username) {
		return rosters.computeIfAbsent(username, u -> new CopyOnWriteArrayList<RosterItemEntity>());
	}

	private static String[] segments(String path) throws IOException {
		String[] p = path.split("/");
		for (int i = 0; i < p.length; i++) {
			p[i] = URLDecoder.decode(p[i], "UTF-8");
		}
		return p;
	}

	private static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int i = pair.indexOf('=');
			q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
					i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return q;
	}

	private byte[] marshal(Object entity) {
		try {
			StringWriter xml = new StringWriter();
			Marshaller m = jaxb.createMarshaller();
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			m.marshal(entity, xml);
			return xml.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	private <T> T unmarshal(byte[] body, Class<T> type) throws JAXBException {
		return type.cast(jaxb.createUnmarshaller().unmarshal(new java.io.ByteArrayInputStream(body)));
	}
}
