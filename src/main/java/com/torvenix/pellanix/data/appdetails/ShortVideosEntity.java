package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class ShortVideosEntity implements Serializable {

	private String height;
	private String id;
	private String title;
	private String videoCoverImg;
	private String videoUrl;
	private String width;

	public String getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoCoverImg() {
		return videoCoverImg;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWidth() {
		return width;
	}
}
