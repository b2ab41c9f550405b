/*
 * Builds module and module-role lists from ModuleInfoCache, keeps them on the controller, and
 * serves them as grid data, Excel downloads or MySQL script files. The moduleExport.htm page has
 * to run first: it sets up grids 100 and 101 and calls getList, which fills both volatile fields,
 * and until then they are null. Ids are prefixed with a system type derived from the context path.
 * The generated scripts delete and re-insert exactly that system's id range.
 */
package com.wellebex.bkos.common.controller;

import com.wellebex.bkos.base.MessageDTO;
import com.wellebex.bkos.base.PageDTO;
import com.wellebex.bkos.common.dto.ModuleRoleDTO;
import com.wellebex.bkos.common.exception.ServiceException;
import com.wellebex.bkos.common.services.ExportExcelService;
import com.wellebex.bkos.permission.annotation.Operation;
import com.wellebex.bkos.permission.dto.TModule;
import com.wellebex.bkos.permission.services.ModuleInfoCache;
import com.wellebex.bkos.permission.typedefine.SystemType;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限接口相关 类描述：
 * 
 * @ClassName ModuleAction
 */
@Controller
@RequestMapping(value = "/module")
public class ModuleAction extends BaseAction {

	/**
	 * 导出服务
	 */
	@Autowired
	private ExportExcelService exportExcelService;
	
	/**
	 * Shared by all requests to this controller instance. getList replaces them rather than
	 * editing them, and volatile makes each replacement visible to other threads.
	 */
	private volatile List<TModule> moduleList = null;
	private volatile List<ModuleRoleDTO> moduleRoleList = null;
	
	private static final String TMODULE_EXCL = "D://module.xls";
	private static final String TROLEMODULE_EXCL = "D://trolemodule.xls";
	
	/**
	 * exportSql writes to these fixed server paths. FileOutputStream truncates, so each export
	 * replaces the previous file.
	 */
	private static final String TMODULE_SQL = "D://tmodule_mysql.sql";
	private static final String TROLEMODULE_SQL = "D://trolemodule_mysql.sql";


	/**
	 * 权限查看
	 */
	@RequestMapping(value = "/moduleExport.htm")
	@Operation(name = "机构信息查看", code = "quoted", desc = "")
	public void list(HttpServletRequest request, ModelMap model) {
		// The same grid ids, 100 and 101, are passed to exportExcel for the matching list.
		setGridField("gridBox", 100, "list_module", model,request);
		setGridField("gridBoxRole", 101, "list_module_role", model,request);
		// The lists are rebuilt on every visit to this page, so changes in ModuleInfoCache appear
		// only after the page is opened again.
		getList(request);
	}

	/**
	 * 
	 * 获取模块信息
	 * 
	 */
	@RequestMapping(value = "/getModuleList.json")
	@ResponseBody
	@Operation(name = "", code = "getModuleList", desc = "")
	public PageDTO<TModule> getModuleList(HttpServletRequest request) {
		PageDTO<TModule> retlist = new PageDTO<TModule>();
		MessageDTO message = new MessageDTO();
		message.setSuccess(true);
		retlist.setMessage(message);
		retlist.setRows(moduleList);
		return retlist;
	}
	
	/**
	 * 
	 * 获取模块角色信息
	 * 
	 */
	@RequestMapping(value = "/getModuleRoleList.json")
	@ResponseBody
	@Operation(name = "", code = "getModuleRoleList", desc = "")
	public PageDTO<ModuleRoleDTO> getModuleRoleList(HttpServletRequest request) {
		PageDTO<ModuleRoleDTO> retlist = new PageDTO<ModuleRoleDTO>();
		MessageDTO message = new MessageDTO();
		message.setSuccess(true);
		retlist.setMessage(message);
		retlist.setRows(moduleRoleList);
		return retlist;
	}
	
