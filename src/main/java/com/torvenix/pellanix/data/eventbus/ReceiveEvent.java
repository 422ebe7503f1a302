package com.torvenix.pellanix.data.eventbus;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class ReceiveEvent implements Serializable {

	private int index;
	private int total;

	public ReceiveEvent(int index, int total) {
		this.index = index;
		this.total = total;
	}

	public int getIndex() {
		return index;
	}

	public int getTotal() {
		return total;
	}
}
