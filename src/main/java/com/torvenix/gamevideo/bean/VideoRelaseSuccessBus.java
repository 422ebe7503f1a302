/*
 * Pairs a mutable status and msg. With no constructor, a new instance starts with status 0 and msg
 * null until its setters run.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class VideoRelaseSuccessBus implements Serializable {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
