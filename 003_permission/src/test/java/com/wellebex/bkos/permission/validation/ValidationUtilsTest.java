/*
 * Checks ValidationUtils.isVaild against the constraints on the RoleQuery parameter of
 * IPermissionService.getRoleList, feeding it one-row datasets built by roleQuery.
 */
package com.wellebex.bkos.permission.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.bkos.base.MessageDTO;
import com.wellebex.bkos.permission.interfaces.IPermissionService;
import com.wellebex.bkos.permission.query.RoleQuery;
import com.wellebex.jres.common.share.dataset.DatasetService;
import com.wellebex.jres.interfaces.share.dataset.IDataset;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

public class ValidationUtilsTest {

	/**
	 * Builds a dataset with one row that holds query_key and role_id, the two fields the
	 * constraints of RoleQuery are tested on.
	 */
	private static IDataset roleQuery(String queryKey, int roleId) {
		IDataset dataset = DatasetService.getDefaultInstance().getDataset();
		dataset.addColumn("query_key", 83);
		dataset.addColumn("role_id", 73);
		dataset.appendRow();
		dataset.updateString("query_key", queryKey);
		dataset.updateInt("role_id", roleId);
		return dataset;
	}

	/** 按接口方法的@Validate校验dataset转成的参数，@Length、@Max不符则失败 */
	@Test
	public void validatesTheDatasetAgainstTheMethodParameter() throws Exception {
		// isVaild takes the toString form of the method, with its full signature, as its path
		// argument.
		String path = IPermissionService.class.getMethod("getRoleList", RoleQuery.class).toString();
		assertTrue(ValidationUtils.isVaild(path, roleQuery("admin", 3)).isSuccess());
		// A query_key of 51 characters breaks the length limit while five characters pass; a
		// failure carries the generic validation message, not a field name.
		MessageDTO tooLong = ValidationUtils.isVaild(path, roleQuery(StringUtils.repeat("a", 51), 3));
		assertFalse(tooLong.isSuccess());
		assertEquals("参数校验失败", tooLong.getMessage());
		// A role_id of 8 breaks the upper bound while 3 passes.
		assertFalse(ValidationUtils.isVaild(path, roleQuery("admin", 8)).isSuccess());
	}
}
