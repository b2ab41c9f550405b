/*
 * Holds the details of one WeChat official account: its ID and number, login user name and
 * password, owning company and role, display name, type, subject name and type, status,
 * description, auto-reply text, contact person and phone, subscription type, priority, three
 * timestamps and an auth key. It extends BaseDTO, and every accessor stores or returns its field
 * as is, with no validation, trimming or conversion. All fields are boxed or String types without
 * initializers, so each reads as null until it is set.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class OfficialAccountDTO extends BaseDTO {
	
	/**
	 *  微信公众号Id
	 */
	private Integer officialAccountId;
	
	/**
	 *  微信公众号编号
	 */
	private String offaccNo;
	
	/**
	 *  微信账号
	 */
	private String officialAccountUserName;
	
	/**
	 *  密码
	 */
	private String officialAccountPwd;
	
	/** 公司ID */
	private Integer companyId;
	
	/** 机构名称简称 */
	private String companyShortName;
	
	/**
	 *  所属角色Id 
	 */
	private Integer roleId;
	
	/** 微信公众号名称 */
	private String officialAccountNickname;
	
	/**
	 *  公众号类型 
	 */
	private String officialAccountType;
	
	/**
	 *  主体名称 
	 */
	private String officialAccountSubjectname;
	
	/**
	 *  主体类型 
	 */
	private String officialAccountSubjecttype;
	
	/**
	 *  公众号状态
	 */
	private String officialAccountStatus;
	
	/**
	 *  功能介绍
	 */
	private String officialAccountFuncDesc;
	
	/**
	 *  自动回复语 
	 */
	private String offaccAutoReply;
	
	/**
	 *  联系人 
	 */
	private String offaccLinkman;
	
	/**
	 *  联系人电话 
	 */
	private String offaccLinkmanTel;
	
	/**
	 *  订阅类型
	 */
	private String offaccSubscribeType;
	
	/**
	 *  优先级
	 */
	private String offaccPriority;
	
	/**
	 *  创建时间 
	 */
	private Long createDatetime;
	
	/**
	 *  最后修改时间 
	 */
	private Long lastUpdateDatetime;
	
	/**
	 *  微信公众号密码最后修改时间  
	 */
	private Long pwdLastUpdateDatetime;
	
	/**
	 * The auth key has no description in this class; it is stored exactly as given and is never
	 * derived from any other field.
	 */
	private String authKey;

	public Integer getOfficialAccountId() {
		return officialAccountId;
	}

	public void setOfficialAccountId(Integer officialAccountId) {
		this.officialAccountId = officialAccountId;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getOfficialAccountType() {
		return officialAccountType;
	}

	public void setOfficialAccountType(String officialAccountType) {
		this.officialAccountType = officialAccountType;
	}

	public String getOfficialAccountSubjectname() {
		return officialAccountSubjectname;
	}

	public void setOfficialAccountSubjectname(String officialAccountSubjectname) {
		this.officialAccountSubjectname = officialAccountSubjectname;
	}

	public String getOfficialAccountSubjecttype() {
		return officialAccountSubjecttype;
	}

	public void setOfficialAccountSubjecttype(String officialAccountSubjecttype) {
		this.officialAccountSubjecttype = officialAccountSubjecttype;
	}

	public String getOfficialAccountStatus() {
		return officialAccountStatus;
	}

	public void setOfficialAccountStatus(String officialAccountStatus) {
		this.officialAccountStatus = officialAccountStatus;
	}

	public String getOfficialAccountFuncDesc() {
		return officialAccountFuncDesc;
	}

	public void setOfficialAccountFuncDesc(String officialAccountFuncDesc) {
		this.officialAccountFuncDesc = officialAccountFuncDesc;
	}

	public String getOfficialAccountUserName() {
		return officialAccountUserName;
	}

	public void setOfficialAccountUserName(String officialAccountUserName) {
		this.officialAccountUserName = officialAccountUserName;
	}

	/**
	 * Returns the password string exactly as it was set; this class neither hashes nor masks it.
	 */
	public String getOfficialAccountPwd() {
		return officialAccountPwd;
	}

	public void setOfficialAccountPwd(String officialAccountPwd) {
		this.officialAccountPwd = officialAccountPwd;
	}

	public String getOffaccAutoReply() {
		return offaccAutoReply;
	}

	public void setOffaccAutoReply(String offaccAutoReply) {
		this.offaccAutoReply = offaccAutoReply;
	}

	public String getOffaccLinkman() {
		return offaccLinkman;
	}

	public void setOffaccLinkman(String offaccLinkman) {
		this.offaccLinkman = offaccLinkman;
	}

	/**
	 * The phone number is held as a String, so leading zeros and symbols such as a plus sign are
	 * kept.
	 */
	public String getOffaccLinkmanTel() {
		return offaccLinkmanTel;
	}

	public void setOffaccLinkmanTel(String offaccLinkmanTel) {
		this.offaccLinkmanTel = offaccLinkmanTel;
	}

	public String getOffaccSubscribeType() {
		return offaccSubscribeType;
	}

	public void setOffaccSubscribeType(String offaccSubscribeType) {
		this.offaccSubscribeType = offaccSubscribeType;
	}

	/**
	 * Priority is a String, so comparing two values with String methods is textual: "10" orders
	 * before "9".
	 */
	public String getOffaccPriority() {
		return offaccPriority;
	}

	public void setOffaccPriority(String offaccPriority) {
		this.offaccPriority = offaccPriority;
	}

	/**
	 * The three timestamps are Long values whose unit this class does not fix; none is filled in
	 * automatically, so each stays null unless a caller sets it.
	 */
	public Long getCreateDatetime() {
		return createDatetime;
	}

	public void setCreateDatetime(Long createDatetime) {
		this.createDatetime = createDatetime;
	}

	public Long getLastUpdateDatetime() {
		return lastUpdateDatetime;
	}

	public void setLastUpdateDatetime(Long lastUpdateDatetime) {
		this.lastUpdateDatetime = lastUpdateDatetime;
	}

	/**
	 * Tracked separately from lastUpdateDatetime; setting the password here changes neither
	 * timestamp.
	 */
	public Long getPwdLastUpdateDatetime() {
		return pwdLastUpdateDatetime;
	}

	public void setPwdLastUpdateDatetime(Long pwdLastUpdateDatetime) {
		this.pwdLastUpdateDatetime = pwdLastUpdateDatetime;
	}

	/**
	 * The account has two identifiers, the Integer officialAccountId and this String number, and
	 * neither is computed from the other.
	 */
	public String getOffaccNo() {
		return offaccNo;
	}

	public void setOffaccNo(String offaccNo) {
		this.offaccNo = offaccNo;
	}

	/**
	 * The role ID is a plain number; nothing here checks it against companyId.
	 */
	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getOfficialAccountNickname() {
		return officialAccountNickname;
	}

	public void setOfficialAccountNickname(String officialAccountNickname) {
		this.officialAccountNickname = officialAccountNickname;
	}

	/**
	 * The short name sits next to companyId but is set independently, so the two can disagree if
	 * only one of them is updated.
	 */
	public String getCompanyShortName() {
		return companyShortName;
	}

	public void setCompanyShortName(String companyShortName) {
		this.companyShortName = companyShortName;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}
	
	
}
