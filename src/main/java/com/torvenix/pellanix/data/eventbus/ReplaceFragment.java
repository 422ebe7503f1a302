package com.torvenix.pellanix.data.eventbus;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class ReplaceFragment implements Serializable {

	public boolean replace;
	public String searchKey;
	public int source;

	public ReplaceFragment(boolean replace, String searchKey, int source) {
		this.replace = replace;
		this.searchKey = searchKey;
		this.source = source;
	}
}
