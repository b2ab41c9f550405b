/*
 * Success flag and message text. success is a primitive boolean, so it reads false until set,
 * while message stays null.
 */
package com.wellebex.bkos.base;

public class MessageDTO extends BaseDTO {

	/**
	 * 是否成功
	 */
	private boolean success;

	/**
	 * 提示信息
	 */
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
