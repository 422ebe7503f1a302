package com.torvenix.pellanix.data.model;

import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class RegisterEvent implements Serializable {

	public String account;
	public String password;

	public RegisterEvent(String account, String password) {
		this.account = account;
		this.password = password;
	}
}
