/*
 * Runs AutoGenModuleLoader.doLoad and keeps only the modules whose module type is the simple class
 * name of the nested action. Of its three annotated methods, only the one whose @Operation has
 * both index and roles may yield a module, and each field of that module is checked against its
 * mappings and annotation.
 */
package com.wellebex.bkos.permission.loadModule;

import static org.junit.Assert.assertEquals;

import com.wellebex.bkos.permission.annotation.Operation;
import com.wellebex.bkos.permission.dto.TModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

public class AutoGenModuleLoaderTest {

	/**
	 * Found by the scan: the class-level mapping becomes moduleSubType and the method mapping
	 * becomes url.
	 */
	@Controller
	@RequestMapping("/loaderTest")
	public static class LoaderTestAction {
		@RequestMapping("/query.json")
		@Operation(index = 7, roles = "1,3", name = "查询", code = "query")
		public void query() {
		}

		@RequestMapping("/noIndex.json")
		@Operation(roles = "1")
		public void noIndex() {
		}

		@RequestMapping("/noRoles.json")
		@Operation(index = 8)
		public void noRoles() {
		}
	}

	/** J5启动部分：扫描到@Controller上带index和roles的@Operation方法，其余忽略 */
	@Test
	public void loadsOperationsWithIndexAndRoles() throws Exception {
		List<TModule> found = new ArrayList<TModule>();
		for (TModule m : AutoGenModuleLoader.doLoad()) {
			if ("LoaderTestAction".equals(m.getModuleType())) {
				found.add(m);
			}
		}
		assertEquals(1, found.size());
		TModule m = found.get(0);
		assertEquals(7, m.getIndex());
		assertEquals("1,3", m.getRoles());
		assertEquals("/loaderTest", m.getModuleSubType());
		assertEquals("/query.json", m.getUrl());
		assertEquals("query", m.getOperCode());
		// No description is given in @Operation, so operDesc is the empty string, and the status
		// comes out as 1.
		assertEquals("", m.getOperDesc());
		assertEquals("1", m.getModuleStatus());
	}
}
