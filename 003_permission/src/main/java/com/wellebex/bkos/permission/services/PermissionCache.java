/*
 * Caches role rights loaded through IPermissionService: per-role lists in a static map, and two
 * lookup caches keyed by module subtype plus URL, one for role 4 and one for the other roles from
 * 1 to 7. Both check methods load everything on their first call, and again whenever any cache is
 * empty, under a static lock shared by all instances. getRoleRight merges the cached lists for a
 * comma-separated role id string.
 */
package com.wellebex.bkos.permission.services;

import com.common.cache.CacheManager;
import com.common.cache.ICache;
import com.wellebex.bkos.permission.dto.RoleRight;
import com.wellebex.bkos.permission.interfaces.IPermissionService;
import com.wellebex.bkos.permission.query.SysMenuQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SuppressWarnings("all")
@Service
public class PermissionCache {

	@Autowired
	private IPermissionService permService;

	/**
	 * Guards roleRights, a plain HashMap shared by every instance; getRoleRightList must only run
	 * while holding it.
	 */
	private static Object _lockObj = new Object();


	/**
	 * Filled lazily per role id by getRoleRightList and emptied by clearCache.
	 */
	private static HashMap<Integer, List<RoleRight>> roleRights = new HashMap<Integer, List<RoleRight>>();

	private static ICache<String, RoleRight> allRight =  CacheManager.getOrCreateCache("allRight",String.class, RoleRight.class);

	private static ICache<String, RoleRight> allVisitorRight =  CacheManager.getOrCreateCache("allVisitorRight",String.class, RoleRight.class);


	// 变量使用volatile 完成加载则所有线程可见
	private volatile Boolean loaded = false;

	// 加载所有的权限
	private void LoadAllRoleRight() {
		clearCache();
		// Caches are cleared first, then roles 1 to 7 are loaded. When two rights share a
		// subtype-plus-URL key, the first one loaded is kept.
		for (int i = 1; i <= 7; i++) {
			List<RoleRight> roleRights = getRoleRightList(i);
			if (i == 4) {
				for (RoleRight rr : roleRights) {
					if (!allVisitorRight.containsKey(rr.getModuleSubType() + rr.getUrl())) {
						allVisitorRight.put(rr.getModuleSubType() + rr.getUrl(), rr);
					}
				}
			} else {
				for (RoleRight rr : roleRights) {
					if (!allRight.containsKey(rr.getModuleSubType() + rr.getUrl())) {
						allRight.put(rr.getModuleSubType() + rr.getUrl(), rr);
					}
				}
			}
		}
	}

	// 判断当前名单的是否 为访客名单的权限无需授权
	public Boolean OnlyVisitorRights(String url) {
		// 加锁进行加载
		synchronized (_lockObj) {
			if (!loaded) {
				LoadAllRoleRight();
				loaded=true;
			}
			// Any empty cache triggers a reload, so a role 4 with no rights leads to a reload on
			// every call.
			if (roleRights.isEmpty() || allRight.isEmpty() || allVisitorRight.isEmpty()) {
				LoadAllRoleRight();
			}
		}
		// Looked up outside the lock; the argument must already be in subtype-plus-URL form.
		return allVisitorRight.containsKey(url);
	}

	// 判断是否是权限列表的固定权限
	public Boolean checkIsHasRights(String url) {
		// 加锁进行加载
		synchronized (_lockObj) {
			if (!loaded) {
				LoadAllRoleRight();
				loaded=true;
			}
			if (roleRights.isEmpty() || allRight.isEmpty() || allVisitorRight.isEmpty()) {
				LoadAllRoleRight();
			}
		}
		return allRight.containsKey(url);
	}

	// 获取具体的角色权限
	public List<RoleRight> getRoleRight(Integer roleId, String roleIdList) {
		List<RoleRight> roleRightList = new ArrayList<RoleRight>();
		HashSet<RoleRight> setRoleRight = new HashSet<RoleRight>();
		synchronized (_lockObj) {
			// roleId is appended: "2,5" with roleId 3 becomes "2,5,3". Pieces that are not digits
			// only, such as "" or "null", are skipped, so a null roleIdList yields only role 3.
			roleIdList += "," + roleId;
			String[] roles = roleIdList.split(",");
			for (int i = 0; i < roles.length; i++) {
				Matcher mer = Pattern.compile("^[0-9]+$").matcher(roles[i]);
				if (mer.find()){
					int roleInt = Integer.parseInt(roles[i]);
					setRoleRight.addAll(getRoleRightList(roleInt));
				}
			}
		}
		roleRightList.addAll(setRoleRight);
		return roleRightList;
	}

	// 被多个线程调用需要加锁
	private List<RoleRight> getRoleRightList(Integer roleId) {
		// On a miss, it queries the rights with use flag "1" for this role and caches the
		// resulting rows.
		List<RoleRight> roleRightList = roleRights.get(roleId);
		if (roleRightList == null) {
			SysMenuQuery menuquery = new SysMenuQuery();
			menuquery.setRoleId(roleId);
			menuquery.setUseFlag("1");
			roleRightList = permService.getRoleRight(menuquery).getRows();
			roleRights.put(roleId, roleRightList);
		}
	    return roleRightList;
	}

	/**
	 * Public, so a caller can force a refresh: the next check call finds the caches empty and
	 * reloads them.
	 */
	public void clearCache() {
		if (roleRights != null)
			roleRights.clear();
		if (allRight != null)
			allRight.clear();
		if (allVisitorRight != null)
			allVisitorRight.clear();
	}
}
