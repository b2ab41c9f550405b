/*
 * Page wrapper typed to OfficialAccountDTO; getOfficialList returns it.
 */
package com.wellebex.bkos.common.dto.page;

import com.wellebex.bkos.base.PageDTO;
import com.wellebex.bkos.common.dto.OfficialAccountDTO;

public class OfficialAccountPageDTO extends PageDTO<OfficialAccountDTO>{

}
