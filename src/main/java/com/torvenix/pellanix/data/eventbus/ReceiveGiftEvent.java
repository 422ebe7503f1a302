package com.torvenix.pellanix.data.eventbus;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class ReceiveGiftEvent implements Serializable {

	private boolean received;
	private int type;

	public ReceiveGiftEvent(int type) {
		this.type = type;
	}

	public boolean isReceived() {
		return received;
	}

	public void setReceived(boolean received) {
		this.received = received;
	}

	public int getType() {
		return type;
	}
}
