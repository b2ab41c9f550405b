/*
 * One page of results of type T, with a MessageDTO status, the rows and an Integer total. rowCount
 * is set separately from rows, so it can differ from rows.size(), e.g. 2 rows out of 57.
 */
package com.wellebex.bkos.base;

import java.util.List;

public class PageDTO<T> extends BaseDTO {

	/**
	 * 返回信息
	 */
	private MessageDTO message;

	/**
	 * 数据行
	 */
	private List<T> rows;

	/**
	 * 总行数
	 */
	private Integer rowCount;

	public MessageDTO getMessage() {
		return message;
	}

	public void setMessage(MessageDTO message) {
		this.message = message;
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

	public Integer getRowCount() {
		return rowCount;
	}

	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}

}
