/*
 * A serializable holder for the answer to a like request. It keeps the state and message strings
 * as the server returns them.
 */
package com.torvenix.forum.bean;

import java.io.Serializable;

/**
 * Answer of a like: state "1" is success.
 */
public class PraiseBean implements Serializable {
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
