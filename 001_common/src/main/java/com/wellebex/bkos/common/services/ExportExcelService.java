/*
 * Declares a single operation that exports a list of DTO rows as an Excel sheet for a grid id,
 * given the servlet request and response.
 */
package com.wellebex.bkos.common.services;

import com.wellebex.bkos.base.BaseDTO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ExportExcelService {
	void exportExcel(HttpServletRequest request, HttpServletResponse response, Integer gridId, List<? extends BaseDTO> dataList, String sheetName, String filePath);
}
