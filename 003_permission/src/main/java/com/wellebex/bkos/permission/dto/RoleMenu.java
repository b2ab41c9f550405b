/*
 * Flat menu entry seen through a role, whose equality and hash use menuId alone. Adding entries
 * from several roles to a HashSet keeps one per menuId. Two entries with the same menuId but
 * different titles or URLs count as equal, and the set keeps whichever it saw first, because add
 * does not replace an existing element.
 */
package com.wellebex.bkos.permission.dto;

public class RoleMenu {

	/**
	 * 菜单ID
	 */
	private String menuId;

	/**
	 * 上级菜单ID
	 */
	private String parentId;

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

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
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

	/**
	 * 按菜单ID判断相等，多个角色的相同菜单只保留一个
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RoleMenu)) {
			return false;
		}
		String otherId = ((RoleMenu) obj).getMenuId();
		// Two null menuIds compare equal, so every entry without an id collapses into one in a
		// set; hashCode gives 0 for them to match.
		return menuId == null ? otherId == null : menuId.equals(otherId);
	}

	@Override
	public int hashCode() {
		return menuId == null ? 0 : menuId.hashCode();
	}
}
