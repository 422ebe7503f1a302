package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A reply of a user with the post it answers.
 */
public class MyReplyItem implements Serializable {
    public String id;
    public String post_id;
    public String post_name;
    public String comment_user_content;
    public String create_time;
    public String user_nick;
    public String new_head_url;
}
