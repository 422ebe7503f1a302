package com.torvenix.pellanix.data.events;

import com.gf.p.bean.MyCloudFileEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class ModMyCloudFileEvent implements Serializable {

	public List<MyCloudFileEntity> list;
	public String msg;
	public int status;
}
