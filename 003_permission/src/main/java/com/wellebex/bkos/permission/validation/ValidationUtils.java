/*
 * Runs Bean Validation on whole objects or single properties, and checks Spring BindingResult
 * errors. Each result becomes a MessageDTO whose success flag and generic pass/fail text are all
 * the caller receives; the violation details go only to a logger. isVaild reads a method signature
 * string and finds the interface method by reflection. When that method carries @Validate, it
 * converts an IDataset into the parameter object and validates it with the annotation's groups.
 */
package com.wellebex.bkos.permission.validation;

import com.wellebex.bkos.base.MessageDTO;
import com.wellebex.bkos.permission.annotation.Validate;
import com.wellebex.jres.interfaces.share.dataset.IDataset;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.groups.Default;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

public class ValidationUtils {
	private static final Logger logger = LoggerFactory.getLogger(ValidationUtils.class);

	/**
	 * One Validator, built from the default factory when the class loads, is shared by every call.
	 */
	private static Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
	private static final String trueMsg = "参数校验通过";
	private static final String falseMsg = "参数校验失败";
	private static final String startMsg = "validate";

	/**
	 * 对于加了@NotNull注解的字段，其实不为null时，也进行了非空判断。比如""也是满足的。因这儿new
	 * Object()无法模拟，不过这是合理的。先把这个注释，免得造成误绕 在后面加上非空校验
	 *
	 * @param obj
	 * @param groups
	 *            为了支持分组校验的,如果是所有的校验，传入ValidGroup.class 即可,具体可以在代码在尝试即可
	 * @return
	 */
	public static <T> MessageDTO validateEntity(T obj, Class<?>[] groups) {
		return validateEntity(obj, groups, logger);
	}

	/**
	 * @category 加了日志打印对象，后续传入自己的日志对象，可以准确的定位
	 * @param obj
	 * @param groups
	 * @param mylogger
	 * @return
	 */
	public static <T> MessageDTO validateEntity(T obj, Class<?>[] groups, Logger mylogger) {
		MessageDTO message = new MessageDTO();
		message.setSuccess(true);
		message.setMessage(trueMsg);
		// Only the given groups are checked. Passing ValidGroup runs Default and then groups A to
		// D in sequence, stopping at the first group that has violations.
		Set<ConstraintViolation<T>> set = validator.validate(obj, groups);
		if (CollectionUtils.isNotEmpty(set)) {
			message.setSuccess(false);
			message.setMessage(falseMsg);
			mylogger.error(getErrorMsg(set));
		}
		return message;
	}

	/**
	 * 单个属性按Default分组校验
	 *
	 * @param obj
	 * @param propertyName
	 * @return
	 */
	public static <T> MessageDTO validateProperty(T obj, String propertyName) {
		return validateProperty(obj, propertyName, logger);
	}

	/**
	 * @category 加了日志打印对象，后续传入自己的日志对象，可以准确的定位
	 * @param obj
	 * @param propertyName
	 * @param mylogger
	 * @return
	 */
	public static <T> MessageDTO validateProperty(T obj, String propertyName, Logger mylogger) {
		MessageDTO message = new MessageDTO();
		message.setSuccess(true);
		message.setMessage(trueMsg);
		// Only Default-group constraints on this one property are checked; other groups are not
		// applied.
		Set<ConstraintViolation<T>> set = validator.validateProperty(obj, propertyName, new Class[] { Default.class });
		if (CollectionUtils.isNotEmpty(set)) {
			message.setSuccess(false);
			message.setMessage(falseMsg);
			mylogger.error(getErrorMsg(set));
		}
		return message;
	}

	/**
	 * 获取异常信息
	 *
	 * @param set
	 * @return
	 */
	private static <T> String getErrorMsg(Set<ConstraintViolation<T>> set) {
		// Builds text such as "validate[name:msg;age:msg;],class com.x.Vo"; the class part comes
		// from the last violation iterated.
		String errorMsg = startMsg + "[";
		String className = "";
		for (ConstraintViolation<T> cv : set) {
			String pName =cv.getPropertyPath().toString();
			className=cv.getRootBeanClass().toString();
			errorMsg += pName + ":" + cv.getMessage() + ";";
		}
		errorMsg += "]," + className;
		return errorMsg;
	}

	public static MessageDTO validateResult(BindingResult result) {
		return validateResult(result, logger);
	}

	public static MessageDTO validateResult(BindingResult result, Logger mylogger) {
		MessageDTO message = new MessageDTO();
		message.setSuccess(true);
		message.setMessage(trueMsg);
		// Only field errors are listed. Object-level errors still mark failure but add nothing to
		// the logged text, and className is the last error's object name.
		if (result.hasErrors()) {
			message.setSuccess(false);
			message.setMessage(falseMsg);
			String errorMsg = startMsg + "[";
			String className = "";
			List<FieldError> list = result.getFieldErrors();
			for (FieldError error : list) {
				className = error.getObjectName();
				errorMsg += error.getField() + ":" + error.getDefaultMessage() + ";";
			}
			mylogger.error(errorMsg + "]," + className);
		}
		return message;
	}

	/**
	 * 根据方法路径找到接口方法，若方法带有@Validate注解，则把dataset转换成参数对象后按注解的分组校验
	 *
	 * @param methodPath
	 * @param dataset
	 * @return
	 */
	public static MessageDTO isVaild(String methodPath, IDataset dataset) {
		MessageDTO msg = new MessageDTO();
		msg.setSuccess(true);
		// The token at index 3 must be the qualified method with one parameter type. For "public
		// abstract com.x.R com.x.Svc.save(com.x.Vo)" this gives interface com.x.Svc, method save
		// and parameter com.x.Vo.
		String[] paths = methodPath.split(" ");
		// With three or fewer tokens nothing is checked and the result is success.
		if (paths.length > 3) {
			String str = paths[3];
			String beforeStr = str.substring(0, str.indexOf("("));
			String paramName = str.substring(str.indexOf("(") + 1, str.indexOf(")"));
			String interfaceName = beforeStr.substring(0, beforeStr.lastIndexOf("."));
			String methodName = beforeStr.substring(beforeStr.lastIndexOf(".") + 1, beforeStr.length());
			if (StringUtils.isNotBlank(paramName) && StringUtils.isNotBlank(interfaceName) && StringUtils.isNotBlank(methodName)) {
				try {
					Class<?> infaceC = Class.forName(interfaceName);
					// Several comma-separated parameter types form a single class name that cannot
					// load, so the lookup fails.
					Class<?> paramC = Class.forName(paramName);
					Method method = infaceC.getDeclaredMethod(methodName, paramC);
					if (method.isAnnotationPresent(Validate.class)) {
						Class<?>[] group = method.getAnnotation(Validate.class).value();
						Object vo = JresDatasetService.getObject(dataset, paramC);
						msg = validateEntity(vo, group);
						if (!msg.isSuccess()) {
							logger.error("参数校验失败," + beforeStr);
						}
					}
				} catch (ClassNotFoundException  e) {
					// Lookup failures are only printed; msg keeps success true, so the call is
					// treated as valid.
					e.printStackTrace();
				} catch (NoSuchMethodException  e) {
					e.printStackTrace();
				} catch (SecurityException  e) {
					e.printStackTrace();
				} 
			}
		}
		return msg;
	}
}
