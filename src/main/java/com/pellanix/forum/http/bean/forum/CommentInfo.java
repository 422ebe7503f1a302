package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Answer of the comment detail call.
 */
public class CommentInfo implements Serializable {
    public String state;
    public String msg;
    public Comment data;
}
