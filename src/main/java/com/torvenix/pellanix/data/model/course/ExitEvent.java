package com.torvenix.pellanix.data.model.course;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class ExitEvent implements Serializable {

	public boolean exit;
}
