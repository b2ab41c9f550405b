/*
 * Integration tests for the common and module controllers and services in the full web context.
 * They read dictionaries, area and industry trees, grid field mappings and servers from the test
 * data, export modules to Excel and SQL, build role menus, check validation and auth-key passing
 * on remote calls, and resolve the logged-in user from a cookie. Some tests clear a cache partway
 * through and show that a reload gives the same result. The nested controller's module, id 1005,
 * appears in the module lists and exports.
 */
package com.wellebex.bkos.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.bkos.WebTestBase;
import com.wellebex.bkos.common.dto.ModuleRoleDTO;
import com.wellebex.bkos.common.dto.PublicServersDTO;
import com.wellebex.bkos.common.interfaces.IPublicService;
import com.wellebex.bkos.common.interfaces.IPublicShareService;
import com.wellebex.bkos.common.query.DictQuery;
import com.wellebex.bkos.common.query.OfficialParamQuery;
import com.wellebex.bkos.common.services.AreaCache;
import com.wellebex.bkos.common.services.DictionaryCache;
import com.wellebex.bkos.common.services.ExportExcelService;
import com.wellebex.bkos.common.services.GridFieldMappingCache;
import com.wellebex.bkos.common.services.ServersService;
import com.wellebex.bkos.permission.annotation.Operation;
import com.wellebex.bkos.permission.dto.UserTokenDTO;
import com.wellebex.bkos.permission.services.OnlineUser;
import com.wellebex.bkos.permission.services.RoleMenuCache;
import com.wellebex.bkos.permission.sessionstore.UserTokenStroe;
import com.wellebex.bkos.permission.util.UserTokenThreadLocalUtil;
import com.wellebex.jresplus.exception.BaseException;
import com.wellebex.jresplus.remoting.impl.T2Server;
import com.wellebex.jresplus.web.nosession.cookie.Encode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

public class CommonWebTest extends WebTestBase {

	/** 启动时应被AutoLoadModuleHelper加载的模块 */
	@Controller
	@RequestMapping("/moduleTest")
	public static class ModuleTestAction {
		@RequestMapping("/query.json")
		@ResponseBody
		@Operation(index = 5, roles = "1,4", name = "查询", code = "query")
		public String query() {
			return "ok";
		}
	}

	@Autowired
	private AreaCache areaCache;

	@Autowired
	private DictionaryCache dictionaryCache;

	@Autowired
	private GridFieldMappingCache gridFieldMappingCache;

	@Autowired
	private ExportExcelService exportExcelService;

	@Autowired
	private RoleMenuCache roleMenuCache;

	@Autowired
	private ServersService serversService;

	@Autowired
	private IPublicService publicService;

	@Autowired
	private IPublicShareService publicShareService;

	@Autowired
	private T2Server t2Server;

	@Autowired
	private UserTokenStroe userTokenStroe;

	@Autowired
	private Encode encode;

	/**
	 * Performs a GET through the base helper, requires HTTP 200 and decodes the body as UTF-8 so
	 * Chinese text compares correctly.
	 */
	private String body(String url) throws Exception {
		return mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse()
				.getContentAsString(StandardCharsets.UTF_8);
	}

	/** 两个字典号得到两个字典及其字典项 */
	@Test
	public void loadDictByNumbers() throws Exception {
		// Two comma-separated numbers give two dictionaries in request order; the second, 1002,
		// has seven items.
		JSONArray dicts = JSON.parseArray(body("/common/dictionary/loadDict.json?dictNos=1001,1002"));
		assertEquals(2, dicts.size());
		assertEquals("1002", dicts.getJSONObject(1).getString("dictNo"));
		assertEquals(7, dicts.getJSONObject(1).getJSONArray("items").size());
		assertEquals("启用", dicts.getJSONObject(0).getJSONArray("items").getJSONObject(1).getString("text"));
		// 清空缓存后重新加载
		dictionaryCache.clearCache();
		assertEquals(2, JSON.parseArray(body("/common/dictionary/loadDict.json?dictNos=1001,1002")).size());
	}

