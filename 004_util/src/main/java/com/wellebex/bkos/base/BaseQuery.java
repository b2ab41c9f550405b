/*
 * Paging base for queries: a start row and a page size, both Integer and null until set, with no
 * range check on either.
 */
package com.wellebex.bkos.base;

public class BaseQuery extends BaseDTO {

	/**
	 * 起始行
	 */
	private Integer startRow;

	/**
	 * 每页行数
	 */
	private Integer pageSize;

	public Integer getStartRow() {
		return startRow;
	}

	public void setStartRow(Integer startRow) {
		this.startRow = startRow;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
