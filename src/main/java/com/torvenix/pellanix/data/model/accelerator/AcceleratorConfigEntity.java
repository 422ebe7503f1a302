package com.torvenix.pellanix.data.model.accelerator;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AcceleratorConfigEntity implements Serializable {

	private String host;
	private String method;
	private String password;
	private String remotePort;

	public String getHost() {
		return host;
	}

	public String getMethod() {
		return method;
	}

	public String getPassword() {
		return password;
	}

	public String getRemotePort() {
		return remotePort;
	}
}
