/*
 * Lazily loads the grid field mappings returned for an empty PubGridQuery into a static list
 * shared by all instances. getFieldMappingList loads under a static lock whenever the list is null
 * or empty. clearCache empties that same list in place, so the next read queries IPubGridService
 * again.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.common.dto.GridFieldMappingDTO;
import com.wellebex.bkos.common.interfaces.IPubGridService;
import com.wellebex.bkos.common.query.PubGridQuery;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GridFieldMappingCache {
	
	private static Object _lockObj = new Object();
		
	private static List<GridFieldMappingDTO> cacheList;
	
	@Autowired
	private IPubGridService pubGridService;
	
	public List<GridFieldMappingDTO> getFieldMappingList(HttpServletRequest request){
		synchronized(_lockObj){
			if(cacheList == null || cacheList.isEmpty()){
	    		PubGridQuery pubGridQuery = new PubGridQuery();
				cacheList = pubGridService.queryGridFieldMapping(pubGridQuery);
			}
		}
		return cacheList;
	}
	
	public void clearCache(){
		if(cacheList!=null){
			cacheList.clear();
		}
	}
    
    
    
}
