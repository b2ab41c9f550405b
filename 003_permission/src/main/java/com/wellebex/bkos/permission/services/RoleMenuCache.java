/*
 * Builds each role's menu list from the permission service and keeps it in a static per-role map
 * that every instance shares. It then turns the menus of several roles into a JSON menu tree. Both
 * getMenus overloads call getRoleMenu, which merges the cached lists under a shared lock and loads
 * any missing role through getRoleMenuList. buildMenuTree then nests the result, starting from
 * entries whose parent id is "-1". clearCache empties the map under the same lock, so later calls
 * reload from the service.
 */
package com.wellebex.bkos.permission.services;

import com.alibaba.fastjson.JSONArray;
import com.wellebex.bkos.permission.dto.MenuItem;
import com.wellebex.bkos.permission.dto.MenuItems;
import com.wellebex.bkos.permission.dto.RoleMenu;
import com.wellebex.bkos.permission.dto.SysMenuDTO;
import com.wellebex.bkos.permission.interfaces.IPermissionService;
import com.wellebex.bkos.permission.query.SysMenuQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleMenuCache {
	
	// IPermissionService接口对象

	@Autowired
	private IPermissionService permissionService;

	// 锁对象
	private static Object _lockObj = new Object();

	// 定义存放角色菜单信息的Hash变量roleMenuCache
	private static HashMap<Integer, List<RoleMenu>> roleMenuCache = new HashMap<Integer, List<RoleMenu>>();

	/**
	 * 方法名：getRoleMenu(Integer roleId, String roleIdList)
	 * 描述：获取角色菜单
	 */
	public List<RoleMenu> getRoleMenu(Integer roleId, String roleIdList) {
		List<RoleMenu> roleMenus = new ArrayList<RoleMenu>();

		// Duplicates across roles are dropped only as far as RoleMenu's equals and hashCode treat
		// them as equal.
		HashSet<RoleMenu> setRoleMenus = new HashSet<RoleMenu>(roleMenus);

		synchronized (_lockObj) {
			
			// The caller's own role is added to the extra ids: roleId 5 with "3,abc" gives
			// "3,abc,5", and a null list gives "null,5".
			roleIdList = roleIdList + "," + roleId;

			String[] roles = roleIdList.split(",");

			for (int i = 0; i < roles.length; i++) {

				// Only all-digit tokens are used, so "abc", "null", "" and negative ids are
				// skipped; a digit string beyond int range still throws in parseInt.
				Matcher mer = Pattern.compile("^[0-9]+$").matcher(roles[i]);

				if (mer.find()) {
					setRoleMenus.addAll(getRoleMenuList(Integer.parseInt(roles[i])));
				}

			}

		}

		roleMenus.addAll(setRoleMenus);

		// Menu ids are strings, so the order is lexicographic: "10" sorts before "9".
		Collections.sort(roleMenus, new Comparator<RoleMenu>() {
			public int compare(RoleMenu arg0, RoleMenu arg1) {
				return arg0.getMenuId().compareTo(arg1.getMenuId());
			}
		});
		
		return roleMenus;
	}

	/**
	 * 方法名：getRoleMenuList(Integer roleId)
	 * 描述：获取角色的菜单list
	 */
	private List<RoleMenu> getRoleMenuList(Integer roleId) {
		
		// Returns the cached list object itself, so callers must not modify it.
		List<RoleMenu> roleMenus = roleMenuCache.get(roleId);

		if (roleMenus == null) {
			
			SysMenuQuery menuquery = new SysMenuQuery();

			menuquery.setUseFlag("1");

			menuquery.setRoleId(roleId);
			
			// Loads only menus with use flag "1"; the list is stored even when empty, so the
			// service is not asked again until clearCache.
			List<SysMenuDTO> menuDtos = permissionService.getMenuList(menuquery).getRows();

			roleMenus = new ArrayList<RoleMenu>();

			for (SysMenuDTO sMenu : menuDtos) {
				RoleMenu rMenu = new RoleMenu();
				rMenu.setIcon(sMenu.getIcon());
				rMenu.setMenuId(sMenu.getMenuId().toString());
				rMenu.setParentId(sMenu.getParentid().toString());
				rMenu.setRemark(sMenu.getRemark());
				rMenu.setTitle(sMenu.getTitle());
				rMenu.setUrl(sMenu.getUrl());
				roleMenus.add(rMenu);
			}
			// 到数据库里面查这部分数据.
			roleMenuCache.put(roleId, roleMenus);

		}

		return roleMenus;

	}

	
	/**
	 * 方法名：buildMenuTree(List<RoleMenu> roleMenus, MenuItem parentMenu)
	 * 描述：构建目录树
	 */
	private void buildMenuTree(List<RoleMenu> roleMenus, MenuItem parentMenu) {

		for (RoleMenu item : roleMenus) {

			// Children are found by string equality of parent ids, and a parent's item list is
			// created only at its first child, so leaves keep null items.
			if (item.getParentId().equals(parentMenu.getId())) {

				if (parentMenu.getItems() == null) {

					parentMenu.setItems(new ArrayList<MenuItem>());

				}

				MenuItem childMenu = new MenuItem();

				childMenu.setId(item.getMenuId());
				childMenu.setParentId(item.getParentId());
				childMenu.setIcon(item.getIcon());
				childMenu.setTitle(item.getTitle());
				childMenu.setUrl(item.getUrl());

				// 递归添加对象
				buildMenuTree(roleMenus, childMenu);

				parentMenu.getItems().add(childMenu);

			}

		}

	}

	/**
	 * 方法名：getMenus(Integer roleId, String roleIdList)<br/>
	 * 描述：获取menu数据<br/>
	 */
	public String getMenus(Integer roleId, String roleIdList) {

		List<MenuItem> roots = new ArrayList<MenuItem>();

		List<RoleMenu> roleMenus = getRoleMenu(roleId, roleIdList);

		for (RoleMenu item : roleMenus) {

			// Only parent id "-1" makes a root, so entries whose parent is absent from the list
			// never appear.
			if (item.getParentId().equals("-1")) {
				MenuItem root = new MenuItem();
				root.setId(item.getMenuId());
				root.setParentId(item.getParentId());
				root.setIcon(item.getIcon());
				root.setTitle(item.getTitle());
				root.setUrl(item.getUrl());

				buildMenuTree(roleMenus, root);

				roots.add(root);
			}

		}

		MenuItems menuItems = new MenuItems();

		menuItems.setItems(roots);

		return JSONArray.toJSONString(menuItems);
		
	}

	/**
	 * 方法名：getMenus(Integer roleId, String roleIdList,List<String> contains)
	 * 描述：获取包含目录数据<br/>
	 */
	public String getMenus(Integer roleId,String roleIdList, List<String> contains) {
		
		List<MenuItem> roots = new ArrayList<MenuItem>();
		
		List<RoleMenu> roleMenus = new ArrayList<RoleMenu>();
		
		List<RoleMenu> roleMenusold = getRoleMenu(roleId,roleIdList);
		
		// A null contains means no filter; otherwise a kept child whose parent was filtered out is
		// left out of the tree.
		if (contains != null) {
			for (RoleMenu item : roleMenusold) {
				if (contains.contains(item.getMenuId())) {
					roleMenus.add(item);
				}
			}
		} else {
			roleMenus = roleMenusold;
		}
		
		for (RoleMenu item : roleMenus) {

			if (item.getParentId().equals("-1")) {
				MenuItem root = new MenuItem();
				root.setId(item.getMenuId());
				root.setParentId(item.getParentId());
				root.setIcon(item.getIcon());
				root.setTitle(item.getTitle());
				root.setUrl(item.getUrl());
				buildMenuTree(roleMenus, root);
				roots.add(root);
			}
		}
		MenuItems menuItems = new MenuItems();
		menuItems.setItems(roots);
		return JSONArray.toJSONString(menuItems);
	}

	/**
	 * 方法名：clearCache()
	 * 描述：清空目录缓存
	 */
	public void clearCache() {
		synchronized (_lockObj) {
			if (roleMenuCache != null) {
				roleMenuCache.clear();
			}
		}
	}

}
