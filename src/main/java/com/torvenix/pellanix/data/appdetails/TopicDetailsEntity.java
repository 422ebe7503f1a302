package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of the topic list, as the back end answers it (read by Gson): its picture, name, words
 * and the apps it gathers.
 */
public class TopicDetailsEntity implements Serializable {

	private int id;
	private String backgroundUrl;
	private String describe;
	private String name;
	private List<BmAppSubInfoEntity> subList;

	public int getId() {
		return id;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public String getDescribe() {
		return describe;
	}

	public String getName() {
		return name;
	}

	public List<BmAppSubInfoEntity> getSubList() {
		return subList;
	}
}
