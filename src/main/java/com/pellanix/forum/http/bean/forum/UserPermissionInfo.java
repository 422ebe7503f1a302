package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Forum permissions of the user (msg holds a name to value map).
 */
public class UserPermissionInfo implements Serializable {
    public String state;
    public Object msg;
}
