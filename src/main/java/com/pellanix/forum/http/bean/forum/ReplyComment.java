/*
 * A reply under a comment, tied to it by b_comment_id. Its author fields (head frame, titles,
 * user_state, deleting_permissions) match Comment's, and by_type and by_user_nick sit beside them
 * as strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply to a comment.
 */
public class ReplyComment implements Serializable {
    public String id;
    public String b_comment_id;
    public String bamen_user_id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public ArrayList<TitleInfo> list_title_img;
    public String user_state;
    public String by_type;
    public String by_user_nick;
    public String reply_comments_content;
    public String create_time;
    public String deleting_permissions;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumApp> list_b_app;
}
