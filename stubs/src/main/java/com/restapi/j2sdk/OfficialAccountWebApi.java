/*
 * Stand-in for the official-account SDK com.restapi.j2sdk (outside code not to be had here):
 * real HTTP calls, JSON bodies, to the officialaccount plugin at http://host:port + module URI,
 * with the token's credentials as basic authentication.
 */
package com.restapi.j2sdk;

import com.alibaba.fastjson.JSON;
import com.restapi.j2sdk.entity.AuthenticationToken;
import com.restapi.j2sdk.entity.OASubscriberMessageEntities;
import com.restapi.j2sdk.entity.OfficialAccountEntity;
import com.restapi.j2sdk.entity.OfficialAccountSubscibeEntites;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.util.StreamUtils;

public class OfficialAccountWebApi {

	private final String baseUrl;

	private final String authorization;

	public OfficialAccountWebApi(String host, String moduleUri, Integer port, AuthenticationToken token) {
		this.baseUrl = "http://" + host + ":" + port + moduleUri;
		String pair = token.getUsername() + ":" + token.getPassword();
		this.authorization = "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
	}

	public void createAccount(OfficialAccountEntity entity) {
		call("POST", "accounts", JSON.toJSONString(entity));
	}

	public void updateAccount(String account, OfficialAccountEntity entity) {
		call("PUT", "accounts/" + encode(account), JSON.toJSONString(entity));
	}

	public OfficialAccountSubscibeEntites getOfficialAccountSubscibes(String account, Integer startRow,
			Integer pageSize, String orderBy, String order) {
		String query = "accounts/" + encode(account) + "/subscribers" + page(startRow, pageSize, orderBy, order);
		return JSON.parseObject(call("GET", query, null), OfficialAccountSubscibeEntites.class);
	}

	public OASubscriberMessageEntities getOASubscriberMessages(String toId, String startDate, String endDate,
			Integer startRow, Integer pageSize, String orderBy, String order) {
		String query = "accounts/" + encode(toId) + "/messages" + page(startRow, pageSize, orderBy, order)
				+ "&startDate=" + encode(startDate) + "&endDate=" + encode(endDate);
		return JSON.parseObject(call("GET", query, null), OASubscriberMessageEntities.class);
	}

	private static String page(Integer startRow, Integer pageSize, String orderBy, String order) {
		return "?startRow=" + (startRow == null ? "" : startRow) + "&pageSize=" + (pageSize == null ? "" : pageSize)
				+ "&orderBy=" + encode(orderBy) + "&order=" + encode(order);
	}

	private static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private String call(String method, String path, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
			conn.setRequestMethod(method);
			conn.setRequestProperty("Authorization", authorization);
			conn.setRequestProperty("Accept", "application/json");
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = conn.getResponseCode();
			String text;
			try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				text = in == null ? "" : StreamUtils.copyToString(in, StandardCharsets.UTF_8);
			}
			if (status >= 400) {
				throw new IllegalStateException(method + " " + path + " answered " + status + ": " + text);
			}
			return text;
		} catch (IOException e) {
			throw new IllegalStateException(method + " " + path + " failed", e);
		}
	}
}
