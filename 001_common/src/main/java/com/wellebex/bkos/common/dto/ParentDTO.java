/*
 * Id and name with a list of ChildrenDTO, giving a two-level tree. The list is held by reference
 * and stays null until setItems is called.
 */
package com.wellebex.bkos.common.dto;

import java.util.List;

public class ParentDTO {

	/**
	 * 编号
	 */
	private String id;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 下级列表
	 */
	private List<ChildrenDTO> items;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ChildrenDTO> getItems() {
		return items;
	}

	public void setItems(List<ChildrenDTO> items) {
		this.items = items;
	}

}
