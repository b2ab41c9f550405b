<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.List" %>
<%!
	// 表格列标题
	static String captions(Object list) {
		StringBuilder sb = new StringBuilder();
		for (Object col : (List<?>) list) {
			sb.append("<li>").append(((java.util.Map<?, ?>) col).get("fieldCaption")).append("</li>");
		}
		return sb.toString();
	}
%>
<html>
<head><title>${menuName} 模块导出</title></head>
<body>
	<h2>模块（表格 ${gridBox}）</h2>
	<ul><%= captions(request.getAttribute("list_module")) %></ul>
	<a href="getModuleList.json">模块列表</a> | <a href="export.json?type=0">导出Excel</a> | <a href="exportSql.json?type=0">导出SQL</a>
	<h2>模块角色（表格 ${gridBoxRole}）</h2>
	<ul><%= captions(request.getAttribute("list_module_role")) %></ul>
	<a href="getModuleRoleList.json">模块角色列表</a> | <a href="export.json?type=1">导出Excel</a> | <a href="exportSql.json?type=1">导出SQL</a>
</body>
</html>
