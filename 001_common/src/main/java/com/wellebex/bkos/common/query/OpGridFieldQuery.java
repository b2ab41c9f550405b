/*
 * Grid-field lookup filter by company and operator whose layoutType is 1 for every instance: the
 * field default, the constructor and the setter each store 1, and the setter ignores its argument.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;

public class OpGridFieldQuery extends BaseQuery{
	private Integer companyId;
	private Integer operatorNo;
	private Integer layoutType = 1;
	public OpGridFieldQuery() {
		layoutType = 1;
	}
	public Integer getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public Integer getOperatorNo() {
		return operatorNo;
	}
	public void setOperatorNo(int operatorNo) {
		this.operatorNo = operatorNo;
	}
	public int getLayoutType() {
		return layoutType;
	}
	public void setLayoutType(int layoutType) {
		this.layoutType = 1;
	}
}
