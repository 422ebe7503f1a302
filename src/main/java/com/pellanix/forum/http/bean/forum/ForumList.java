/*
 * Board list answer: state and msg strings, then the boards as BForumInfo entries.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of boards.
 */
public class ForumList implements Serializable {
    public String state;
    public String msg;
    public ArrayList<BForumInfo> data;
}
