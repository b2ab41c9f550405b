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
	
	private static Map<Integer, PubGridDTO> _opGridMap = null;
	private static Map<Integer, List<PubGridFieldDTO>> _opGridFieldMap = null;
	
	private static void setGridCache(IPubGridService iPubGridService,
									 HttpServletRequest request){
		PubGridQuery pubGridQuery = new PubGridQuery();
		pubGridQuery.setLayoutType(1);
		List<PubGridDTO> list = null;
		try {
			list = iPubGridService.queryGrid(pubGridQuery);
		} catch (Exception e) {e.printStackTrace();}
		_opGridMap = new HashMap<Integer, PubGridDTO>();
		for(PubGridDTO gridDTO:list){
			Integer gridId = gridDTO.getGridId();
			_opGridMap.put(gridId, gridDTO);
		}
	}
	
	private static void setGridFieldCache(IPubGridService iPubGridService,
			  							  HttpServletRequest request){
		_opGridFieldMap = new HashMap<Integer, List<PubGridFieldDTO>>();
		PubGridQuery pubGridQuery = new PubGridQuery();
		pubGridQuery.setLayoutType(1);
		List<PubGridFieldDTO> list = iPubGridService.queryGridField(pubGridQuery);
		for(PubGridFieldDTO pubGridFieldDTO : list){
			int gridId = pubGridFieldDTO.getGridId();
			if(_opGridFieldMap.containsKey(gridId)){
				_opGridFieldMap.get(gridId).add(pubGridFieldDTO);
			}else{
				List<PubGridFieldDTO> gridFieldList = new ArrayList<PubGridFieldDTO>();
				gridFieldList.add(pubGridFieldDTO);
				_opGridFieldMap.put(gridId, gridFieldList);
			}
		}
	}
	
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
		if((_opGridFieldMap == null) || (_opGridFieldMap.size() == 0)){
			setGridFieldCache(iPubGridService, request);
		}
		return _opGridFieldMap;
	}
}