	/** 省市树，getNameFromArea得到“省-市” */
	@Test
	public void areaTree() throws Exception {
		// Two provinces come back, the first with two cities under it.
		JSONArray provinces = JSON.parseArray(body("/common/dictionary/loadArea.json"));
		assertEquals(2, provinces.size());
		assertEquals(2, provinces.getJSONObject(0).getJSONArray("items").size());
		// Joins the province and city names with a dash; a city that is not under the given
		// province gives an empty string.
		assertEquals("浙江省-宁波市", areaCache.getNameFromArea("1", "102"));
		assertEquals("", areaCache.getNameFromArea("2", "102"));
		areaCache.clearCache();
		assertEquals(2, JSON.parseArray(body("/common/dictionary/loadArea.json")).size());
	}

	/** 行业树，714的每项的子项编号是下级字典 */
	@Test
	public void industryTree() throws Exception {
		// The first top-level industry is checked by name, along with the name of its second
		// child, and the second has exactly one child.
		JSONArray industries = JSON.parseArray(body("/common/dictionary/loadIndustry.json"));
		assertEquals("金融业", industries.getJSONObject(0).getString("name"));
		assertEquals("证券", industries.getJSONObject(0).getJSONArray("items").getJSONObject(1).getString("name"));
		assertEquals(1, industries.getJSONObject(1).getJSONArray("items").size());
	}

	/** 表格字段与SQL字段的映射 */
	@Test
	public void gridFieldMapping() throws Exception {
		JSONArray mappings = JSON.parseArray(body("/common/gridfieldmapping/getGridFieldMappingList.json"));
		// Ten mappings are set up and the third maps to module_sub_type; the count must still be
		// ten after the cache is cleared.
		assertEquals(10, mappings.size());
		assertEquals("module_sub_type", mappings.getJSONObject(2).getString("sqlField"));
		gridFieldMappingCache.clearCache();
		assertEquals(10, JSON.parseArray(body("/common/gridfieldmapping/getGridFieldMappingList.json")).size());
	}

