/*
 * Groups DictItem entries under one dictionary number. setItems keeps the given list itself, so
 * changes the caller later makes to that list show through getItems.
 */
package com.wellebex.bkos.common.dto;

import java.util.List;

public class Dictionary {

	/**
	 * 字典编号
	 */
	private String dictNo;

	/**
	 * 字典项
	 */
	private List<DictItem> items;

	public String getDictNo() {
		return dictNo;
	}

	public void setDictNo(String dictNo) {
		this.dictNo = dictNo;
	}

	public List<DictItem> getItems() {
		return items;
	}

	public void setItems(List<DictItem> items) {
		this.items = items;
	}

}
