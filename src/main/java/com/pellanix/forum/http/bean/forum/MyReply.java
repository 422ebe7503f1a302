/*
 * A page of a user's replies: MyReplyItem entries in data and an int size next to state and msg.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Replies of a user.
 */
public class MyReply implements Serializable {
    public String state;
    public String msg;
    public ArrayList<MyReplyItem> data;
    public int size;
}
