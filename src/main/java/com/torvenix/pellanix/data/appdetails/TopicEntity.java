package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the topic list, as the back end answers it (read by Gson).
 */
public class TopicEntity implements Serializable {

	private List<TopicDetailsEntity> list;

	public List<TopicDetailsEntity> getList() {
		return list;
	}
}
