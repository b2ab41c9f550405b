/*
 * Carries a request to save a grid layout: the same header fields as JcOpGridDTO, a layout type,
 * and a list of JcOpGridFieldDTO column details. It extends BaseDTO, and its accessors store and
 * return values without checks or conversion, so any field that is not set stays null.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

import java.util.List;

public class OpGridUpdateDTO extends BaseDTO{

	/**
	 * 公司ID
	 */
	private Integer companyId;
	
	/**
	 * 操作员号
	 */
	private Integer operatorNo;
	
	/**
	 * 配置ID
	 */
	private Integer layoutId;
	
	/**
	 * 明细ID
	 */
	private Integer gridId;
	
	/**
	 * 配置名称
	 */
	private String layoutName;
	
	/**
	 * 缺省配置
	 */
	private String useFlag;
	
	/**
	 * 左侧固定列数
	 */
	private Integer leftFixedCols;
	
	/**
	 * 配置类型
	 */
	private Integer layoutType;
	
	/**
	 * 明细数据集
	 */
	private List<JcOpGridFieldDTO> fieldIn;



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

	public Integer getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(Integer layoutId) {
		this.layoutId = layoutId;
	}

	public Integer getGridId() {
		return gridId;
	}

	public void setGridId(Integer gridId) {
		this.gridId = gridId;
	}

	public String getLayoutName() {
		return layoutName;
	}

	public void setLayoutName(String layoutName) {
		this.layoutName = layoutName;
	}

	public String getUseFlag() {
		return useFlag;
	}

	public void setUseFlag(String useFlag) {
		this.useFlag = useFlag;
	}

	public Integer getLeftFixedCols() {
		return leftFixedCols;
	}

	public void setLeftFixedCols(Integer leftFixedCols) {
		this.leftFixedCols = leftFixedCols;
	}

	public Integer getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(Integer layoutType) {
		this.layoutType = layoutType;
	}

	/**
	 * Returns the list object itself, not a copy, so changes made through it are seen by anyone
	 * holding this DTO; it is null until setFieldIn is called.
	 */
	public List<JcOpGridFieldDTO> getFieldIn() {
		return fieldIn;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list also show up here.
	 */
	public void setFieldIn(List<JcOpGridFieldDTO> fieldIn) {
		this.fieldIn = fieldIn;
	}
	
	
}
