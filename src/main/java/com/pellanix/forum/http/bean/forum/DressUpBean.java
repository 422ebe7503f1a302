package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Answer of the personalities call.
 */
public class DressUpBean implements Serializable {
    public String state;
    public String msg;
    public DressUpData data;
}