	/** 模块导出页的表格列和模块列表，导出Excel和SQL */
	@Test
	public void moduleExportPageListsAndFiles() throws Exception {
		// The page model names grid ids 100 and 101 and fixes one left column; list_module holds
		// the column definitions as a JSONArray, and list_module_role has three.
		MvcResult page = mvc.perform(get("/module/moduleExport.htm")).andExpect(status().isOk())
				.andExpect(model().attribute("gridBox", 100)).andExpect(model().attribute("gridBoxRole", 101))
				.andExpect(model().attribute("gridBox_leftFixedCols", 1)).andReturn();
		JSONArray cols = (JSONArray) page.getModelAndView().getModel().get("list_module");
		assertEquals("模块子类型", cols.getJSONObject(2).getString("fieldCaption"));
		assertEquals(3, ((JSONArray) page.getModelAndView().getModel().get("list_module_role")).size());

		// The first module row is the nested test action with id 1005, and the module-role list
		// has two rows.
		JSONObject module = JSON.parseObject(body("/module/getModuleList.json")).getJSONArray("rows").getJSONObject(0);
		assertEquals(1005, module.getIntValue("moduleId"));
		assertEquals("/moduleTest", module.getString("moduleSubType"));
		JSONArray roles = JSON.parseObject(body("/module/getModuleRoleList.json")).getJSONArray("rows");
		assertEquals(2, roles.size());
		assertEquals(10054, roles.getJSONObject(1).getIntValue("roleModuleId"));

		// Export writes fixed file names under D:, so that directory is created first.
		new File("D:").mkdirs();
		// type=0 exports tmodule and type=1 exports trolemodule; each writes an .xls file with a
		// sheet named after the table. The status stored as 1 comes out in column 5 as its display
		// text.
		assertEquals("{\"success\":true}", body("/module/export.json?type=0"));
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream("D://module.xls"))) {
			HSSFRow head = wb.getSheet("tmodule").getRow(0);
			HSSFRow row = wb.getSheet("tmodule").getRow(1);
			assertEquals(6, head.getLastCellNum());
			assertEquals("模块状态", head.getCell(5).getStringCellValue());
			assertEquals("启用", row.getCell(5).getStringCellValue());
			assertEquals("/query.json", row.getCell(3).getStringCellValue());
		}
		body("/module/export.json?type=1");
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream("D://trolemodule.xls"))) {
			assertEquals("游客", wb.getSheet("trolemodule").getRow(2).getCell(1).getStringCellValue());
		}

		// The SQL export first deletes the whole id range of its table, 1000 to 1999 for modules
		// and 10000 to 19999 for role links, then writes each row as an insert that updates on a
		// duplicate key.
		body("/module/exportSql.json?type=0");
		List<String> sql = Files.readAllLines(new File("D://tmodule_mysql.sql").toPath(), StandardCharsets.UTF_8);
		assertEquals("DELETE FROM tmodule WHERE module_id BETWEEN 1000 AND 1999; ", sql.get(0));
		assertTrue(sql.get(1).startsWith("INSERT INTO tmodule(module_id, module_type, module_sub_type, module_status, URL, oper_code, oper_name, oper_desc) VALUES (1005, 'ModuleTestAction','/moduleTest', '1', '/query.json', 'query', '查询', '') ON DUPLICATE KEY UPDATE"));
		body("/module/exportSql.json?type=1");
		sql = Files.readAllLines(new File("D://trolemodule_mysql.sql").toPath(), StandardCharsets.UTF_8);
		assertEquals("DELETE FROM trolemodule WHERE role_module_id BETWEEN 10000 AND 19999; ", sql.get(0));
		// Role-link ids here match moduleId times ten plus roleId: module 1005 with role 1 gives
		// 10051, and role 4 gives the 10054 seen in the list.
		assertEquals("INSERT INTO trolemodule(role_module_id, role_id, module_id) VALUES (10051, 1, 1005) ON DUPLICATE KEY UPDATE module_id=1005; ", sql.get(1));
	}

	/** 行对象没有的列导出为空，不沿用前一格的值 */
	@Test
	public void exportLeavesColumnsWithoutPropertyEmpty() throws Exception {
		// A ModuleRoleDTO is exported with the columns of grid 100; the first column reads
		// moduleId, and the second has no matching property on this class.
		ModuleRoleDTO row = new ModuleRoleDTO();
		row.setModuleId(1005);
		// A temp file keeps this output apart from the fixed export paths and is deleted at the
		// end.
		File file = File.createTempFile("j6-export", ".xls");
		exportExcelService.exportExcel(new MockHttpServletRequest(), new MockHttpServletResponse(), 100,
				Arrays.asList(row), "tmodule", file.getPath());
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(file))) {
			HSSFRow cells = wb.getSheet("tmodule").getRow(1);
			assertEquals("1005", cells.getCell(0).getStringCellValue());
			assertEquals("", cells.getCell(1).getStringCellValue());
		}
		file.delete();
	}

	/** 多个角色的菜单合并去重后构建菜单树 */
	@Test
	public void roleMenuTree() {
		// Arguments 1 and 2 merge the menus of two roles into two roots, the second holding the
		// admin entries; role 4 with an empty second argument gives a single root.
		JSONArray roots = JSON.parseObject(roleMenuCache.getMenus(1, "2")).getJSONArray("items");
		assertEquals(2, roots.size());
		assertEquals(1, roots.getJSONObject(0).getJSONArray("items").size());
		JSONArray admin = roots.getJSONObject(1).getJSONArray("items");
		assertEquals("运营统计", admin.getJSONObject(1).getString("title"));
		assertEquals(1, JSON.parseObject(roleMenuCache.getMenus(4, "")).getJSONArray("items").size());
	}

	/** 按类型取服务器地址 */
	@Test
	public void serversFromConfig() {
		// Servers are looked up by type: IM on port 5222, and file auth on port 8081 with /fs in
		// its name field.
		PublicServersDTO im = serversService.getServers(ServersService.SERVER_IM).getRows().get(0);
		assertEquals("localhost", im.getServerName());
		assertEquals(Integer.valueOf(5222), im.getServerPort());
		PublicServersDTO file = serversService.getServers(ServersService.SERVER_FILEAUTH).getRows().get(0);
		assertEquals(Integer.valueOf(8081), file.getServerPort());
		assertEquals("/fs", file.getServerName());
		// No redis server is configured, which gives zero rows, not an error.
		assertEquals(Integer.valueOf(0), serversService.getServers(ServersService.SERVER_REDIS).getRowCount());
	}

	/** 违反@Validate分组的调用以-1188停止，checkErrorInfo取出错误信息；登录用户的auth_key作为user_role_info送到T2 */
	@Test
	public void t2FilterValidatesAndCarriesAuthKey() {
		// officialAccountId 0 breaks a @Validate group constraint, so the call is stopped with
		// error code -1188 in the message; with 3 it passes and returns null.
		OfficialParamQuery query = new OfficialParamQuery();
		query.setOfficialAccountId(0);
		try {
			publicShareService.updateOfficialAutoReply(query);
			fail("validation should stop the call");
		} catch (BaseException e) {
			assertEquals("error_no=-1188,error_info=参数校验失败", e.getMessage());
			// checkErrorInfo returns the text after error_info=.
			assertEquals("参数校验失败", new BaseAction().checkErrorInfo(e.getMessage()));
		}
		query.setOfficialAccountId(3);
		assertNull(publicShareService.updateOfficialAutoReply(query));

		UserTokenDTO token = new UserTokenDTO();
		token.setAuthKey("key-17");
		// The token sits in a thread-local for the call, and its authKey must reach the request as
		// auth_key in user_role_info. It is removed in finally so it cannot leak into later tests
		// on the same thread.
		UserTokenThreadLocalUtil.set(token);
		try {
			publicService.querySysDictionary(new DictQuery());
		} finally {
			UserTokenThreadLocalUtil.remover();
		}
		// getLastRequest shows the parameters the last call sent, which lets the test read
		// user_role_info.
		List<?> roleInfo = (List<?>) t2Server.getLastRequest().get("user_role_info");
		assertEquals("key-17", ((Map<?, ?>) roleInfo.get(0)).get("auth_key"));
	}

	/** 无session令牌cookie的设置来自配置 */
	@Test
	public void userTokenStoreFromConfig() {
		// The cookie max age and the encoder come from the Spring configuration, and isMatch
		// accepts the store's own KEYS value.
		assertEquals(1800, userTokenStroe.getMaxInactiveInterval());
		assertEquals(encode, userTokenStroe.getEncode());
		assertTrue(userTokenStroe.isMatch(UserTokenStroe.KEYS));
	}

	/** 取当前登录用户的id和编号，未登录时抛异常 */
	@Test
	public void currentUserFromToken() throws Exception {
		UserTokenDTO token = new UserTokenDTO();
		token.setUserId(22);
		token.setUserNo("u22");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("TokenId", "token-22"));
		// Logs the token in under the cookie's value; getUserId and getUserNo find it through the
		// TokenId cookie of the request.
		OnlineUser.userLogin_v1("token-22", 1, token, request, 0L);
		BaseAction action = new BaseAction();
		assertEquals(Integer.valueOf(22), action.getUserId(request));
		assertEquals("u22", action.getUserNo(request));
		try {
			MockHttpServletRequest nobody = new MockHttpServletRequest();
			// nanoTime makes a token id that OnlineUser does not know, so the lookup fails with
			// illegal user.
			nobody.setCookies(new Cookie("TokenId", "nobody-" + System.nanoTime()));
			action.getUserNo(nobody);
			fail("no token");
		} catch (Exception e) {
			assertEquals("illegal user.", e.getMessage());
		}
	}
}
