package com.torvenix.pellanix.data.events;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class CollectionEditHideEvent implements Serializable {

	public int collectionType;
	public boolean hide;

	public CollectionEditHideEvent(boolean hide, int collectionType) {
		this.hide = hide;
		this.collectionType = collectionType;
	}
}