	/**
	 * 
	 * 导出模块或模块角色信息到Excel，type为1时导出模块角色
	 * 
	 */
	@RequestMapping(value = "/export.json")
	@Operation(name = "导出", code = "export", desc = "导出")
	public MessageDTO exportExcelInterfaceFile(HttpServletResponse response, HttpServletRequest request,
			Integer type) throws Exception {
		MessageDTO message = new MessageDTO();
		// type is unboxed for the comparison, so it must be supplied. A value of 1 picks the
		// module-role list and any other value picks the module list.
		message.setSuccess(true);
		// 转成Excel
		if(type == 1){
			exportExcelService.exportExcel(request, response, 101, moduleRoleList, "trolemodule",TROLEMODULE_EXCL);
		}else{
			exportExcelService.exportExcel(request, response, 100, moduleList, "tmodule",TMODULE_EXCL);
		}
		return message;
	}
	
	
	/**
	 * 
	 * 导出sql语句，type为1时导出模块角色
	 * 
	 */
	@RequestMapping(value = "/exportSql.json")
	@Operation(name = "导出", code = "exportSql", desc = "导出")
	public MessageDTO exportSql(HttpServletRequest request,Integer type) throws Exception {
		MessageDTO message = new MessageDTO();
		message.setSuccess(true);
		// 生成sql文件
		if(type == 1){
			exportModuleRoleSql(moduleRoleList, TROLEMODULE_SQL, request);
		}else{
			exportModuleSql(moduleList, TMODULE_SQL, request);
		}
		
		return message;
	}


	/**
	 * 生成模块列表及模块角色列表
	 */
	private void getList(HttpServletRequest request){
		List<TModule> list = ModuleInfoCache.getInstance().getModuleInfoList();
		
		List<TModule> moduleList = new ArrayList<TModule>();
		List<ModuleRoleDTO> moduleRoleList = new ArrayList<ModuleRoleDTO>();
		// The system type times 1000 prefixes each module index. With a system type of 2 and index
		// 15, the module id is 2015, inside the 2000 to 2999 range that exportModuleSql deletes.
		// Indexes must stay below 1000 to stay in range.
		int sysType = getSystemType(request) * 1000;
		for(TModule tModule : list){
			
			Integer moduleId = sysType+tModule.getIndex();
			// The id is written back onto the TModule objects the cache returned before they are
			// added to the list.
			tModule.setModuleId(moduleId);
			moduleList.add(tModule);
	        
			// Roles holds comma-separated integer role ids. Blank pieces, as in 3,,5, are skipped,
			// and any other non-numeric piece throws NumberFormatException.
			String[] roles = tModule.getRoles().split(",");
			if(roles != null && roles.length > 0){
				for(String str : roles){
					if(StringUtils.isNotBlank(str)){

						Integer role = Integer.parseInt(str);
						ModuleRoleDTO moduleRole = new ModuleRoleDTO();
						moduleRole.setRoleId(role);
						moduleRole.setModuleId(tModule.getModuleId());
						// The role is appended as one decimal digit: module 2015 with role 3 gives
						// 20153, inside exportModuleRoleSql's 20000 to 29999 range. Role ids must
						// stay below 10 for these ids to stay distinct.
						moduleRole.setRoleModuleId(tModule.getModuleId()*10+role);
						moduleRoleList.add(moduleRole);
					}
				}
			}
		}
		// 生成完整后再替换，其他请求不会读到生成中的列表
		this.moduleList = moduleList;
		// The two assignments happen one after the other, so a concurrent reader can briefly see
		// the new module list together with the old role list.
		this.moduleRoleList = moduleRoleList;
	}
	
	
	/**
	 * 导出模块到sql
	 */
	private void exportModuleSql(List<TModule> list,String filePath,HttpServletRequest request) {
		StringBuffer sql = new StringBuffer();
		
		// With a null or empty list no DELETE is written, and the target file is replaced by an
		// empty one.
		if (list != null && list.size() > 0) {
			// 1.获取系统名称,并且设置起止主键值范围
			int start = getSystemType(request) * 1000;
			int end = start + 999;
			// 删除sql
			String start_sql = "DELETE FROM tmodule WHERE module_id BETWEEN " + start + " AND " + end + "; \n";
			sql.append(start_sql);
			for (TModule tModule : list) {

				// 增加sql
				sql.append(genModuleSql(tModule));
			}

		}
		BufferedOutputStream buff = null;
		try {
			buff = new BufferedOutputStream(new FileOutputStream(filePath));
			// Any failure while writing becomes a ServiceException with code 3.
			buff.write(sql.toString().getBytes("UTF-8"));
			buff.flush();
			buff.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException("3","写入文件失败");
		}

	}
	
