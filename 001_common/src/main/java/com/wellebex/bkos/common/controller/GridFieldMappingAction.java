/*
 * Returns the column-to-field mapping list held by GridFieldMappingCache as JSON. It passes the
 * request through to the cache and neither filters nor changes the result.
 */
package com.wellebex.bkos.common.controller;

import com.wellebex.bkos.common.dto.GridFieldMappingDTO;
import com.wellebex.bkos.common.services.GridFieldMappingCache;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 类描述：列和字段的映射
 * 
 */
@Controller
@RequestMapping(value = "/common/gridfieldmapping")
public class GridFieldMappingAction extends BaseAction {

	@Autowired
	private GridFieldMappingCache mappingCache;

	/**
	 * 获取列和字段的映射信息
	 */
	@RequestMapping(value = "/getGridFieldMappingList.json")
	@ResponseBody
	public List<GridFieldMappingDTO> getGridFieldMappingList(HttpServletRequest request) {
		// Unlike the other actions in this package, this endpoint carries no @Operation
		// annotation.
		return mappingCache.getFieldMappingList(request);
	}
}
