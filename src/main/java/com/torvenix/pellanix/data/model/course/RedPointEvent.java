package com.torvenix.pellanix.data.model.course;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class RedPointEvent implements Serializable {

	public int msgNum;
	public boolean show;

	public RedPointEvent(boolean show, int msgNum) {
		this.show = show;
		this.msgNum = msgNum;
	}
}
