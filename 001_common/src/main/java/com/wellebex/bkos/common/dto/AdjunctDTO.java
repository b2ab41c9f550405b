/*
 * Empty serializable DTO adding only its own serialVersionUID to BaseDTO.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

/**
 * 附件信息
 */
public class AdjunctDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

}
