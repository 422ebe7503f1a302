/*
 * Recommend-page notices answer; each RecommendNotice carries a notice name and a post id.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Notices on the recommend page.
 */
public class RecommendNotices implements Serializable {
    public String state;
    public String msg;
    public ArrayList<RecommendNotice> data;
}
