package com.torvenix.pellanix.data.eventbus;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class CloudFileCountEvent implements Serializable {

	private int count;
	private int type;

	public static final int TAG_PUBLISHED = 1;
	public static final int TAG_UNDER_CHECK = 2;

	public CloudFileCountEvent(int type, int count) {
		this.type = type;
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public int getType() {
		return type;
	}
}
