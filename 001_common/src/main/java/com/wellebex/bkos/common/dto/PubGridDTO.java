/*
 * Describes a grid as defined for a menu: its ID, menu name, grid name, remark, left fixed column
 * count and layout type. Fields are boxed and the accessors pass values straight through, so unset
 * values read as null.
 */
package com.wellebex.bkos.common.dto;

public class PubGridDTO {
	/**
	 * 明细ID
	 */
	private Integer gridId;
	
	/**
	 * 菜单名
	 */
	private String menuName;
	
	/**
	 * 明细名称
	 */
	private String gridName;
	
	/**
	 * 说明
	 */
	private String remark;
	
	/**
	 * 左固定列数
	 */
	private Integer leftFixedCols;
	
	/**
	 * 配置类型
	 */
	private Integer layoutType;

	

	public Integer getGridId() {
		return gridId;
	}

	public void setGridId(Integer gridId) {
		this.gridId = gridId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getGridName() {
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = gridName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * This count is separate from the leftFixedCols on JcOpGridDTO and OpGridUpdateDTO; nothing in
	 * this class copies one to the other.
	 */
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
}
