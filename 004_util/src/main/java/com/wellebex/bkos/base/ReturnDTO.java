/*
 * Adds nothing to BaseDTO but a fixed serialVersionUID.
 */
package com.wellebex.bkos.base;

/**
 * 后台服务通用返回信息
 */
public class ReturnDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

}
