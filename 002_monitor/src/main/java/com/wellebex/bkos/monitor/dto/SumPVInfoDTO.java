/*
 * Mutable holder for one set of page-view summary figures, keyed by a servlet path and an index,
 * with a plain getter and setter per field. Nothing checks the values: every count is an int that
 * reads as 0 until its setter is called, and servletPath reads as null until set.
 */
package com.wellebex.bkos.monitor.dto;

public class SumPVInfoDTO {

	private int index;
	private String servletPath;
	/**
	 * Raw request total for servletPath, kept apart from the visitor totals below; no setter links
	 * it to them.
	 */
	private int requestCount;
	private int todayAllVisit; // 今日总访客数
	private int yesTodayAllVisit; // 昨日总访客数
	private int historyAllVisit; // 历史总访客数
	private int ipAllVisit; // 今日ip总数


	public String getServletPath() {
		return servletPath;
	}

	public void setServletPath(String servletPath) {
		this.servletPath = servletPath;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getRequestCount() {
		return requestCount;
	}

	public void setRequestCount(int requestCount) {
		this.requestCount = requestCount;
	}

	public int getTodayAllVisit() {
		return todayAllVisit;
	}

	public void setTodayAllVisit(int todayAllVisit) {
		this.todayAllVisit = todayAllVisit;
	}

	public int getYesTodayAllVisit() {
		return yesTodayAllVisit;
	}

	public void setYesTodayAllVisit(int yesTodayAllVisit) {
		this.yesTodayAllVisit = yesTodayAllVisit;
	}

	public int getHistoryAllVisit() {
		return historyAllVisit;
	}

	public void setHistoryAllVisit(int historyAllVisit) {
		this.historyAllVisit = historyAllVisit;
	}

	public int getIpAllVisit() {
		return ipAllVisit;
	}

	public void setIpAllVisit(int ipAllVisit) {
		this.ipAllVisit = ipAllVisit;
	}

}
