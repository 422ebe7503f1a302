/*
 * A server reply head with status, msg and code, filled either by setters or by one of the four
 * constructors.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * Common head of every server reply: status (1 = success), msg and code.
 */
public class Message implements Serializable {

    private int status;

    private String msg;

    private int code;

    /**
     * Leaves status and code at 0 and msg at null until the setters run.
     */
    public Message() {
    }

    /**
     * status stays 0 here, so a Message built from text alone never reads as success, where
     * success is 1.
     */
    public Message(String msg) {
        this.msg = msg;
    }

    /**
     * Sets code and msg but leaves status at 0.
     */
    public Message(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Message(int code) {
        this.code = code;
    }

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
