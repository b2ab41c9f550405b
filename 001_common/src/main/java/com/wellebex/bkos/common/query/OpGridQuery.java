/*
 * Grid lookup filter by company and operator; layoutType starts at 1 but, unlike OpGridFieldQuery,
 * its setter stores the given value, including null.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;

public class OpGridQuery extends BaseQuery{
	private Integer companyId;
	private Integer operatorNo;
	private Integer layoutType =1;
	
	public Integer getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}
	public Integer getOperatorNo() {
		return operatorNo;
	}
	public void setOperatorNo(Integer operatorNo) {
		this.operatorNo = operatorNo;
	}
	public Integer getLayoutType() {
		return layoutType;
	}
	public void setLayoutType(Integer layoutType) {
		this.layoutType = layoutType;
	}
}
