/*
 * A Serializable report reason, with an id, its text and a selection flag, each read and written
 * through plain accessors.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * A report reason; flag marks the chosen one.
 */
public class ReportReasonEntity implements Serializable {

    private int id;
    private String content;
    /**
     * Starts false. Setting it on one entry clears no other entry, so keeping a single chosen
     * reason is the caller's job.
     */
    private boolean flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
