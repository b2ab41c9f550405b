/*
 * Page wrapper typed to PublicServersDTO, adding no members of its own.
 */
package com.wellebex.bkos.common.dto.page;

import com.wellebex.bkos.base.PageDTO;
import com.wellebex.bkos.common.dto.PublicServersDTO;

public class PublicServersPageDTO extends PageDTO<PublicServersDTO>{

}
