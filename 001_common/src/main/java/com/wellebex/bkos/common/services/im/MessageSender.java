/*
 * Sends XMPP messages to an Openfire server through a whack external component that is built
 * lazily on the first send. The manager and component fields are shared by all callers. Creation
 * runs under a class-level lock so concurrent first sends build one manager, and a failed
 * registration leaves the manager null so a later send retries. Group chat messages are wrapped in
 * a join and a leave presence. shutdown unregisters the component when the web application stops.
 */
package com.wellebex.bkos.common.services.im;

import com.wellebex.bkos.permission.services.ConfigHelper;

import org.jivesoftware.whack.ExternalComponentManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.xmpp.component.ComponentException;
import org.xmpp.packet.Message;
import org.xmpp.packet.Presence;

/**
 * 消息发送者
 */
@Service
public class MessageSender {
	
	private static final Logger logger = LoggerFactory.getLogger(MessageSender.class);

	/**
	 * Used as the key for the secret, the multiple-connection setting, addComponent and
	 * removeComponent, so all four must use the same value.
	 */
	public static final String SENDER_NAME = "MessageSender";
	
	@Autowired
	private ConfigHelper configHelper;

	private ExternalComponentManager manager;
	
	private MessageSenderComponent msc;

	/**
	 * 创建外部组件管理器并注册发送组件
	 */
	private void CreateMessageSender() {

		this.manager = new ExternalComponentManager(configHelper.getOpenfireHost(), configHelper.getOpenfireExternalCompPort()); //openfire服务器地址和外部组件端口
        this.manager.setSecretKey(SENDER_NAME, configHelper.getOpenfirePwd());
        this.manager.setMultipleAllowed(SENDER_NAME, true);
        try {
            msc = new MessageSenderComponent("senderComponent", this.manager.getServerName());
            this.manager.addComponent(SENDER_NAME, msc);
        } catch (ComponentException e) {
        	logger.error("CreateMessageSender error.", e);
        	// 注册失败，下次发送时重新创建
        	this.manager = null;
        }
	}

	/**
	 * 发送消息
	 * @param msg
	 * @return
	 */
	public boolean sendMessage(Message msg) {
		
		synchronized(MessageSender.class) {
			if(manager == null) {
				CreateMessageSender();
			}

		}

		try {

			if(msg.getType().equals(Message.Type.groupchat)) {
				String username = msg.getFrom().getNode();//用户名
				String fromjid = msg.getFrom().toBareJID();//自己
				String tojid = msg.getTo().toBareJID();//对方
				//登录房间
				Presence joinRoom 			= new Presence();
				joinRoom.setTo(tojid + "/" + username);
				joinRoom.setFrom(fromjid + "/" + username);
				manager.sendPacket(msc, joinRoom);
				//发送消息
				msg.setFrom(fromjid + "/" + username);
				manager.sendPacket(msc, msg);
				//退出房间
				joinRoom.setType(Presence.Type.unavailable);
				manager.sendPacket(msc, joinRoom);
			} else {
				//发送消息
				manager.sendPacket(msc, msg);
			}

		} catch (Exception e) {
			// Any exception during sending is logged and reported as false instead of being
			// thrown.
			logger.error("sendMessage is error.", e);
			return false;
		}

		return true;
	}

	/**
	 * 关闭Component组件
	 */
	public void shutdown() throws ComponentException {
		if(manager != null) {
			manager.removeComponent(SENDER_NAME);
		}
	}

}
