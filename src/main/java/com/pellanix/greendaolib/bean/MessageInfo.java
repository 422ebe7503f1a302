/*
 * Holds one message of the user's message box as a plain data row: a key, title and body text, a
 * read flag and a time, each read and written through its own getter and setter.
 */
package com.pellanix.greendaolib.bean;

/**
 * A message of the user's message box; readed is 0 until read. (greenDAO entity, table of MessageInfoDao).
 */
public class MessageInfo {
    /**
     * Boxed so it can be null before a key exists; readed and time are primitives and default to 0
     * with the empty constructor.
     */
    private Long id;
    private String title;
    private String content;
    private int readed;
    private long time;

    public MessageInfo() {
    }

    /**
     * Takes every field in declaration order.
     */
    public MessageInfo(Long id, String title, String content, int readed, long time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.readed = readed;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
