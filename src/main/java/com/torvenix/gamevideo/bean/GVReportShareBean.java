package com.torvenix.gamevideo.bean;

import java.io.Serializable;

/**
 * A reason a video may be reported for, from the server's list.
 */
public class GVReportShareBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
