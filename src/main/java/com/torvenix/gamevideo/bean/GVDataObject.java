package com.torvenix.gamevideo.bean;

/**
 * Answer of the game video server: state "1" is success, msg the server's message, data the payload.
 */
public class GVDataObject<T> {
    private String state;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
