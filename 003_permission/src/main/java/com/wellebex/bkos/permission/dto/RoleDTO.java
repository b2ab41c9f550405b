/*
 * Empty serializable DTO adding only a serialVersionUID to BaseDTO.
 */
package com.wellebex.bkos.permission.dto;

import com.wellebex.bkos.base.BaseDTO;

/**
 * 角色信息
 */
public class RoleDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

}
