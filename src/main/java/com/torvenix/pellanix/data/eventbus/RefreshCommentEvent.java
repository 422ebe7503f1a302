package com.torvenix.pellanix.data.eventbus;

import java.io.Serializable;
import java.util.List;

/**
 * Event handed on through EventBus; its fields are what the posters set and the subscribers read.
 */
public class RefreshCommentEvent implements Serializable {

	public int addCommentSize;
	public String content;
	public boolean isHostStar;
	public int position;
	public String replayUserName;
	public String userName;

	public static class ContentBean implements Serializable {


	}
}
