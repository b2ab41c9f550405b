/*
 * Builds and holds a two-level region tree: each top-level region (parent id -1) carries its
 * direct child regions. getArea fills a static list under a shared lock using selectAreaByParent,
 * which fetches the full region list from IPublicService and keeps the entries whose parent id
 * matches. getNameFromArea searches whatever has been built, and clearCache empties the list so
 * the next getArea call rebuilds it. Because the list is static, every instance of the bean shares
 * it.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.common.dto.ChildrenDTO;
import com.wellebex.bkos.common.dto.ParentDTO;
import com.wellebex.bkos.common.dto.RegioninfoDTO;
import com.wellebex.bkos.common.interfaces.IPublicService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AreaCache {
	
	/**
	 * Static lock shared by all instances; it guards the check-and-build step in getArea.
	 */
	private static Object _lockObj = new Object();
		
	private static List<ParentDTO> areaCacheList;
	
	@Autowired
	private IPublicService publicService;
		
	public List<ParentDTO> getArea(HttpServletRequest request){
		synchronized(_lockObj){
			// An empty list counts as unbuilt, so after clearCache the next call rebuilds. If the
			// service yields no top-level regions, every call queries again.
			if(areaCacheList == null || areaCacheList.isEmpty()){
				areaCacheList = new ArrayList<ParentDTO>();

	    		// Each selectAreaByParent call re-queries the full region list, so one build makes
	    		// one query per top-level region plus one. With 3 top-level regions, that is 4
	    		// queries.
	    		List<RegioninfoDTO> oneList =  selectAreaByParent(-1,request);
	    		for(RegioninfoDTO one : oneList){
	    			List<RegioninfoDTO> twoList = selectAreaByParent(one.getRegionId(),request);
	    			List<ChildrenDTO> childrenList = new ArrayList<ChildrenDTO>();
	    			for(RegioninfoDTO two : twoList){
	    				ChildrenDTO child = new ChildrenDTO();
	    				child.setId(two.getRegionId().toString());
	    				child.setName(two.getRegionName());
	    				childrenList.add(child);
	    			}
	    			ParentDTO parent = new ParentDTO();
	    			parent.setId(one.getRegionId().toString());
	    			parent.setName(one.getRegionName());
	    			parent.setItems(childrenList);
	    			areaCacheList.add(parent);
	    		}
			}
		}
		return areaCacheList;
	}
	
	
	
	/**
	 * Returns the parent name and child name joined by "-" when both ids match. Otherwise it
	 * returns the empty string, including when the list is null or empty. It reads the list
	 * without the lock and never builds it, so it finds nothing until getArea has run.
	 */
	public String getNameFromArea(String parentId,String childId){
		String ret = "";
		if(null != areaCacheList){
			LOOKUP:
			for(ParentDTO parentDTO:areaCacheList){
				if(parentId.equals(parentDTO.getId())){
					List<ChildrenDTO> clist = parentDTO.getItems();
					for(ChildrenDTO childrenDTO:clist){
						if(childId.equals(childrenDTO.getId())){
							ret = parentDTO.getName() + "-" +childrenDTO.getName();
							break LOOKUP;
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Empties the shared list in place, so a caller still holding the list returned by getArea
	 * sees it emptied too.
	 */
	public void clearCache(){
		if(areaCacheList!=null){
			areaCacheList.clear();
		}
	}
    
    
    private List<RegioninfoDTO>selectAreaByParent(Integer parentId,HttpServletRequest request){
    	List<RegioninfoDTO> filterList = new ArrayList<RegioninfoDTO>();
    	List<RegioninfoDTO> list = publicService.queryAreaList();    	
    	for(RegioninfoDTO item :list){
    		// Uses equals, so boxed Integer ids match by value, not by identity.
    		if(item.getParentRegionId().equals(parentId)){
    			filterList.add(item);
    		}
    	}
    	return filterList;    	
    }
}
