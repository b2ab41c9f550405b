/*
 * Does its only work at shutdown: it fetches the MessageSender bean from the Spring context and
 * removes its XMPP component when the web application stops. Startup only logs.
 */
package com.wellebex.bkos.common.services.im;

import com.wellebex.bkos.util.SpringUtil;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmpp.component.ComponentException;

public class MessageSenderServletContextListener implements
		ServletContextListener {
	
	private static final Logger logger = LoggerFactory.getLogger(MessageSenderServletContextListener.class);

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		logger.debug("contextInitialized is run.");
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		logger.debug("contextDestroyed is run.");
		MessageSender msgSender = SpringUtil.getBean(MessageSender.class);

		try {
			msgSender.shutdown();
			logger.debug("MessageSender is shutdown.");
		} catch (ComponentException e) {
			// Only the message is logged, and context shutdown continues.
			logger.error(e.getMessage());
		}
	}
}
