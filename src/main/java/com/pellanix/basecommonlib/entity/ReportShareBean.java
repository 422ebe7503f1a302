/*
 * A Serializable trade report reason, with an id, its text and a selection flag, each exposed
 * through plain accessors.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * A report reason of a trade; flag marks the chosen one.
 */
public class ReportShareBean implements Serializable {

    private int id;
    private String report;
    /**
     * Starts false. Nothing here unsets other entries, so the caller must enforce a single
     * selection.
     */
    private boolean flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
