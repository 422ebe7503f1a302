package com.torvenix.pellanix.data.events;

import com.pellanix.greendaolib.bean.SimpleSysUser;
import java.io.Serializable;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class SimpleSysUserEvent implements Serializable {

	public String msg;
	public SimpleSysUser simpleSysUser;
	public int status;

	public SimpleSysUserEvent(int status, SimpleSysUser simpleSysUser, String msg) {
		this.status = status;
		this.simpleSysUser = simpleSysUser;
		this.msg = msg;
	}
}
