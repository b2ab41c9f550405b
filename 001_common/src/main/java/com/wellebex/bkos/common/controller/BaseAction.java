/*
 * Gives controllers that extend it shared helpers. These read the logged-in user's token from the
 * request, pull an error message out of a response string, and put grid column definitions into a
 * Spring ModelMap. setGridField first asks the overridable getOpGrid hook. When that returns null,
 * as it does here, it builds the columns from the public grid caches loaded through the injected
 * service.
 */
package com.wellebex.bkos.common.controller;

import com.alibaba.fastjson.JSONArray;
import com.wellebex.bkos.common.dto.JcOpGridDTO;
import com.wellebex.bkos.common.dto.JcOpGridFieldDTO;
import com.wellebex.bkos.common.dto.PubGridDTO;
import com.wellebex.bkos.common.dto.PubGridFieldDTO;
import com.wellebex.bkos.common.interfaces.IPubGridService;
import com.wellebex.bkos.common.services.PubGridCache;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.services.OnlineUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;

/**
 * controller的基类，存放一些通用的处理逻辑，如getUserToken
 * 
 */
public class BaseAction {
	@Autowired
	private IPubGridService iPubGridService;
	
	/**
	 * 获取当前登录用户的Token信息
	 */
	protected UserTokenDTO getUserToken(HttpServletRequest request) {
		//获得当前在线用户信息
		return OnlineUser.getOnlineUserToken(request);
	}
	
	/**
	 * 获取当前用户的id
	 */
	protected Integer getUserId(HttpServletRequest request) throws Exception {
		//获得当前在线用户信息
		UserTokenDTO token = getUserToken(request);
		// A missing token means no online user for this request, so both the id and the number
		// getters throw a plain Exception instead of returning null.
		if(token == null){
			throw new Exception("illegal user.");
		}
		return token.getUserId();
	}
	/**
	 * 获取当前用户的编号
	 */
	protected String getUserNo(HttpServletRequest request) throws Exception {
		//获得当前在线用户信息
		UserTokenDTO token = getUserToken(request);
		if(token == null){
			throw new Exception("illegal user.");
		}
		return token.getUserNo();
	}
	

	
	/**
	 * 从返回信息中截取error_info对应的错误信息
	 */
	protected String checkErrorInfo(String str){
		String errorInfo = "";
		if(StringUtils.isNotBlank(str)){
			int i = str.indexOf("error_info"); 
			// Only a match after position 0 is read, so a string that starts with error_info gives
			// an empty result. Reading starts 11 characters past the match, which skips the
			// ten-letter key and one separator. Example: for {error_info:disk full,code:3}, i is 1
			// and the comma is at 21, so the result is disk full.
			if(i>0){
				int ii = str.indexOf(",",i);
				// If no comma follows (indexOf gives -1), or the comma lies inside the skipped
				// span, the rest of the string is taken.
				if(ii > i+11){
					errorInfo = str.substring(i+11, ii);  //截取到错误信息
				}else{
					errorInfo = str.substring(i+11, str.length());
				}
				
			}
			errorInfo = errorInfo.replace("[0]", "");
		}
		return errorInfo;
	}

	/**
	 * 设置grid中field的信息
	 * 
	 */
	protected void setGridField(String gridKey,int gridId,String listKey,ModelMap model,HttpServletRequest request){
		JcOpGridDTO jcOpGridDTO=this.getOpGrid(request, gridId);
		// Both caches are keyed by grid id. The entries for gridId must exist when the fallback
		// below runs, because they are dereferenced directly.
		Map<Integer,List<PubGridFieldDTO>> pubGridFieldMap = PubGridCache.getGridFieldCache(iPubGridService, request);
		Map<Integer,PubGridDTO> pubOpGridMap = PubGridCache.getGridCache(iPubGridService, request);
		
		PubGridDTO pubGridDTO = pubOpGridMap.get(gridId);
		List<PubGridFieldDTO> pubGridFieldList = pubGridFieldMap.get(gridId);
		// Every text property is trimmed while it is copied, so the cached field values must be
		// non-null.
		if(jcOpGridDTO == null){  //如果获取不到grid信息，则使用公共grid缓存中的字段
			List<JcOpGridFieldDTO> list = new ArrayList<JcOpGridFieldDTO>();
			for(PubGridFieldDTO pubGridFieldDTO : pubGridFieldList){
				JcOpGridFieldDTO jcOpGridFieldDTO = new JcOpGridFieldDTO();
				jcOpGridFieldDTO.setGridId(pubGridFieldDTO.getGridId());
				jcOpGridFieldDTO.setFieldName(pubGridFieldDTO.getFieldName().trim()); //设置名称
				jcOpGridFieldDTO.setDictNo(pubGridFieldDTO.getDictNo());
				jcOpGridFieldDTO.setDisplayOrder(pubGridFieldDTO.getDisplayOrder());
				jcOpGridFieldDTO.setFieldCaption(pubGridFieldDTO.getFieldCaption().trim()); //设置标识
				jcOpGridFieldDTO.setFieldType(pubGridFieldDTO.getFieldType().trim());
				jcOpGridFieldDTO.setPrintFlag(pubGridFieldDTO.getPrintFlag().trim());
				jcOpGridFieldDTO.setVisibleFlag(pubGridFieldDTO.getVisibleFlag().trim());
				jcOpGridFieldDTO.setWidth(pubGridFieldDTO.getWidth());
				jcOpGridFieldDTO.setAlign(pubGridFieldDTO.getAlign().trim());
				jcOpGridFieldDTO.setHeaderStyle(pubGridFieldDTO.getHeaderStyle().trim());
				jcOpGridFieldDTO.setSort(pubGridFieldDTO.getSortType().trim());
				list.add(jcOpGridFieldDTO);
			}
			// With the two-argument overload these keys become gridId_leftFixedCols, gridId and
			// list; the columns are stored as a fastjson array.
			model.put(gridKey+"_leftFixedCols", pubGridDTO.getLeftFixedCols());
			model.put(gridKey,gridId);
			model.put(listKey, JSONArray.toJSON(list));
		}
	}
	
	/**
	 * 设置grid中field的信息
	 * 
	 */
	protected void setGridField(int gridId,ModelMap model,HttpServletRequest request) {
		setGridField("gridId", gridId, "list", model, request);
	}
	
	/**
	 * 获得配置过的grid信息，默认没有配置，返回null
	 */
	protected JcOpGridDTO getOpGrid(HttpServletRequest request,int gridId) {
		// Hook for subclasses. Any non-null return makes setGridField leave the model untouched.
		return null;
	}


}
