/*
 * Holds one operator's saved grid layout header: the owning company and operator, the layout and
 * grid it points to, the layout name, a default-layout flag and the number of columns fixed on the
 * left. Every field is a boxed type with no initializer, so an unset value reads back as null, and
 * the accessors pass values through unchanged.
 */
package com.wellebex.bkos.common.dto;

/**
 * Unlike JcOpGridFieldDTO and OpGridUpdateDTO, it extends no base class, so it carries only the
 * fields declared here.
 */
public class JcOpGridDTO{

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

	
}
