/*
 * Keeps two static maps built from IPubGridService with layout type 1: grids keyed by grid id, and
 * each grid's field list keyed by the same id. Each getter builds its map into a local HashMap and
 * only then assigns the volatile field, so a reader sees either null or a complete map. refresh
 * sets both fields to null, and the next getter call rebuilds. The service is passed in on each
 * call, since the class holds no instance state.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.common.dto.PubGridDTO;
import com.wellebex.bkos.common.dto.PubGridFieldDTO;
import com.wellebex.bkos.common.interfaces.IPubGridService;
import com.wellebex.bkos.common.query.PubGridQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class PubGridCache {
	
	private static volatile Map<Integer, PubGridDTO> _opGridMap = null;
	private static volatile Map<Integer, List<PubGridFieldDTO>> _opGridFieldMap = null;
	
	private static void setGridCache(IPubGridService iPubGridService,
									 HttpServletRequest request){
		PubGridQuery pubGridQuery = new PubGridQuery();
		pubGridQuery.setLayoutType(1);
		List<PubGridDTO> list = null;
		try {
			list = iPubGridService.queryGrid(pubGridQuery);
		} catch (Exception e) {e.printStackTrace(); throw e;}
		Map<Integer, PubGridDTO> gridMap = new HashMap<Integer, PubGridDTO>();
		for(PubGridDTO gridDTO:list){
			Integer gridId = gridDTO.getGridId();
			// A later grid with the same id replaces an earlier one.
			gridMap.put(gridId, gridDTO);
		}
		// 填充完整后再发布
		_opGridMap = gridMap;
	}
	
	private static void setGridFieldCache(IPubGridService iPubGridService,
			  							  HttpServletRequest request){
		Map<Integer, List<PubGridFieldDTO>> gridFieldMap = new HashMap<Integer, List<PubGridFieldDTO>>();
		PubGridQuery pubGridQuery = new PubGridQuery();
		pubGridQuery.setLayoutType(1);
		List<PubGridFieldDTO> list = iPubGridService.queryGridField(pubGridQuery);
		for(PubGridFieldDTO pubGridFieldDTO : list){
			// Fields keep the order the service returned them in within each grid's list.
			int gridId = pubGridFieldDTO.getGridId();
			if(gridFieldMap.containsKey(gridId)){
				gridFieldMap.get(gridId).add(pubGridFieldDTO);
			}else{
				List<PubGridFieldDTO> gridFieldList = new ArrayList<PubGridFieldDTO>();
				gridFieldList.add(pubGridFieldDTO);
				gridFieldMap.put(gridId, gridFieldList);
			}
		}
		// 填充完整后再发布
		_opGridFieldMap = gridFieldMap;
	}
	
	/**
	 * Only clears the two fields; each getter sees null on its next call and rebuilds its map.
	 */
	public static void refresh(IPubGridService iPubGridService){
		_opGridMap = null;
		_opGridFieldMap = null;
	}
	
	public static Map<Integer, PubGridDTO> getGridCache(IPubGridService iPubGridService,
														HttpServletRequest request){
		if(_opGridMap == null){
			setGridCache(iPubGridService, request);
		}
		return _opGridMap;
	}
	
	public static Map<Integer, List<PubGridFieldDTO>> getGridFieldCache(IPubGridService iPubGridService,
																		HttpServletRequest request){
		// Unlike getGridCache, an empty field map also triggers a rebuild, so when no fields exist
		// every call queries again.
		if((_opGridFieldMap == null) || (_opGridFieldMap.size() == 0)){
			setGridFieldCache(iPubGridService, request);
		}
		return _opGridFieldMap;
	}
}
