package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class AppGiftCdk implements Serializable {

	private String cdk;
	private String msg;
	private int status;

	public String getCdk() {
		return cdk;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
