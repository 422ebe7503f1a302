/*
 * Minimal reply with only a status int and a message string, for calls whose response has no
 * content part, unlike AtDataObject.
 */
package com.melvoto.mvp.bean;

/**
 * 只有状态和消息的返回
 */
public class AtMessage {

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
