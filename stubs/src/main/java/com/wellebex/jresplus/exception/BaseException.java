/* Stand-in for the JRES framework's BaseException: unchecked, its message is the error code (or the first argument). */
package com.wellebex.jresplus.exception;

public class BaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseException(String errorCode) {
		super(errorCode);
	}

	public BaseException(String errorCode, Object[] args) {
		super(args != null && args.length > 0 ? errorCode + ":" + args[0] : errorCode);
	}

	public BaseException(Throwable cause, String errorCode) {
		super(errorCode, cause);
	}
}
