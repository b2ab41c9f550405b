/*
 * Node of a menu tree that holds its parent's id and a nested list of child items, so a tree can
 * be read either flat through parentId or nested through items. items stays null until set, and
 * nothing here keeps parentId in step with where an item is nested.
 */
package com.wellebex.bkos.permission.dto;

import java.util.List;

public class MenuItem {

	/**
	 * 菜单ID
	 */
	private String id;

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
	 * 子菜单
	 */
	private List<MenuItem> items;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public List<MenuItem> getItems() {
		return items;
	}

	public void setItems(List<MenuItem> items) {
		this.items = items;
	}

}
