/*
 * Query for one official account (toId) within a start and end date, paged by startRow and
 * pageSize from BaseQuery. The dates are plain strings whose format nothing here checks.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;

public class OfficialUserInfoQuery extends BaseQuery {

	/**
	 * 公众号账号
	 */
	private String toId;

	/**
	 * 开始时间
	 */
	private String startDate;

	/**
	 * 结束时间
	 */
	private String endDate;

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

}
