/*
 * Builds an .xls workbook from a list of DTOs, using the column layout stored for a grid, and
 * writes it to a file path. exportExcel loads the grid's columns from PubGridCache and the code
 * tables for dictionary columns. It drops columns whose print flag is "0", then writes a caption
 * row and one row per DTO. Each cell is read by reflection from the DTO field named like the
 * column and, for dictionary columns, replaced by the item text. Reflection and write failures
 * become ServiceException codes 1, 2 and 3.
 */
package com.wellebex.bkos.common.services.impl;

import com.wellebex.bkos.base.BaseDTO;
import com.wellebex.bkos.common.dto.DictItem;
import com.wellebex.bkos.common.dto.Dictionary;
import com.wellebex.bkos.common.dto.JcOpGridFieldDTO;
import com.wellebex.bkos.common.dto.PubGridFieldDTO;
import com.wellebex.bkos.common.dto.SysDictionaryDTO;
import com.wellebex.bkos.common.exception.ServiceException;
import com.wellebex.bkos.common.interfaces.IPubGridService;
import com.wellebex.bkos.common.services.DictionaryCache;
import com.wellebex.bkos.common.services.ExportExcelService;
import com.wellebex.bkos.common.services.PubGridCache;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportExcelServiceImpl implements ExportExcelService {

	@Autowired
	private IPubGridService iPubGridService;
	
	@Autowired
	private DictionaryCache dictionaryCache;
	
	/** 
	 * 导出excel的方法 
	 *  
	 */ 
	@SuppressWarnings("resource")
	@Override
	public void exportExcel(HttpServletRequest request ,
			HttpServletResponse response,
			Integer gridId,
			List<? extends BaseDTO> tableList,
			String sheetName,
			String filePath) {
		//设置编码，文件契约等信息  
		response.setCharacterEncoding("utf-8");
		// Only headers are set on the response; the workbook itself goes to filePath.
		response.setContentType("application/vnd.ms-excel;charset=utf-8"); 
		//获得查询的表格的信息
		List<JcOpGridFieldDTO> titleList = getTitleList(gridId,request);
		//获得实体类的字典列表
		List<Dictionary> dicList = getDictionary(titleList,request);
		//去掉不打印的表格列
		for (int i = 0; i < titleList.size(); i++) {
			if ("0".equals(titleList.get(i).getPrintFlag())) {
				titleList.remove(i);
				// Steps back so the element shifted into index i is checked as well; without it,
				// the second of two adjacent non-printing columns would stay.
				i--;
			}
		}
		//声明一个excel文件
		HSSFWorkbook wb = new HSSFWorkbook();  
		//在wb中建sheet
		HSSFSheet sheet = wb.createSheet(sheetName);  
		//在sheet里创建第一行，从第0行开始数
		HSSFRow titleRow = sheet.createRow(0); 
		
		
		//创建列标题行
		
		for(int i = 0;i<titleList.size();i++){
			JcOpGridFieldDTO jcOpGridFieldDTO = titleList.get(i);
			//在titleRow行，创建第i个格子
			HSSFCell titleCell = titleRow.createCell(i);
			if(StringUtils.isNotEmpty(jcOpGridFieldDTO.getFieldCaption())){
				//设置单元格的值
				titleCell.setCellValue(jcOpGridFieldDTO.getFieldCaption());  
			}else{
				//默认列标题名称
				titleCell.setCellValue("默认标题名称");  
			}
			//设置标题行总体样式
			HSSFCellStyle titleCellStyle = wb.createCellStyle();
			titleCellStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
			//设置列宽
			sheet.setColumnWidth(i, 5120);
			//应用总体样式(和上面设置的内容应用到同一个样式里)
			titleCell.setCellStyle(titleCellStyle);
		}
		
		//数据行
		String fieldValue = "";
		String fieldName = "";
		
		//单元格样式
		HSSFCellStyle tableStyle = wb.createCellStyle();
		//设置水平左对齐
		tableStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		//在sheet中 创建表格内容					
		if(tableList != null){
			for (int i = 0;i<tableList.size();i++) {
				// Data starts at row 1 because row 0 holds the captions.
				HSSFRow tableRow = sheet.createRow(i + 1);
				//通过Java反射得到实体类的全部属性
				Field[] fields = tableList.get(i).getClass().getDeclaredFields();
				//循环遍历表格列
				for (int j = 0; j < titleList.size(); j++) {
					fieldName = titleList.get(j).getFieldName() ;
					fieldValue = "";
					HSSFCell tableCell = tableRow.createCell(j); //在行里创建列
					// getDeclaredFields returns only fields declared by the DTO's own class, so a
					// column naming an inherited field finds no match and its cell stays empty.
					for (int m = 0; m < fields.length; m++) {
						String propertyName = fields[m].getName();
						if (!fieldName.equals(propertyName)) { 
							continue;
						}
						fields[m].setAccessible(true);  //此方法用于访问该属性
						try {
							if (fields[m].get(tableList.get(i)) != null) {
								fieldValue = fields[m].get(tableList.get(i)).toString();
								// Example: for a column with dictNo 12, a field value of 1 becomes
								// the text of the item with value "1" in dictionary "12". A value
								// with no matching item is printed as is.
								if(titleList.get(j).getDictNo()!= 0 && dicList != null){
									for(Dictionary dictionary:dicList){
										if(dictionary.getDictNo().equals(titleList.get(j).getDictNo()+"")){
											for(DictItem dictItem:dictionary.getItems()){
												if(dictItem.getValue().equals(fieldValue)){
													fieldValue = dictItem.getText();
												}
											}
										}
									}
								}
							}else{
								fieldValue = "";
							}
						} catch (IllegalArgumentException e) {
							throw new ServiceException("1","参数不合法");
						} catch (IllegalAccessException e) {
							throw new ServiceException("2","方法无法访问指定类、字段、方法或构造方法");
						}
						// The style is applied only when a matching field is found.
						tableCell.setCellStyle(tableStyle);
						break;
					}
					// Set after the search so every column gets a cell, which is empty when the
					// field is missing or null.
					tableCell.setCellValue(fieldValue);
				}
			}
		}
		
		//输出目标导出文件路径  
		try (OutputStream out = new FileOutputStream(filePath)) {
			wb.write(out);  
			out.flush();
		} catch (IOException e) {
			throw new ServiceException("3","写入文件失败");
		}
	}
	
	
	/**
	 * 根据表格id获取表格表头	
	 * @param gridId
	 * @return
	 */
	private List<JcOpGridFieldDTO> getTitleList(Integer gridId,HttpServletRequest request){
		//根据gridId从缓存中取到指定表格列的信息
		Map<Integer, List<PubGridFieldDTO>> pubGridFieldMap = PubGridCache.getGridFieldCache(iPubGridService,request);
		// gridId must be a key of the cache map, because the loop below iterates the list it maps
		// to.
		List<PubGridFieldDTO> pubGridFieldList = pubGridFieldMap.get(gridId);
		//定义返回的表格列集合
		List<JcOpGridFieldDTO> list = new ArrayList<JcOpGridFieldDTO>();
		//给返回的表格列集合赋值
		for (PubGridFieldDTO pubGridFieldDTO : pubGridFieldList) {
			JcOpGridFieldDTO jcOpGridFieldDTO = new JcOpGridFieldDTO();
			jcOpGridFieldDTO.setFieldName(pubGridFieldDTO.getFieldName());
			jcOpGridFieldDTO.setDictNo(pubGridFieldDTO.getDictNo());
			jcOpGridFieldDTO.setDisplayOrder(pubGridFieldDTO.getDisplayOrder());
			jcOpGridFieldDTO.setFieldCaption(pubGridFieldDTO.getFieldCaption());
			jcOpGridFieldDTO.setFieldType(pubGridFieldDTO.getFieldType());
			jcOpGridFieldDTO.setPrintFlag(pubGridFieldDTO.getPrintFlag());
			jcOpGridFieldDTO.setVisibleFlag(pubGridFieldDTO.getVisibleFlag());
			jcOpGridFieldDTO.setWidth(pubGridFieldDTO.getWidth());
			list.add(jcOpGridFieldDTO);
		}
		
		return list;
	}
	
	
	/**
	 * 获取实体类的字典列表
	 * @return
	 */
	private List<Dictionary> getDictionary(List<JcOpGridFieldDTO> titleList,HttpServletRequest request){
		
		 List<Dictionary> dictionarylist = new ArrayList<Dictionary>();
		 if(titleList != null){
			 for(JcOpGridFieldDTO jcOpGridField:titleList){
				 // A column with dictNo 0 has no code table and gets no Dictionary.
				 if(jcOpGridField.getDictNo() != 0){
					 Dictionary dictionary = new Dictionary();
					 List<DictItem> dictItemList = new ArrayList<DictItem>();
					 
					 List<SysDictionaryDTO> dictionaryDTOList = dictionaryCache.selectDictionaryList(jcOpGridField.getDictNo(),request);   //使用dict_no去查字典然后返回一个字典集合
					 //判断集合里是否有值
					 if(dictionaryDTOList != null && dictionaryDTOList.size() >0){
						// The number comes from the first entry's dictEntry, and exportExcel
						// compares it with the column's dictNo as a string.
						dictionary.setDictNo(dictionaryDTOList.get(0).getDictEntry().toString());
						for(SysDictionaryDTO dictionaryDTO:dictionaryDTOList){
							DictItem dictItem = new DictItem();
							dictItem.setText(dictionaryDTO.getDictPrompt());
							dictItem.setValue(dictionaryDTO.getSubentry().toString());
							dictItemList.add(dictItem);
						}
						dictionary.setItems(dictItemList);
						dictionarylist.add(dictionary);
					 }
					 
			 	}
			 }
		 }
		return dictionarylist;
	}

	
	
}
