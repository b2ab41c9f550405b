/*
 * Empty serializable DTO adding only a serialVersionUID to BaseDTO.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

/**
 * 用户信息
 */
public class UserSysDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

}
