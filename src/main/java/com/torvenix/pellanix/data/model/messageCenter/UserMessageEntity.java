/*
 * Holds one message from the user's message list in UserMessageListEntity: its text, image, times,
 * id, read state and unread count. Only readState and unreadNum have setters, so screens can
 * change those two locally while the rest stays as the server sent it.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

/**
 * Bean the back end answers in JSON (read by Gson: the field names are the JSON keys).
 */
public class UserMessageEntity implements Serializable {

	/**
	 * Missing keys leave expireFlag, promptType, readState and unreadNum at 0 and the String
	 * fields null. The times come as ready strings and are not parsed in this class.
	 */
	private String content;
	private String createTimeStr;
	private int expireFlag;
	private String icon;
	private String id;
	private String imgUrl;
	private String introduction;
	private String jumpRule;
	private int promptType;
	private String pushTimeStr;
	private int readState;
	private String title;
	private String typeName;
	private int unreadNum;

	public String getContent() {
		return content;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public int getExpireFlag() {
		return expireFlag;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getJumpRule() {
		return jumpRule;
	}

	public int getPromptType() {
		return promptType;
	}

	public String getPushTimeStr() {
		return pushTimeStr;
	}

	public int getReadState() {
		return readState;
	}

	/**
	 * This changes only this object. Nothing in this class sends the new value back to the server.
	 */
	public void setReadState(int readState) {
		this.readState = readState;
	}

	public String getTitle() {
		return title;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getUnreadNum() {
		return unreadNum;
	}

	/**
	 * Like setReadState, this updates only the in-memory copy. The counts in MessageCountEntity
	 * are kept apart and do not follow this value.
	 */
	public void setUnreadNum(int unreadNum) {
		this.unreadNum = unreadNum;
	}

	public static class ContentBean implements Serializable {


	}
}
