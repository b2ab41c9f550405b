/*
 * Top-level holder for the list of root MenuItems; not Serializable.
 */
package com.wellebex.bkos.permission.dto;

import java.util.List;

public class MenuItems {

	/**
	 * 菜单
	 */
	private List<MenuItem> items;

	public List<MenuItem> getItems() {
		return items;
	}

	public void setItems(List<MenuItem> items) {
		this.items = items;
	}

}
