/*
 * Stand-in for JRES remoting (the maker's framework, not to be had here): registers a bean for each
 * @ServiceModule interface under scanPackage. Each call builds an event (attribute "5" = the @Service
 * functionId, "75" = Method.toString(), dataset 0 = the argument's properties as snake_case columns),
 * runs the context's Handler beans in order; STOP throws BaseException "error_no=...,error_info=...",
 * PASS asks the T2Server bean and maps its rows to the declared return type.
 */
package com.wellebex.jresplus.remoting.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.jres.cep.filter.Handler;
import com.wellebex.jres.common.share.dataset.DatasetService;
import com.wellebex.jres.interfaces.share.dataset.IDataset;
import com.wellebex.jres.interfaces.share.event.IEvent;
import com.wellebex.jresplus.exception.BaseException;
import com.wellebex.jresplus.remoting.impl.annotation.Service;
import com.wellebex.jresplus.remoting.impl.annotation.ServiceModule;
import com.wellebex.jresplus.remoting.util.ClassScanUtil;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;

public class ServiceModuleRegistrar implements BeanDefinitionRegistryPostProcessor {

	private String scanPackage;

	public void setScanPackage(String scanPackage) {
		this.scanPackage = scanPackage;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
		final ListableBeanFactory factory = (ListableBeanFactory) registry;
		try {
			for (Class<?> clz : ClassScanUtil.getClassesByPackageName(scanPackage,
					c -> c.isInterface() && c.isAnnotationPresent(ServiceModule.class))) {
				Class iface = clz;
				registry.registerBeanDefinition(clz.getName(),
						BeanDefinitionBuilder.genericBeanDefinition(iface, () -> proxy(iface, factory)).getBeanDefinition());
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("scan " + scanPackage + " failed", e);
		}
	}

	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
	}

	private static Object proxy(Class<?> iface, ListableBeanFactory factory) {
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, (p, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.getName().equals("equals") ? p == args[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(p) : iface.getName() + " proxy";
			}
			return call(method, args == null || args.length == 0 ? null : args[0], factory);
		});
	}

	private static Object call(Method method, Object arg, ListableBeanFactory factory) {
		IEvent event = DatasetService.getDefaultInstance().getEvent();
		event.setAttributeValue("5", method.getAnnotation(Service.class).functionId());
		event.setAttributeValue("75", method.toString());
		IDataset dataset = event.getEventDatas().getDataset(0);
		if (arg != null) {
			BeanWrapperImpl bean = new BeanWrapperImpl(arg);
			for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
				Object value = pd.getReadMethod() == null ? null : bean.getPropertyValue(pd.getName());
				if (value != null && !"class".equals(pd.getName()) && BeanUtils.isSimpleValueType(value.getClass())) {
					String column = pd.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
					dataset.addColumn(column, value instanceof Number ? 73 : 83);
					dataset.updateValue(column, value);
				}
			}
		}
		for (Handler handler : factory.getBeanProvider(Handler.class).orderedStream().toArray(Handler[]::new)) {
			if (handler.in(event) == Handler.ReturnCode.STOP) {
				throw new BaseException("error_no=" + dataset.getValue("error_no") + ",error_info="
						+ dataset.getValue("error_info"));
			}
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : factory.getBean(T2Server.class).call((String) event.getAttributeValue("5"), dataset)) {
			Map<String, Object> camel = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> e : row.entrySet()) {
				camel.put(org.springframework.core.Conventions.attributeNameToPropertyName(e.getKey().replace('_', '-')), e.getValue());
			}
			rows.add(camel);
		}
		return toReturnType(method, rows);
	}

	private static Object toReturnType(Method method, List<Map<String, Object>> rows) {
		Class<?> type = method.getReturnType();
		if (type == void.class) {
			return null;
		}
		if (Collection.class.isAssignableFrom(type)) {
			return JSON.parseObject(JSON.toJSONString(rows), method.getGenericReturnType());
		}
		if (BeanUtils.getPropertyDescriptor(type, "rows") != null) {
			JSONObject page = new JSONObject();
			page.put("rows", rows);
			page.put("rowCount", rows.size());
			return JSON.parseObject(page.toJSONString(), method.getGenericReturnType());
		}
		return rows.isEmpty() ? null : JSON.parseObject(JSON.toJSONString(rows.get(0)), type);
	}
}
