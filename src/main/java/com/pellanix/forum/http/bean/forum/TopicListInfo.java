/*
 * A page of posts: TopicInfo entries in data, an int size, and total_size as a string.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of posts.
 */
public class TopicListInfo implements Serializable {
    public String state;
    public String msg;
    public ArrayList<TopicInfo> data;
    public int size;
    public String total_size;
}
