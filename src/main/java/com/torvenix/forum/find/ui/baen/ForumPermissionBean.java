package com.torvenix.forum.find.ui.baen;

import java.io.Serializable;

/**
 * Forum permissions of the user; msg is a name to value map.
 */
public class ForumPermissionBean implements Serializable {
    public String state;
    public Object msg;
}
