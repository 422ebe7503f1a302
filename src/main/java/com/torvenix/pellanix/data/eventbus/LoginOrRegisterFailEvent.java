package com.torvenix.pellanix.data.eventbus;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class LoginOrRegisterFailEvent implements Serializable {

	private boolean flag;

	public LoginOrRegisterFailEvent(boolean flag) {
		this.flag = flag;
	}

	public boolean isFlag() {
		return flag;
	}
}
