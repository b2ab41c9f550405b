/*
 * Upload request for an attachment, holding the owning user or official account, the attachment
 * type and suffix, raw bytes and up to three multipart files. Its constraints are split into
 * groups, so which ones apply depends on the groups the calling service names: userApplyAdjunct
 * names ValidGroupB and Default, officialApplyAdjunct names ValidGroupC and Default, and neither
 * names ValidGroupA.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;
import com.wellebex.bkos.permission.validation.ValidGroupA;
import com.wellebex.bkos.permission.validation.ValidGroupB;
import com.wellebex.bkos.permission.validation.ValidGroupC;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;
import org.springframework.web.multipart.MultipartFile;

public class AdjunctQuery extends BaseQuery {

	@Min(value = 0, message = "{validation.Min}", groups = ValidGroupB.class)
	private Integer userId;// 用户号
	
	private String userNo;//用户号
	
	/**
	 * Same rule as userId, but only in ValidGroupC.
	 */
	@Min(value = 0, message = "{validation.Min}", groups = ValidGroupC.class)
	private Integer officialAccountId;// 公众号Id
	
	@Length(min=1 , max = 1 ,message = "{validation.Length}")
	@Max(value = 5 , message = "{validation.Max}" )
	private String adjuncdType;// 附件类型,1：营业执照,2：身份证（正面+背面）,3：身份证 ,4：工牌,5：远程视频开户申请
	
	
	private byte[] adjuncdData;// 附件数据
	
	/**
	 * Only in ValidGroupA, which neither upload method in IPublicShareService lists.
	 */
	@NotBlank(message = "{validation.NotBlank}", groups = {ValidGroupA.class} )
	private String adjuncdSuffix;// 附件后缀
	
	/**
	 * Spring multipart upload; no constraint applies, so a null file passes validation.
	 */
	private MultipartFile file;
	
	private MultipartFile myRelatedFile1;
	
	private MultipartFile myRelatedFile2;

	private String terminal;
	private String type;
	
	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getOfficialAccountId() {
		return officialAccountId;
	}

	public void setOfficialAccountId(Integer officialAccountId) {
		this.officialAccountId = officialAccountId;
	}

	public String getAdjuncdType() {
		return adjuncdType;
	}

	public void setAdjuncdType(String adjuncdType) {
		this.adjuncdType = adjuncdType;
	}

	public byte[] getAdjuncdData() {
		return adjuncdData;
	}

	public void setAdjuncdData(byte[] adjuncdData) {
		this.adjuncdData = adjuncdData;
	}

	public String getAdjuncdSuffix() {
		return adjuncdSuffix;
	}

	public void setAdjuncdSuffix(String adjuncdSuffix) {
		this.adjuncdSuffix = adjuncdSuffix;
	}

	public MultipartFile getFile() {
		return file;
	}

	public void setFile(MultipartFile file) {
		this.file = file;
	}

	public MultipartFile getMyRelatedFile1() {
		return myRelatedFile1;
	}

	public void setMyRelatedFile1(MultipartFile myRelatedFile1) {
		this.myRelatedFile1 = myRelatedFile1;
	}

	public MultipartFile getMyRelatedFile2() {
		return myRelatedFile2;
	}

	public void setMyRelatedFile2(MultipartFile myRelatedFile2) {
		this.myRelatedFile2 = myRelatedFile2;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
}
