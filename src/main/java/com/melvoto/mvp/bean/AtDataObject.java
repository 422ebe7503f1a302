/*
 * Generic response envelope in which T types the content. One class can therefore carry any
 * endpoint's payload.
 */
package com.melvoto.mvp.bean;

/**
 * 账号交易接口的通用返回：状态（1 为成功）、消息和数据。
 * reqResult 记下请求本身是否完成（网络出错时为 false）。
 */
public class AtDataObject<T> {

    /**
     * Reads 0 until it is set, so an envelope that never received a status does not equal 1.
     */
    private int status;
    private String msg;
    private T content;
    /**
     * Starts true, so the no-argument constructor and any mapper that uses it yield a completed
     * request. Only the boolean constructor or the setter can make it false.
     */
    private boolean reqResult = true;

    public AtDataObject() {
    }

    public AtDataObject(boolean reqResult) {
        this.reqResult = reqResult;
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
}
