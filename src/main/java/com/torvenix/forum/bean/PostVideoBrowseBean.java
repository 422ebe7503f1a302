/*
 * A serializable holder for the server's answer to a post video play time report: a state string
 * and a message, with plain accessors.
 */
package com.torvenix.forum.bean;

import java.io.Serializable;

/**
 * Answer of a post video play time report.
 */
public class PostVideoBrowseBean implements Serializable {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
