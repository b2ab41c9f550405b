/*
 * One text and value entry of a Dictionary; a plain bean outside BaseDTO, so it is not
 * Serializable.
 */
package com.wellebex.bkos.common.dto;

public class DictItem {

	/**
	 * 字典提示
	 */
	private String text;

	/**
	 * 字典子项
	 */
	private String value;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
