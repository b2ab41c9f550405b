/*
 * Minimal whack component that supplies only the name passed to its constructor and a fixed
 * description; MessageSender registers it and sends packets through it.
 */
package com.wellebex.bkos.common.services.im;

import org.xmpp.component.AbstractComponent;

/**
 * 消息发送Component组件
 *
 */
public class MessageSenderComponent extends AbstractComponent {
	
	private String name;

	public MessageSenderComponent(String name, String serverDomain) {

		this.name = name;
	}
	
	@Override
	public String getDescription() {
		return "IM消息发送组件，提供给WEB系统使用";
	}

	@Override
	public String getName() {

		return name;
	}
}
