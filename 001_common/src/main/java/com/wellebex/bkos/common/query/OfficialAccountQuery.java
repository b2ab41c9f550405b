/*
 * Search filter for getOfficialList, whose @Validate lists no groups; the length caps here sit in
 * the Default group. Every field has only a maximum, so null or empty values pass.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;

import org.hibernate.validator.constraints.Length;

public class OfficialAccountQuery extends BaseQuery {

	@Length(max = 50, message = "{validation.Length}")
	private String officialAccountUserName;
	@Length(max = 50, message = "{validation.Length}")
	private String offaccNo;
	/**
	 * A single String, so the whole value must fit within 18 characters; 19 characters fails.
	 */
	@Length(max = 18, message = "{validation.Length}")
	private String officialAccountStatusList;
	/**
	 * Longest cap of the four, 200 characters; 201 fails validation.
	 */
	@Length(max = 200, message = "{validation.Length}")
	private String officialKeyword;

	public String getOfficialAccountUserName() {
		return officialAccountUserName;
	}

	public void setOfficialAccountUserName(String officialAccountUserName) {
		this.officialAccountUserName = officialAccountUserName;
	}

	public String getOffaccNo() {
		return offaccNo;
	}

	public void setOffaccNo(String offaccNo) {
		this.offaccNo = offaccNo;
	}

	public String getOfficialAccountStatusList() {
		return officialAccountStatusList;
	}

	public void setOfficialAccountStatusList(String officialAccountStatusList) {
		this.officialAccountStatusList = officialAccountStatusList;
	}

	public String getOfficialKeyword() {
		return officialKeyword;
	}

	public void setOfficialKeyword(String officialKeyword) {
		this.officialKeyword = officialKeyword;
	}

}
