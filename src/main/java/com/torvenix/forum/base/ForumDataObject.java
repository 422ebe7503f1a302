package com.torvenix.forum.base;

/**
 * Envelope of the forum back end's answers: state "1" is success, msg the text, data the payload.
 */
public class ForumDataObject<T> {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
