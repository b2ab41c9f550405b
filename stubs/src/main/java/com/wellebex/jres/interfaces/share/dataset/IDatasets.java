/* Stand-in for the JRES dataset list carried by an event. */
package com.wellebex.jres.interfaces.share.dataset;

public interface IDatasets {

	IDataset getDataset(int index);

	int getDatasetCount();
}
