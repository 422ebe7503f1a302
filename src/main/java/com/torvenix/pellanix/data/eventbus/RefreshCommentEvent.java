package com.torvenix.pellanix.data.eventbus;

import java.io.Serializable;
import java.util.List;

/**
 * Handed on through EventBus: the posters set its fields, the subscribers read them.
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
