/*
 * Stand-in for the T2 backend service server (the maker's server, not to be had here): answers each
 * function id from seed data (JSON: function id to rows with snake_case keys). A call returns the
 * function's rows whose keys equal the request's non-empty columns of the same name.
 */
package com.wellebex.jresplus.remoting.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.jres.interfaces.share.dataset.IDataset;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.Resource;
import org.springframework.util.StreamUtils;

public class T2Server {

	private JSONObject seed = new JSONObject();

	private volatile Map<String, Object> lastRequest;

	public void setSeed(Resource resource) throws IOException {
		try (InputStream in = resource.getInputStream()) {
			seed = JSON.parseObject(StreamUtils.copyToString(in, java.nio.charset.StandardCharsets.UTF_8));
		}
	}

	/** 最近一次收到的请求（第一行，子dataset转为行列表） */
	public Map<String, Object> getLastRequest() {
		return lastRequest;
	}

	public List<Map<String, Object>> call(String functionId, IDataset request) {
		Map<String, Object> params = firstRow(request);
		lastRequest = params;
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		JSONArray rows = seed.getJSONArray(functionId);
		if (rows == null) {
			return result;
		}
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			boolean match = true;
			for (Map.Entry<String, Object> p : params.entrySet()) {
				Object value = p.getValue();
				if (value instanceof List || value == null || "".equals(value) || !row.containsKey(p.getKey())) {
					continue;
				}
				match &= String.valueOf(value).equals(String.valueOf(row.get(p.getKey())));
			}
			if (match) {
				result.add(row);
			}
		}
		return result;
	}

	private static Map<String, Object> firstRow(IDataset dataset) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		if (dataset.getRowCount() == 0) {
			return row;
		}
		dataset.first();
		for (int i = 0; i < dataset.getColumnCount(); i++) {
			String column = dataset.getColumnName(i);
			Object value = dataset.getValue(column);
			if (value instanceof IDataset) {
				List<Map<String, Object>> sub = new ArrayList<Map<String, Object>>();
				sub.add(firstRow((IDataset) value));
				value = sub;
			}
			row.put(column, value);
		}
		return row;
	}
}
