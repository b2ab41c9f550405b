<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>404</title></head><body><h2>404 页面不存在</h2></body></html>
