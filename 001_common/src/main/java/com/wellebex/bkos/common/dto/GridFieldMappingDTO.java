/*
 * Maps one table field name of a grid, chosen by gridId, to a column name in an SQL result set.
 * The setters store values without checks, and unset fields stay null.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class GridFieldMappingDTO extends BaseDTO {

	/**
	 * 明细ID
	 */
	private Integer gridId;

	/**
	 * 表格字段名
	 */
	private String fieldName;

	/**
	 * SQL结果集字段
	 */
	private String sqlField;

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

	public String getSqlField() {
		return sqlField;
	}

	public void setSqlField(String sqlField) {
		this.sqlField = sqlField;
	}

}
