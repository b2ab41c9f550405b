/*
 * Holds a list of strings through plain accessors; the list is stored as given and is null until
 * the setter runs.
 */
package com.wellebex.bkos.monitor;

import java.util.List;

public class StatisticBean {

	private List<String> statisticTaskList;

	/**
	 * @return statisticTaskList
	 */
	public List<String> getStatisticTaskList() {
		return statisticTaskList;
	}

	/**
	 * @param statisticTaskList
	 *            要设置的 statisticTaskList
	 */
	public void setStatisticTaskList(List<String> statisticTaskList) {
		this.statisticTaskList = statisticTaskList;
	}

}