	/**
	 * 导出模块角色到sql
	 */
	private void exportModuleRoleSql(List<ModuleRoleDTO> list,String filePath,HttpServletRequest request) {
		StringBuffer sql = new StringBuffer();
		
		if (list != null && list.size() > 0) {
			// 1.获取系统名称,并且设置起止主键值范围
			int start = getSystemType(request) * 10000;
			int end = start + 9999;
			// 删除sql
			String start_sql = "DELETE FROM trolemodule WHERE role_module_id BETWEEN " + start + " AND " + end + "; \n";
			sql.append(start_sql);
			for (ModuleRoleDTO moduleRole : list) {

				// 增加sql
				sql.append(genModuleRoleSql(moduleRole));
			}

		}
		BufferedOutputStream buff = null;
		try {
			buff = new BufferedOutputStream(new FileOutputStream(filePath));
			buff.write(sql.toString().getBytes("UTF-8"));
			buff.flush();
			buff.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException("3","写入文件失败");
		}

	}
	
	private String genModuleSql(TModule moduleInfo) {

		// String values are placed between single quotes exactly as they are. A null getter result
		// appears as null inside the quotes, because %s formats null that way.
		String insert_sqlString = "INSERT INTO tmodule(module_id, module_type, module_sub_type, module_status, URL, oper_code, oper_name, oper_desc) VALUES (%d, '%s','%s', '%s', '%s', '%s', '%s', '%s') ";

		// 拼接完整的SQL
		insert_sqlString = String.format(insert_sqlString, moduleInfo.getModuleId() ,  moduleInfo.getModuleType() , moduleInfo.getModuleSubType() , moduleInfo.getModuleStatus() , moduleInfo.getUrl() , moduleInfo.getOperCode() , moduleInfo.getOperName() , moduleInfo.getOperDesc());

		// MySQL upsert: running the script again over an existing row updates every column except
		// module_id.
		String update_sqlString = "ON DUPLICATE KEY UPDATE module_type='%s', module_sub_type='%s', module_status='%s', url='%s', oper_code='%s', oper_name='%s', oper_desc='%s'; \n";

		
		update_sqlString = String.format(update_sqlString,  moduleInfo.getModuleType() , moduleInfo.getModuleSubType() , moduleInfo.getModuleStatus() , moduleInfo.getUrl() , moduleInfo.getOperCode() , moduleInfo.getOperName() , moduleInfo.getOperDesc());

		return insert_sqlString + update_sqlString;
	}
	

	
	private String genModuleRoleSql(ModuleRoleDTO moduleRole) {

		String insert_sqlString = "INSERT INTO trolemodule(role_module_id, role_id, module_id) VALUES (%d, %d, %d) ";

		// 拼接完整的SQL
		insert_sqlString = String.format(insert_sqlString, moduleRole.getRoleModuleId() ,  moduleRole.getRoleId() , moduleRole.getModuleId());

		// On a duplicate role_module_id only module_id is rewritten, and role_id stays as stored.
		String update_sqlString = "ON DUPLICATE KEY UPDATE module_id=%d; \n";

		update_sqlString = String.format(update_sqlString,  moduleRole.getModuleId());

		return insert_sqlString + update_sqlString;
	}


	private int getSystemType(HttpServletRequest request) {

		// The servlet context path picks the system: /bkos-pub and /bkos-admin map to their own
		// types, and any other path falls back to SYS_QUOTE.
		String name = request.getServletContext().getContextPath();

		int systemType = SystemType.SYS_QUOTE.getValue();
		switch (name) {
		case "/bkos-pub":
			systemType = SystemType.SYS_OFFICIAL.getValue();
			break;
		case "/bkos-admin":
			systemType = SystemType.SYS_ADMIN.getValue();
			break;
		default:
			systemType = SystemType.SYS_QUOTE.getValue();
		}
		return systemType;
	}
	
}
