/* Stand-in for the JRES event: attributes by tag and the datasets of one backend call. */
package com.wellebex.jres.interfaces.share.event;

import com.wellebex.jres.interfaces.share.dataset.IDatasets;

public interface IEvent {

	Object getAttributeValue(String tag);

	void setAttributeValue(String tag, Object value);

	IDatasets getEventDatas();

	int getEventType();

	void setEventType(int type);
}
