package com.torvenix.pellanix.data.events;

import java.io.Serializable;
import java.util.List;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class ModPlayerCloudFileEvent implements Serializable {

	public String list;
	public String msg;
	public String status;
	public int sum;
}
