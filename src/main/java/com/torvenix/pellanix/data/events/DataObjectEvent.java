package com.torvenix.pellanix.data.events;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class DataObjectEvent implements Serializable {

	public String msg;
	public int status;
	public int type;

	public DataObjectEvent(int status, String msg, int type) {
		this.status = status;
		this.msg = msg;
		this.type = type;
	}
}
