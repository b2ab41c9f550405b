/*
 * Fills a new bean from one dataset row through Spring's BeanWrapper, which also converts types,
 * e.g. the text "5" into an Integer property.
 */
package com.wellebex.bkos.permission.validation;

import com.wellebex.jres.interfaces.share.dataset.IDataset;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.Conventions;

/**
 * dataset与参数对象的转换
 */
public class JresDatasetService {

	/**
	 * 用dataset第一行新建参数对象：下划线列名对应驼峰属性名（含父类属性），无对应属性的列忽略
	 *
	 * @param dataset
	 * @param clazz
	 * @return
	 */
	public static <T> T getObject(IDataset dataset, Class<T> clazz) {
		// Needs an instantiable class with a no-argument constructor; otherwise
		// BeanInstantiationException is thrown, even when the dataset is empty.
		T obj = BeanUtils.instantiateClass(clazz);
		if (dataset == null || dataset.getRowCount() == 0) {
			return obj;
		}
		BeanWrapper wrapper = new BeanWrapperImpl(obj);
		dataset.first();
		for (int i = 0; i < dataset.getColumnCount(); i++) {
			String column = dataset.getColumnName(i);
			// user_real_name becomes user-real-name and then userRealName. Case is kept, so
			// USER_ID turns into USERID and matches no property.
			String property = Conventions.attributeNameToPropertyName(column.replace('_', '-'));
			if (wrapper.isWritableProperty(property)) {
				wrapper.setPropertyValue(property, dataset.getValue(column));
			}
		}
		return obj;
	}
}
