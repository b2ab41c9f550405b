/*
 * Holds one data dictionary item: branch number, dictionary entry number, category, subentry,
 * access level and prompt text. It extends BaseDTO and adds only pass-through accessors, so every
 * field is null until it is set.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class SysDictionaryDTO extends BaseDTO{

	/**
	 * 分支机构
	 */
	private Integer branchNo;
	
	/**
	 * 字典条目
	 */
	private Integer dictEntry;
	
	/**
	 * 字典类别
	 */
	private String dictType;
	
	/**
	 * 字典子项
	 */
	private String subentry;
	
	/**
	 * 访问级别
	 */
	private String accessLevel;
	
	/**
	 * 字典提示
	 */
	private String dictPrompt;
	
	public Integer getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(Integer branchNo) {
		this.branchNo = branchNo;
	}

	public Integer getDictEntry() {
		return dictEntry;
	}

	public void setDictEntry(Integer dictEntry) {
		this.dictEntry = dictEntry;
	}

	public String getDictType() {
		return dictType;
	}

	public void setDictType(String dictType) {
		this.dictType = dictType;
	}

	/**
	 * The subentry is a String while the entry is an Integer, so a subentry such as "01" keeps its
	 * leading zero.
	 */
	public String getSubentry() {
		return subentry;
	}

	public void setSubentry(String subentry) {
		this.subentry = subentry;
	}

	public String getAccessLevel() {
		return accessLevel;
	}

	public void setAccessLevel(String accessLevel) {
		this.accessLevel = accessLevel;
	}

	public String getDictPrompt() {
		return dictPrompt;
	}

	public void setDictPrompt(String dictPrompt) {
		this.dictPrompt = dictPrompt;
	}
	
}
