package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Answer of a video browse report.
 */
public class VideoBrowseInfos implements Serializable {
    public String state;
    public String msg;
}
