/*
 * Paged result type for RoleRight items; it adds nothing to PageDTO.
 */
package com.wellebex.bkos.permission.dto.page;

import com.wellebex.bkos.base.PageDTO;
import com.wellebex.bkos.permission.dto.RoleRight;

public class RoleRightPageDTO extends PageDTO<RoleRight>{

}
