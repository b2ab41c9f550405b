package com.wellebex.bkos.permission.typedefine;

/**
 * 终端类型
 */
public enum Terminal {
	
	/* WEB浏览器 */
	WEB("WEB浏览器",1),
	/* 手机终端 */
	APP("移动APP",2),
	/* IM客户端 */
	IM("IM客户端",3),
	/* 聚源终端 */
	FAIS("聚源终端",4),
	/* PB终端 */
	PB("PB终端",5),
	/* O3终端 */
	O3("O3终端",6),
	/**
	 * Ends the constant list after the trailing comma, so new terminals go above this line,
	 * numbered on from 6.
	 */
	;

	 private final String name;

	 private final int value;

	 private Terminal(String n,int v)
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
