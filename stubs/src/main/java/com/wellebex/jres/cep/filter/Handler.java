/* Stand-in for the JRES pipeline handler: a backend call's event passes each handler in, then out. */
package com.wellebex.jres.cep.filter;

import com.wellebex.jres.interfaces.share.event.IEvent;

public abstract class Handler {

	public enum ReturnCode {
		PASS, STOP
	}

	protected abstract ReturnCode handlerInPipeline(IEvent event);

	protected abstract ReturnCode handlerOutPipeline(IEvent event);

	public ReturnCode in(IEvent event) {
		return handlerInPipeline(event);
	}

	public ReturnCode out(IEvent event) {
		return handlerOutPipeline(event);
	}
}
