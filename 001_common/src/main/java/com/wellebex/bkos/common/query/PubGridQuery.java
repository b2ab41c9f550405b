/*
 * Paged query from BaseQuery with an Integer layoutType filter that stays null when not set.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.base.BaseQuery;

public class PubGridQuery extends BaseQuery {

	/**
	 * 配置类型
	 */
	private Integer layoutType;

	public Integer getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(Integer layoutType) {
		this.layoutType = layoutType;
	}

}
