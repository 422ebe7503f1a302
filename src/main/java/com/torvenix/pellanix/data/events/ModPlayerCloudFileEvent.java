package com.torvenix.pellanix.data.events;

import com.gf.p.bean.CloudArchiveShareVosBean;
import java.io.Serializable;
import java.util.List;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class ModPlayerCloudFileEvent implements Serializable {

	public List<CloudArchiveShareVosBean> list;
	public String msg;
	public int status;
	public int sum;
}
