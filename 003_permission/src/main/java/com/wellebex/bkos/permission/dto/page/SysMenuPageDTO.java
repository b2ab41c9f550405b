/*
 * Paged result type for SysMenuDTO items; it adds nothing to PageDTO.
 */
package com.wellebex.bkos.permission.dto.page;

import com.wellebex.bkos.base.PageDTO;
import com.wellebex.bkos.permission.dto.SysMenuDTO;

public class SysMenuPageDTO extends PageDTO<SysMenuDTO> {

}
