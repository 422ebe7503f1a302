/*
 * A mutable holder for a url, an object name and a status code. All three stay null or 0 until
 * their setters are called.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 * 云端模式 回调事件
 */
public class Mod64CloudEvent {

    private String url;

    /**
     * The object name is the field that receivers use to drop duplicate events.
     */
    private String objecName; //objecName ，用于去重

    /**
     * Read and written through getStauts and setStauts, which use the same spelling.
     */
    private int stauts;

    public String getObjecName() {
        return objecName;
    }

    public int getStauts() {
        return stauts;
    }

    public String getUrl() {
        return url;
    }

    public void setObjecName(String objecName) {
        this.objecName = objecName;
    }

    public void setStauts(int stauts) {
        this.stauts = stauts;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
