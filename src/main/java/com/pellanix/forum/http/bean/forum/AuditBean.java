package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Audit list and the numbers of posts, comments and replies waiting.
 */
public class AuditBean implements Serializable {
    public String state;
    public String msg;
    public ArrayList<AuditInfo> data;
    public int postNum;
    public int commentNum;
    public int replyCommentNum;
}
