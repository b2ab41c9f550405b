/*
 * Empty query adding only a serialVersionUID to BaseQuery's paging fields.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;

/**
 * 按唯一标识查找用户的查询条件
 */
public class UserOnlyQuery extends BaseQuery {

	private static final long serialVersionUID = 1L;

}
