/* Stand-in for the JRES DatasetService: makes in-memory datasets and events. */
package com.wellebex.jres.common.share.dataset;

import com.wellebex.jres.interfaces.share.dataset.IDataset;
import com.wellebex.jres.interfaces.share.dataset.IDatasets;
import com.wellebex.jres.interfaces.share.event.IEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatasetService {

	private static final DatasetService INSTANCE = new DatasetService();

	public static DatasetService getDefaultInstance() {
		return INSTANCE;
	}

	public IDataset getDataset() {
		return new MemoryDataset();
	}

	/** 带一个空dataset的事件 */
	public IEvent getEvent() {
		return new MemoryEvent();
	}

	static class MemoryDataset implements IDataset {
		private final Map<String, Integer> columns = new LinkedHashMap<String, Integer>();
		private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		private int cursor = -1;

		public void addColumn(String name, int type) {
			columns.put(name, type);
		}

		public int getColumnCount() {
			return columns.size();
		}

		public String getColumnName(int index) {
			return new ArrayList<String>(columns.keySet()).get(index);
		}

		public int getRowCount() {
			return rows.size();
		}

		public void appendRow() {
			rows.add(new HashMap<String, Object>());
			cursor = rows.size() - 1;
		}

		public void first() {
			cursor = rows.isEmpty() ? -1 : 0;
		}

		public Object getValue(String column) {
			return cursor < 0 ? null : rows.get(cursor).get(column);
		}

		public void updateValue(String column, Object value) {
			if (!columns.containsKey(column)) {
				throw new IllegalArgumentException("no column " + column);
			}
			if (cursor < 0) {
				appendRow();
			}
			rows.get(cursor).put(column, value);
		}

		public void updateInt(String column, int value) {
			updateValue(column, value);
		}

		public void updateString(String column, String value) {
			updateValue(column, value);
		}

		public void updateSubDataset(String column, IDataset value) {
			updateValue(column, value);
		}
	}

	static class MemoryEvent implements IEvent, IDatasets {
		private final Map<String, Object> attributes = new HashMap<String, Object>();
		private final List<IDataset> datasets = new ArrayList<IDataset>();
		private int eventType;

		MemoryEvent() {
			datasets.add(new MemoryDataset());
		}

		public Object getAttributeValue(String tag) {
			return attributes.get(tag);
		}

		public void setAttributeValue(String tag, Object value) {
			attributes.put(tag, value);
		}

		public IDatasets getEventDatas() {
			return this;
		}

		public int getEventType() {
			return eventType;
		}

		public void setEventType(int type) {
			this.eventType = type;
		}

		public IDataset getDataset(int index) {
			return datasets.get(index);
		}

		public int getDatasetCount() {
			return datasets.size();
		}
	}
}
