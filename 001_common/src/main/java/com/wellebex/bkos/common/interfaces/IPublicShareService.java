/*
 * Remote service contract for user lookup, attachment upload and official-account maintenance,
 * each method bound to a function id through @Service. Methods marked @Validate list validation
 * groups for their argument: the uploads pair ValidGroupB (the userId rule) or ValidGroupC (the
 * officialAccountId rule) with Default, updateOfficial uses ValidGroupB plus Default,
 * updateOfficialAutoReply uses ValidGroupB alone, and getOfficialList lists none. getUserByOnly
 * carries no @Validate.
 */
package com.wellebex.bkos.common.interfaces;

import com.wellebex.bkos.base.ReturnDTO;
import com.wellebex.bkos.common.dto.AdjunctDTO;
import com.wellebex.bkos.common.dto.UserSysDTO;
import com.wellebex.bkos.common.dto.page.OfficialAccountPageDTO;
import com.wellebex.bkos.common.query.AdjunctQuery;
import com.wellebex.bkos.common.query.OfficialAccountQuery;
import com.wellebex.bkos.common.query.OfficialParamQuery;
import com.wellebex.bkos.common.query.UserOnlyQuery;
import com.wellebex.bkos.permission.annotation.Validate;
import com.wellebex.bkos.permission.validation.ValidGroupB;
import com.wellebex.bkos.permission.validation.ValidGroupC;
import com.wellebex.jresplus.remoting.impl.annotation.Service;
import com.wellebex.jresplus.remoting.impl.annotation.ServiceModule;

import java.util.List;

import javax.validation.groups.Default;

/**
 * AdjunctQuery and OfficialParamQuery place their field rules in these groups, so the group list
 * on a method decides which rules it names; for example, updateOfficialAutoReply omits Default, so
 * the companyId and officialAccountSubjecttype rules are not among its groups.
 */
@ServiceModule
public interface IPublicShareService {

	/**
	 * 根据唯一标识查找用户
	 * 
	 * @param userOnlyQuery
	 * @return
	 */

	@Service(functionId = "99747")
	public UserSysDTO getUserByOnly(UserOnlyQuery userOnlyQuery);

	/**
	 * 用户上传附件
	 * 
	 * @param adjunctQuery
	 * @return
	 */
	@Service(functionId = "99714")
	@Validate({ ValidGroupB.class, Default.class })
	public List<AdjunctDTO> userApplyAdjunct(AdjunctQuery adjunctQuery);

	/**
	 * 更新公众号信息
	 * 
	 * @param officialParamQuery
	 */
	@Service(functionId = "99711")
	@Validate({ ValidGroupB.class, Default.class })
	public ReturnDTO updateOfficial(OfficialParamQuery officialParamQuery);

	/**
	 * 查询公众号信息
	 * 
	 * @param officialAccountQuery
	 * @return
	 */
	@Service(functionId = "99707")
	@Validate()
	public OfficialAccountPageDTO getOfficialList(OfficialAccountQuery officialAccountQuery);

	/**
	 * 修改官方自动回复内容
	 * 
	 * @param officialParamQuery
	 * @return
	 */
	@Service(functionId = "99312")
	@Validate(value = { ValidGroupB.class })
	public ReturnDTO updateOfficialAutoReply(OfficialParamQuery officialParamQuery);

	/**
	 * 根据官方账号上传附件
	 * 
	 * @param adjunctQuery
	 * @return
	 */
	@Service(functionId = "99314")
	@Validate(value = { ValidGroupC.class, Default.class })
	public List<AdjunctDTO> officialApplyAdjunct(AdjunctQuery adjunctQuery);

}
