package com.torvenix.pellanix.data.model.userinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class Close implements Serializable {

	public boolean close;
	public String password;
	public String username;

	public Close(boolean close, String username, String password) {
		this.close = close;
		this.username = username;
		this.password = password;
	}
}
