/* Stand-in for the official-account SDK com.restapi.j2sdk (outside code not to be had here): an entity of its HTTP API. */
package com.restapi.j2sdk.entity;

public class OASubscriberMessageEntity {

	/**
	 * 发送者
	 */
	private String fromId;

	/**
	 * 接收的公众号
	 */
	private String toId;

	/**
	 * 消息内容
	 */
	private String body;

	/**
	 * 发送时间
	 */
	private String pubDate;

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

}
