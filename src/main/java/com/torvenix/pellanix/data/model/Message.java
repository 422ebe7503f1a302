package com.torvenix.pellanix.data.model;

/**
 * The app's name for the common head of a server reply (status 1 = success, msg, code): the same head as
 * the base library's Message, so both read one answer alike.
 */
public class Message extends com.pellanix.basecommonlib.entity.Message {

	public Message() {
	}

	public Message(String msg) {
		super(msg);
	}

	public Message(int code, String msg) {
		super(code, msg);
	}

	public Message(int code) {
		super(code);
	}
}
