/*
 * Wraps a service error code, and optionally a message, in a BaseException; each constructor also
 * keeps the code in its own field for getErrorCode.
 */
package com.wellebex.bkos.common.exception;

import com.wellebex.jresplus.exception.BaseException;

public class ServiceException extends BaseException {
	private static final long serialVersionUID = 1L;
	public ServiceException(String errorCode) {
		super(errorCode);
		this.errorCode = errorCode;
	}
	/**
	 * This is the only constructor that sets errorInfo; the others leave it null.
	 */
	public ServiceException(String errorCode,String message) {
		super(errorCode,new Object[]{message});
		this.errorCode = errorCode;
		this.errorInfo = message;
	}
	public ServiceException(Throwable cause,String errorCode) {
		super(cause,errorCode);
		this.errorCode = errorCode;
	}
	private String errorCode;
	private String errorInfo;
	public String getErrorCode() {
		return errorCode;
	}
	public String getErrorInfo() {
		return errorInfo;
	}
}
