/*
 * Base class for web tests that load the full Spring context from bkos-context.xml and drive it
 * through MockMvc, so requests pass the configured interceptors. Before each test the context path
 * of the mock servlet context is set to /bkos-admin and a fresh MockMvc is built. Subclasses call
 * get to make requests shaped like those a deployed servlet would receive.
 */
package com.wellebex.bkos;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * 通过005_web的Spring配置（bkos-context.xml）和其拦截器发请求，上下文路径/bkos-admin
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:bkos-context.xml")
public abstract class WebTestBase {

	@Autowired
	protected WebApplicationContext wac;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		((MockServletContext) wac.getServletContext()).setContextPath("/bkos-admin");
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	/** 与*.htm、*.json的DispatcherServlet映射一样，servletPath为完整路径；新session超时1800秒 */
	protected MockHttpServletRequestBuilder get(String url) {
		// The query string is cut off for servletPath only, while the request URI keeps it; for
		// example /a.json?x=1 gives servletPath /a.json.
		String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
		// Each request gets a new session of its own, so no login or session attribute carries
		// over between calls.
		MockHttpSession session = new MockHttpSession(wac.getServletContext());
		session.setMaxInactiveInterval(1800);
		return MockMvcRequestBuilders.get("/bkos-admin" + url).contextPath("/bkos-admin").servletPath(path)
				.session(session);
	}
}
