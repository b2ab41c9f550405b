/*
 * Serves dictionary data as JSON from the injected caches: single dictionaries looked up by
 * number, the area tree handed over to AreaCache, and a two-level industry tree built from
 * dictionary entries. Each dictionary entry becomes an item whose text is the prompt and whose id
 * or value is the subentry.
 */
package com.wellebex.bkos.common.controller;

import com.wellebex.bkos.common.dto.ChildrenDTO;
import com.wellebex.bkos.common.dto.DictItem;
import com.wellebex.bkos.common.dto.Dictionary;
import com.wellebex.bkos.common.dto.ParentDTO;
import com.wellebex.bkos.common.dto.SysDictionaryDTO;
import com.wellebex.bkos.common.services.AreaCache;
import com.wellebex.bkos.common.services.DictionaryCache;
import com.wellebex.bkos.permission.annotation.Operation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 类描述：字典管理
 * 
 * @ClassName DictAction
 */
@Controller
@RequestMapping(value = "/common/dictionary")
public class DictAction extends BaseAction {

	@Autowired
	private DictionaryCache dictCache;

	@Autowired
	private AreaCache areaCache;

	/**
	 * 按逗号分隔的字典编号加载字典信息
	 */
	@RequestMapping(value = "/loadDict.json")
	@ResponseBody
	@Operation(name = "获取字典信息", code = "loadDict", desc = "")
	public List<Dictionary> getDictionary(String dictNos, HttpServletRequest request) {
		// Each comma-separated token goes through Integer.valueOf. A blank or non-numeric token,
		// such as the empty one in 3,,7, throws NumberFormatException and fails the whole request.
		String[] dictNoArr = dictNos.split(",");
		List<Dictionary> dictionarylist = new ArrayList<Dictionary>();
		for (String dictNo : dictNoArr) {
			Dictionary dictionary = new Dictionary();
			List<DictItem> dictItemList = new ArrayList<DictItem>();
			
			List<SysDictionaryDTO> sysDictionaryDTOList =dictCache.selectDictionaryList(Integer.valueOf(dictNo), request);
			
			// Numbers with no entries are skipped, so the result can be shorter than the request.
			// For 3,7 where 7 has no entries, only one Dictionary comes back. Its dictNo is taken
			// from the first entry's dictEntry, not from the request token.
			if (sysDictionaryDTOList != null && sysDictionaryDTOList.size() > 0) {
				dictionary.setDictNo(sysDictionaryDTOList.get(0).getDictEntry().toString());
				// 循环添加数据
				for (SysDictionaryDTO sysDictionaryDTO : sysDictionaryDTOList) {
					DictItem dictItem = new DictItem();
					dictItem.setText(sysDictionaryDTO.getDictPrompt());
					dictItem.setValue(sysDictionaryDTO.getSubentry().toString());
					dictItemList.add(dictItem);
				}
				dictionary.setItems(dictItemList);
				dictionarylist.add(dictionary);
			}
		}

		return dictionarylist;
	}
	
	/**
	 * 获取省市缓存， 
	 */
	@RequestMapping(value = "/loadArea.json")
	@ResponseBody
	@Operation(name = "获取省市信息", code = "loadArea", desc = "")
	public List<ParentDTO> getArea(HttpServletRequest request) {
		return  areaCache.getArea(request);
	}
	
	/**
	 * 获取行业缓存， 
	 */
	@RequestMapping(value = "/loadIndustry.json")
	@ResponseBody
	@Operation(name = "获取行业信息", code = "loadIndustry", desc = "")
	public List<ParentDTO> getIndustry(HttpServletRequest request) {
		
		List<ParentDTO> parentlist = new ArrayList<ParentDTO>();
		// Dictionary 714 supplies the top level. Each top-level entry's subentry is then used as
		// the dictionary number for its children. The tree is therefore exactly two levels deep
		// and needs one cache lookup per top-level entry.
		List<SysDictionaryDTO> oneList=dictCache.selectDictionaryList(714, request);
		// Unlike getDictionary, there is no null check here, so the cache must return a non-null
		// list for 714 and for every subentry.
		for(SysDictionaryDTO one:oneList)
		{
			//查询二级
			List<SysDictionaryDTO> twoList =dictCache.selectDictionaryList(Integer.valueOf(one.getSubentry()), request);
			List<ChildrenDTO> childrenList = new ArrayList<ChildrenDTO>();
			for(SysDictionaryDTO two:twoList)
			{
				ChildrenDTO child = new ChildrenDTO();
				child.setId(two.getSubentry());
				child.setName(two.getDictPrompt());
				
				childrenList.add(child);
			}
			ParentDTO parent=new ParentDTO();
			parent.setId(one.getSubentry());
			parent.setName(one.getDictPrompt());
			parent.setItems(childrenList);
			
			parentlist.add(parent);
		}
		return parentlist;
	}
	
}
