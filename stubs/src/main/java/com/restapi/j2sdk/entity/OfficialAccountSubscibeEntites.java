/* Stand-in for the official-account SDK com.restapi.j2sdk (outside code not to be had here): an entity of its HTTP API. */
package com.restapi.j2sdk.entity;

import java.util.List;

public class OfficialAccountSubscibeEntites {

	/**
	 * 订阅用户
	 */
	private List<OfficialAccountSubscibeEntity> subscibes;

	/**
	 * 总数
	 */
	private Integer total;

	public List<OfficialAccountSubscibeEntity> getSubscibes() {
		return subscibes;
	}

	public void setSubscibes(List<OfficialAccountSubscibeEntity> subscibes) {
		this.subscibes = subscibes;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

}
