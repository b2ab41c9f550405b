/*
 * Describes one column in an operator's grid layout: the field it shows, its caption, width,
 * visibility and print flags, display position, dictionary number, type, index, frozen state,
 * alignment, header style and default-sort setting. It extends BaseDTO and adds only getters and
 * setters, which store and return each value without checks. OpGridUpdateDTO carries a list of
 * these as its column details.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class JcOpGridFieldDTO extends BaseDTO{

	/**
	 * 公司ID
	 */
	private Integer companyId;
	
	/**
	 * 明细ID
	 */
	private Integer gridId;
	
	/**
	 * 操作员号
	 */
	private Integer operatorNo;
	
	/**
	 * 配置ID
	 */
	private Integer layoutId;
	
	/**
	 * 字段名
	 */
	private String fieldName;
	
	/**
	 * 字段标题
	 */
	private String fieldCaption;
	
	/**
	 * 宽度
	 */
	private Integer width;
	
	/**
	 * 显示标志
	 */
	private String visibleFlag;
	
	/**
	 * 打印标志
	 */
	private String printFlag;
	
	/**
	 * 显示排序
	 */
	private Float displayOrder;
	
	/**
	 * 字典号
	 */
	private Integer dictNo;
	
	/**
	 * 字段类型
	 */
	private String fieldType;
	
	/**
	 * 序号
	 */
	private Integer index;
	
	/**
	 * 是否锁定
	 */
	private Integer isFrozen;
	
	private String align; // 对齐方式

	/**
	 * This getter comes before the sort field's declaration, which Java allows because field order
	 * inside a class does not limit method access.
	 */
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	private String headerStyle;
	
	/**
	 * Kept as a String rather than a Boolean, so the accepted values are decided by callers, not
	 * by this class.
	 */
	private String sort; // 是否开启默认排序

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getHeaderStyle() {
		return headerStyle;
	}

	public void setHeaderStyle(String headerStyle) {
		this.headerStyle = headerStyle;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getGridId() {
		return gridId;
	}

	public void setGridId(Integer gridId) {
		this.gridId = gridId;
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

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldCaption() {
		return fieldCaption;
	}

	public void setFieldCaption(String fieldCaption) {
		this.fieldCaption = fieldCaption;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public String getVisibleFlag() {
		return visibleFlag;
	}

	public void setVisibleFlag(String visibleFlag) {
		this.visibleFlag = visibleFlag;
	}

	public String getPrintFlag() {
		return printFlag;
	}

	public void setPrintFlag(String printFlag) {
		this.printFlag = printFlag;
	}

	/**
	 * The display order is a Float, so fractional positions such as 1.5 are stored as given.
	 */
	public Float getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Float displayOrder) {
		this.displayOrder = displayOrder;
	}

	public Integer getDictNo() {
		return dictNo;
	}

	public void setDictNo(Integer dictNo) {
		this.dictNo = dictNo;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	/**
	 * Frozen state is an Integer, not a Boolean, so null, zero and any other number can be held;
	 * this class attaches no meaning to any of them.
	 */
	public Integer getIsFrozen() {
		return isFrozen;
	}

	public void setIsFrozen(Integer isFrozen) {
		this.isFrozen = isFrozen;
	}


	
	
}
