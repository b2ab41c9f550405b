package com.wellebex.bkos.permission.typedefine;

/**
 * 系统类型
 */
public enum SystemType {
	
	/* 公众号系统 */
	SYS_OFFICIAL("公众号系统",0),
	/* 运维系统 */
	SYS_ADMIN("运维系统",1),
	/* 询报价系统 */
	SYS_QUOTE("询报价系统",2);

	 /**
	  * Display label, separate from name(), which still returns SYS_OFFICIAL, SYS_ADMIN or
	  * SYS_QUOTE.
	  */
	 private final String name;

	 private final int value;

	 private SystemType(String n,int v)
	 {
		 this.name =n;
		 this.value=v;
	 }

	/**
	 * @return the name
	 */
	 public String getName() {
			return name;
	 }

	 /**
	  * @return the value
	  */
	 public int getValue() {
			return value;
	 }


}
