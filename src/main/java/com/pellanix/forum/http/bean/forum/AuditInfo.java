package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * An item waiting for audit (post, comment or reply).
 */
public class AuditInfo implements Serializable {
    public String id;
    public String b_comment_id;
    public String b_post_id;
    public String user_nick;
    public String new_head_url;
    public String create_time;
    public String post_name;
}
