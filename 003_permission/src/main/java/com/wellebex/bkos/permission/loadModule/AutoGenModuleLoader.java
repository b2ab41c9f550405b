/*
 * Builds permission module records by scanning classes under the com.wellebex.bkos package that
 * carry Spring's Controller annotation. doLoad keeps only controllers that have a class-level
 * RequestMapping, then hands each of their public methods to readModuleInfo. readModuleInfo turns
 * a method into a TModule only when it has both its own RequestMapping and an Operation annotation
 * with a positive index and non-blank roles. The list that results is unsorted and follows the
 * scan order of classes and methods.
 */
package com.wellebex.bkos.permission.loadModule;

import com.wellebex.bkos.permission.annotation.Operation;
import com.wellebex.bkos.permission.dto.TModule;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

public class AutoGenModuleLoader {	
	private static String scanPackage = "com.wellebex.bkos";	
	
	public static List<TModule> doLoad() throws IOException{
		List<TModule> modules = new ArrayList<TModule>();		
		// getMethods returns public methods only, inherited ones included, so a protected or
		// private handler never becomes a module.
		Set<Class<?>> controllers = ClassesSeacher.loadClasses(scanPackage, Controller.class);
		for(Class<?> controller:controllers){
			RequestMapping rmClz = controller.getAnnotation(RequestMapping.class);
			if(rmClz == null) continue;
			Method[] methods = controller.getMethods();
			for(Method method : methods){
				TModule moduleInfo = readModuleInfo(controller, rmClz, method);
				if(moduleInfo != null)
					modules.add(moduleInfo);
			}
		}
		return modules;
	}

	private static TModule readModuleInfo(Class<?> controller, RequestMapping rmClz, Method method){
		TModule moduleInfo = null;
		RequestMapping rmMapping = method.getAnnotation(RequestMapping.class);
		if(rmMapping == null) return moduleInfo;
		Operation operAnno = method.getAnnotation(Operation.class);
		// A zero or negative index, or roles that are only whitespace, leave the method out
		// entirely.
		if(operAnno == null || operAnno.index() <= 0 || StringUtils.isBlank(operAnno.roles())) return moduleInfo;
		
		moduleInfo = new TModule();
		moduleInfo.setIndex(operAnno.index());
		moduleInfo.setRoles(operAnno.roles());
		// Example: a class named UserController mapped "/user" with a method mapped "/list" gives
		// type "UserController", subtype "/user" and url "/list". Only the first path of each
		// mapping is read, so at least one value is expected.
		moduleInfo.setModuleType(controller.getSimpleName());
		moduleInfo.setModuleSubType(rmClz.value()[0]);
		moduleInfo.setUrl(rmMapping.value()[0]);		

		// Null or empty annotation texts are stored as "" so later code never sees null in these
		// fields.
		moduleInfo.setOperCode(StringUtils.isEmpty(operAnno.code())?"":operAnno.code());
		moduleInfo.setOperName(StringUtils.isEmpty(operAnno.name())?"":operAnno.name());
		moduleInfo.setOperDesc(StringUtils.isEmpty(operAnno.desc())?"":operAnno.desc());
		moduleInfo.setModuleStatus("1");
		
		return moduleInfo;
	}
}
