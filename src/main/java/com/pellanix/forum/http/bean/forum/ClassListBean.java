/*
 * Class-list answer; its entries are ClassListInfo from com.torvenix.forum.bean, not a type of
 * this package.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Post classes of a board.
 */
public class ClassListBean implements Serializable {
    public String state;
    public String msg;
    public ArrayList<com.torvenix.forum.bean.ClassListInfo> data;
}
