/*
 * Request interceptor that guards every request. It publishes the version and title as request
 * attributes and calls the online-status check. A session without a login gets a visitor token,
 * then the referer and signature checks run. Unless OnlyVisitorRights holds for the path, a path
 * with rights entries must match one of the token's role rights; a path without entries must be
 * whitelisted or it is forwarded to the 404 page. On success the token goes into a thread-local
 * that afterCompletion clears.
 */
package com.wellebex.bkos.permission.interceptor;

import com.wellebex.bkos.permission.dto.RoleRight;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.interceptor.authhandler.INoRightHandler;
import com.wellebex.bkos.permission.services.ConfigHelper;
import com.wellebex.bkos.permission.services.OnlineUser;
import com.wellebex.bkos.permission.services.PermissionCache;
import com.wellebex.bkos.permission.typedefine.SystemType;
import com.wellebex.bkos.permission.typedefine.Terminal;
import com.wellebex.bkos.permission.util.CSRFUtil;
import com.wellebex.bkos.permission.util.SignUtil;
import com.wellebex.bkos.permission.util.UserTokenThreadLocalUtil;
import com.wellebex.bkos.permission.util.WhiteListUtil;
import com.wellebex.jresplus.common.util.StringUtil;
import com.wellebex.jresplus.web.adapter.HandlerInterceptorAdapter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class AuthInterceptor extends HandlerInterceptorAdapter {

	private static final Logger logger = LoggerFactory
			.getLogger(AuthInterceptor.class);

	@Autowired
	private ConfigHelper configHelper;

	@Autowired
	private PermissionCache permCache;

	@Value("${extranet.host}")
	private String extranetHost;

	@Value("${extranet.flag}")
	private boolean extranetflag;

	@Override
	public boolean preHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler) throws Exception {
		// A missing build version, or the literal unresolved placeholder text, becomes an empty
		// string so pages never show the placeholder.
		if (configHelper.getBuildVersion() == null || "${prefix.committedRevision}".equals(configHelper.getBuildVersion())) {
			configHelper.setBuildVersion("");
		}
		request.setAttribute("sysVersion", configHelper.getBuildVersion());
		request.setAttribute("menuName", configHelper.getSysTitle());
		String servletPath = request.getServletPath();
		// Timeout in milliseconds: the configured seconds in no-session mode, otherwise the
		// session's max inactive interval. For example, 1800 seconds gives 1,800,000 ms; 1000L
		// keeps the product in long arithmetic.
		Long timeOut = configHelper.getNosession() ? configHelper.getTimeOut() * 1000L
				: request.getSession().getMaxInactiveInterval() * 1000L;
		OnlineUser.checkOnlineStatus(request, servletPath, timeOut);
		// The 404 page passes without any rights, whitelist or signature check, so the forwards
		// below can always reach it.
		if (servletPath.contains("/404.htm")) {
			return super.preHandle(request, response, handler);
		}
		boolean hasRight = false;
		UserTokenDTO userTokenDto = OnlineUser.getOnlineUserToken(request);
		// The visitor call always returns a token, so the rights check below never sees a missing
		// login as null.
		if (userTokenDto == null) {
			// 游客请求，为相同session分配一个固定的token，便于验证
			userTokenDto = this.visitor(request, response, servletPath, timeOut);
		}
		 // 网关认证功能
		 if(extranetflag){
			 // 检查referre
			 String referer=request.getHeader("referer");
			 
			 // 检查地址
			 if(referer!=null && !(CSRFUtil.validCsrfAddress(extranetHost, referer))){
				 // Reached only when a referer is present and fails CSRFUtil's check against
				 // extranetHost; a request with no referer passes.
				 request.getRequestDispatcher("/404.htm").forward(request,
							response);
					return false;
			 }
			 
		 }
		// Signatures are checked only for requests carrying an Authorization header, and a failure
		// ends the request with status 400.
		if (StringUtils.isNotEmpty(request.getHeader("Authorization"))){
			// 参数签名
			 if(!SignUtil.doCheck(request)){
				 response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				 return false;
			 }
		 }
		
		if (!permCache.OnlyVisitorRights(servletPath)) {
			if (permCache.checkIsHasRights(servletPath)) {
				hasRight = this.checkHasRight(userTokenDto, servletPath);
				if (!hasRight) {
					//有扩展的处理类型，循环进行扩展的处理
					List<INoRightHandler> authHandlers = AuthHandlerManager.getAuthHandlers();
					// The first handler that returns false stops the loop. The request is refused
					// either way, so a handler can shape the response but cannot grant access.
					for(INoRightHandler authHandler : authHandlers) {
						if (!authHandler.doHandle(request, response, handler)) {
							return false;
						}
					}
					//无权限，拒绝请求
					return false;
				}
			}else {
				//校验白名单
				if(!WhiteListUtil.checkIsWhiteList(servletPath)){
					response.setStatus(HttpServletResponse.SC_NOT_FOUND);
					request.getRequestDispatcher("/404.htm").forward(request,
							response);
					return false;
				}
			}
		}
		// Set only once all checks pass; afterCompletion removes it so a reused worker thread does
		// not carry this token into another request.
		UserTokenThreadLocalUtil.set(userTokenDto);
		return true;
	}

	/**
	 * 验证登录用户是否有权限
	 * 
	 * @param userTokenDto
	 * @param url
	 * @return
	 */
	private Boolean checkHasRight(UserTokenDTO userTokenDto, String url) {
		List<RoleRight> roleRights = null;
		if (userTokenDto == null) {
			return false;
		}
		if (userTokenDto != null) {
			roleRights = permCache.getRoleRight(userTokenDto.getRoleId(),
					userTokenDto.getRoleIdList());
		}

		if (roleRights != null) {
			for (RoleRight rr : roleRights) {
				if (StringUtil.isEmpty(rr.getUrl())){
					continue;
				}
				// The module subtype prefixed to the URL must equal the servlet path exactly. For
				// example, "/admin" plus "/user/list.htm" matches only "/admin/user/list.htm".
				// Rights with an empty URL are skipped.
				String rrUrl = rr.getModuleSubType() + rr.getUrl();
				if (rrUrl.equals(url)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 游客请求
	 * 
	 * @param request
	 * @param response
	 */
	private UserTokenDTO visitor(HttpServletRequest request,
			HttpServletResponse response, String servletPath, Long timeOut) {
		// Checks the session again before building a guest token with user id -1 and role 4,
		// stored under the session id.
		UserTokenDTO token = OnlineUser.getOnlineUserToken(request);
		if (token == null) {
			// 游客请求，为相同session分配一个固定的token，便于验证
			token = new UserTokenDTO();
			token.setUserTel("");
			token.setUserId(-1);
			token.setUserRealName("游客");
			token.setUserCompany("");			
			token.setRoleId(4);
			token.setRoleIdList("");
			token.setType(SystemType.SYS_QUOTE.getValue());
			try {
				OnlineUser.userLogin_v1(request.getSession().getId(),
						Terminal.WEB.getValue(), token, request, timeOut);
			} catch (Exception e) {
				// A failed registration is only logged; the guest token is still returned, so this
				// request goes on as a visitor.
				logger.error("visitor login error!", e);
			}
		}
		return token;

	}
	
	/**
	 * Clears the thread-local token set at the end of preHandle.
	 */
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex){
		UserTokenThreadLocalUtil.remover();
	}
}
