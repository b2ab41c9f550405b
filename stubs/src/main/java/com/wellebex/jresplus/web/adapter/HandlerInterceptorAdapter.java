/* Stand-in for the JRES framework's interceptor adapter: hands on to Spring's. */
package com.wellebex.jresplus.web.adapter;

@SuppressWarnings("deprecation")
public abstract class HandlerInterceptorAdapter extends org.springframework.web.servlet.handler.HandlerInterceptorAdapter {
}
