/*
 * One region in a region tree, linked upward through the ID of its parent region. The IDs are
 * Integer wrappers, so a region whose parent was never set reads null.
 */
package com.wellebex.bkos.common.dto;

import com.wellebex.bkos.base.BaseDTO;

public class RegioninfoDTO extends BaseDTO {

	/**
	 * 地区ID
	 */
	private Integer regionId;

	/**
	 * 地区名称
	 */
	private String regionName;

	/**
	 * 上级地区ID
	 */
	private Integer parentRegionId;

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public Integer getParentRegionId() {
		return parentRegionId;
	}

	public void setParentRegionId(Integer parentRegionId) {
		this.parentRegionId = parentRegionId;
	}

}
