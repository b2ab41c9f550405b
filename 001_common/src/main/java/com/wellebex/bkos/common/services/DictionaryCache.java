/*
 * Lazily loads system dictionary entries through IPublicService into a static list shared by every
 * instance and filters that list by entry number on demand. getDictionaryList loads under a static
 * lock when the list is null or empty. clearCache empties the list in place so the next read
 * reloads it. selectDictionaryList goes through getDictionaryList, so it loads first when needed.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.common.dto.SysDictionaryDTO;
import com.wellebex.bkos.common.interfaces.IPublicService;
import com.wellebex.bkos.common.query.DictQuery;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictionaryCache {
	
	private static Object _lockObj = new Object();
		
	private static List<SysDictionaryDTO> cacheList;
	
	@Autowired
	private IPublicService publicService;
	
	public List<SysDictionaryDTO> getDictionaryList(HttpServletRequest request){
		synchronized(_lockObj){
			if(cacheList == null || cacheList.isEmpty()){
	    		DictQuery dictQuery = new DictQuery();
				cacheList = publicService.querySysDictionary(dictQuery);
			}
		}
		return cacheList;
	}
	
	public void clearCache(){
		if(cacheList!=null){
			cacheList.clear();
		}
	}
	
    public List<SysDictionaryDTO> selectDictionaryList(Integer dictNo,HttpServletRequest request){
    	List<SysDictionaryDTO> filterList = new ArrayList<SysDictionaryDTO>();
    	List<SysDictionaryDTO>  list = getDictionaryList(request);    	
    	for(SysDictionaryDTO item :list){
    		// Matches with equals, so a null dictNo matches no item whose entry is set.
    		if(item.getDictEntry().equals(dictNo)){
    			filterList.add(item);
    		}
    	}
    	return filterList;    	
    }
}
