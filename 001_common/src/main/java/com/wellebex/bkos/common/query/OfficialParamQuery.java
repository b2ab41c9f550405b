/*
 * Parameters for updating an official account's profile, auto-reply, password or avatar.
 * Constraints are spread over groups, and only those named by the calling service apply:
 * updateOfficial names ValidGroupB and Default, while updateOfficialAutoReply names ValidGroupB
 * alone, so its only named rule is the officialAccountId minimum. Neither of those methods names
 * ValidGroupA or ValidGroupC.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.permission.validation.ValidGroupA;
import com.wellebex.bkos.permission.validation.ValidGroupB;
import com.wellebex.bkos.permission.validation.ValidGroupC;

import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class OfficialParamQuery {
	@Min(value =1, message = "{validation.Min}", groups = ValidGroupB.class)
	private Integer officialAccountId;
	/**
	 * ValidGroupA only: when present, 1 to 30 characters; "" fails, null passes.
	 */
	@Length(min = 1 , max = 30 , message = "{validation.Length}", groups = ValidGroupA.class)
	private String officialAccountUserName;
	@Length(min = 1 , max = 30 , message = "{validation.Length}", groups = ValidGroupA.class)
	private String offaccNo;
	private String officialAccountType;
	/**
	 * Default group: null passes, but an empty string or one over 30 characters fails.
	 */
	@Length(min = 1 , max = 30 , message = "{validation.Length}")
	private String officialAccountNickname;
	/**
	 * Default group; null passes, 0 fails.
	 */
	@Min(value = 1 , message="{validation.Min}" )
	private Integer companyId;
	/**
	 * Default group: rejects null, empty and whitespace-only values, so a request validated
	 * against Default must supply it.
	 */
	@NotBlank(message= "{validation.NotBlank}" )
	private String officialAccountSubjecttype;
	/**
	 * No constraints on these two free-text fields, so a value of any length reaches the service.
	 */
	private String officialAccountFuncDesc;
	private String offaccAutoReply;
	/**
	 * ValidGroupC gives the two password fields the same 1 to 30 length rule; nothing here checks
	 * that they differ.
	 */
	@Length(min = 1 , max = 30 , message = "{validation.Length}", groups = ValidGroupC.class)
	private String oldPassword;
	@Length(min = 1 , max = 30 , message = "{validation.Length}", groups = ValidGroupC.class)
	private String newPassword;
	
	private String avatarStr; //头像字符串
	
	
	public Integer getOfficialAccountId() {
		return officialAccountId;
	}
	public void setOfficialAccountId(Integer officialAccountId) {
		this.officialAccountId = officialAccountId;
	}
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
	public String getOfficialAccountType() {
		return officialAccountType;
	}
	public void setOfficialAccountType(String officialAccountType) {
		this.officialAccountType = officialAccountType;
	}
	public String getOfficialAccountNickname() {
		return officialAccountNickname;
	}
	
	public void setOfficialAccountNickname(String officialAccountNickname) {
		this.officialAccountNickname = officialAccountNickname;
	}
	public Integer getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}
	public String getOfficialAccountSubjecttype() {
		return officialAccountSubjecttype;
	}
	public void setOfficialAccountSubjecttype(String officialAccountSubjecttype) {
		this.officialAccountSubjecttype = officialAccountSubjecttype;
	}
	public String getOfficialAccountFuncDesc() {
		return officialAccountFuncDesc;
	}
	public void setOfficialAccountFuncDesc(String officialAccountFuncDesc) {
		this.officialAccountFuncDesc = officialAccountFuncDesc;
	}
	public String getOffaccAutoReply() {
		return offaccAutoReply;
	}
	public void setOffaccAutoReply(String offaccAutoReply) {
		this.offaccAutoReply = offaccAutoReply;
	}
	public String getNewPassword() {
		return newPassword;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
	public String getOldPassword() {
		return oldPassword;
	}
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	public String getAvatarStr() {
		return avatarStr;
	}
	public void setAvatarStr(String avatarStr) {
		this.avatarStr = avatarStr;
	}
	
}
