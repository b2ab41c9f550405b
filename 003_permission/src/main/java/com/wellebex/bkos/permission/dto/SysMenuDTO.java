/*
 * Serializable menu record holding menuId and parentid as Integers, while RoleMenu and MenuItem
 * hold the same ids as strings, so moving between them needs a conversion, e.g. 12 to "12".
 */
package com.wellebex.bkos.permission.dto;

import com.wellebex.bkos.base.BaseDTO;

public class SysMenuDTO extends BaseDTO {

	/**
	 * 菜单ID
	 */
	private Integer menuId;

	/**
	 * 上级菜单ID
	 */
	private Integer parentid;

	/**
	 * 图标
	 */
	private String icon;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 地址
	 */
	private String url;

	/**
	 * 备注
	 */
	private String remark;

	public Integer getMenuId() {
		return menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public Integer getParentid() {
		return parentid;
	}

	/**
	 * The bean property is named parentid in lower case. In JresDatasetService a column named
	 * parentid fills it, but parent_id becomes parentId, which matches nothing and is skipped.
	 */
	public void setParentid(Integer parentid) {
		this.parentid = parentid;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
