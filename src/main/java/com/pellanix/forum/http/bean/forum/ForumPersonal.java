package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Answer of the user centre call.
 */
public class ForumPersonal implements Serializable {
    public String state;
    public String msg;
    public ForumPersonalInfo data;
}
