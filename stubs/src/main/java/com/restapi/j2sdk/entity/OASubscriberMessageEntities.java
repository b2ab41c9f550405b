/* Stand-in for the official-account SDK com.restapi.j2sdk (outside code not to be had here): an entity of its HTTP API. */
package com.restapi.j2sdk.entity;

import java.util.List;

public class OASubscriberMessageEntities {

	/**
	 * 消息
	 */
	private List<OASubscriberMessageEntity> messages;

	/**
	 * 总数
	 */
	private Integer total;

	public List<OASubscriberMessageEntity> getMessages() {
		return messages;
	}

	public void setMessages(List<OASubscriberMessageEntity> messages) {
		this.messages = messages;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

}
