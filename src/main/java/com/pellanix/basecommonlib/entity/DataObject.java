/*
 * Carries a generic content value together with a request-result flag, an int flag and a message
 * id on top of what Message holds.
 */
package com.pellanix.basecommonlib.entity;

public class DataObject<T> extends Message{
	/**数据展示对应的内容.*/
	private T content = null;
	
	/** 业务处理结果标识*/
	private boolean reqResult;
	
	private int flag;

	private String id;

	public DataObject() {

	}

	public DataObject(T content) {
		this.content = content;
	}


	public DataObject(boolean reqResult) {
		this.reqResult = reqResult;
	}


	/**
	 * Passes msgId to the Message constructor and also keeps it in id, so getMsgId returns it
	 * here; constructors that do not take msgId leave id null.
	 */
	public DataObject(T content, String msgId) {
		super(msgId);
		this.content = content;
		this.id = msgId;
	}
	
	public DataObject(int code,String msgId) {
		super(code,msgId);		
		this.id = msgId;
	}
	public DataObject(int errorCode) {
		super(errorCode);
	}
	
	public DataObject(T content, int errorCode, String msgId) {
		super(errorCode, msgId);
		this.content = content;
		this.id = msgId;
	}

	/**是否有内容*/
	public boolean hasContent() {
		return content != null;
	}
	
	public T getContent() {
		return content;
	}

	public void setContent(T content) {
		this.content = content;
	}

	public boolean isReqResult() {
		return reqResult;
	}

	public void setReqResult(boolean reqResult) {
		this.reqResult = reqResult;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Reads this class's own id field, not anything held by Message.
	 */
	public String getMsgId() {
		return id;
	}

	public void setMsgId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "DataObject{" +
				"content=" + content +
				'}';
	}
}
