/*
 * A page of replies under a comment, with the same paging fields as CommentsInfo: size, num and
 * page_start as ints, and total_size as a string.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of replies under a comment.
 */
public class ReplyCommentInfo implements Serializable {
    public String state;
    public String msg;
    public ArrayList<ReplyComment> data;
    public int size;
    public int num;
    public int page_start;
    public String total_size;
}
