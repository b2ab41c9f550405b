/* Stand-in for the JRES dataset interface: named columns and rows, with a cursor on the current row. */
package com.wellebex.jres.interfaces.share.dataset;

public interface IDataset {

	void addColumn(String name, int type);

	int getColumnCount();

	/** 列名，下标从0开始 */
	String getColumnName(int index);

	int getRowCount();

	/** 新增一行并把游标移到该行 */
	void appendRow();

	/** 游标移到第一行 */
	void first();

	/** 当前行的值 */
	Object getValue(String column);

	void updateValue(String column, Object value);

	void updateInt(String column, int value);

	void updateString(String column, String value);

	void updateSubDataset(String column, IDataset value);
}
