/*
 * Ties online-user records to the container lifecycle. Destroying a session logs out the user for
 * that session id, and stopping the web application shuts down OnlineUser and then the shared
 * Redis template.
 */
package com.wellebex.bkos.permission.listener;

import com.common.cache.redis.JedisTemplate;
import com.wellebex.bkos.permission.services.OnlineUser;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OnlineUserListener implements HttpSessionListener,
		ServletContextListener {

	private static final Logger logger = LoggerFactory
			.getLogger(OnlineUserListener.class);

	@Override
	public void sessionCreated(HttpSessionEvent se) {
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent se) {
		// Visitor logins in AuthInterceptor are stored under this same session id, so visitor
		// entries are removed here too.
		OnlineUser.userLogout(se.getSession().getId());
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		OnlineUser.shutdown();
		System.out.println("OnlineUser.shutdown() after");
		JedisTemplate.getInstance().destory();
		System.out.println("JedisTemplate.getInstance().destory() after");
	}


}
