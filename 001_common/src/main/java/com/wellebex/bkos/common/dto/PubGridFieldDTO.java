/*
 * Describes one column of a configurable grid, tied to its grid by gridId, with display, print,
 * ordering, dictionary, type, alignment, header and sort settings. The flags and sortType are kept
 * as free strings that no setter checks, and every field is a nullable wrapper. A column that was
 * never loaded therefore shows null for width and order rather than 0.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class PubGridFieldDTO extends BaseDTO {

	/**
	 * 明细ID
	 */
	private Integer gridId;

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
	 * 对齐方式
	 */
	private String align;

	/**
	 * 标题样式
	 */
	private String headerStyle;

	/**
	 * 是否开启默认排序
	 */
	private String sortType;

	public Integer getGridId() {
		return gridId;
	}

	public void setGridId(Integer gridId) {
		this.gridId = gridId;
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

	public Float getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * Being a Float, the order can fall between two whole positions, e.g. 1.5 sorts between
	 * columns at 1 and 2 without renumbering them.
	 */
	public void setDisplayOrder(Float displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * dictNo is an Integer here but a String in Dictionary, so matching a column to its dictionary
	 * needs a conversion, e.g. 12 against "12".
	 */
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

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

}
