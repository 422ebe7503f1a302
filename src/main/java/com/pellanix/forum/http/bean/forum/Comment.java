/*
 * One comment under a post: author fields (nick, head, frame, titles, state), the text with images
 * and apps, counters, and its replies. comment_num and upvote_num are ints, while floor and
 * upvote_state are strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment (floor) under a post.
 */
public class Comment implements Serializable {
    public String id;
    public String b_post_id;
    public String bamen_user_id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public ArrayList<TitleInfo> list_title_img;
    public String user_state;
    public String audit_state;
    public String hot_state;
    public int comment_num;
    public String comment_user_content;
    public String create_time;
    public String floor;
    public int upvote_num;
    public String upvote_state;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumApp> list_b_app;
    public ArrayList<ReplyComment> list_b_reply_comments;
    /**
     * The reply count is sent apart from the list, so it need not equal
     * list_b_reply_comments.size().
     */
    public int list_b_reply_comments_size;
    public String b_post_name;
    public String deleting_permissions;
}
