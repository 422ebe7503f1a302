/*
 * One post as the list and detail answers carry it: board, author with frame and titles, text,
 * counters and state flags, and lists of images, videos and apps. Most counters and flags are
 * strings, while upvote_num, bamen_dou_num and video_play_num are ints.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A forum post (topic) with its author, counters and attachments.
 */
public class TopicInfo implements Serializable {
    public String id;
    public String b_forum_id;
    public String b_forum_name;
    public String bamen_user_id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public ArrayList<TitleInfo> list_title_img;
    public String user_state;
    public String post_name;
    public String post_content;
    public String post_content_introduction;
    public String create_time;
    public String reply_time;
    public String browse_num;
    public String comment_num;
    public int upvote_num;
    public String upvote_state;
    public int bamen_dou_num;
    public int video_play_num;
    public String audit_state;
    public String lock_state;
    public String top_state;
    public String essence_state;
    public String selected_state;
    public String follow_state;
    public String share_url;
    public String collection;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumVideo> list_b_video;
    public ArrayList<ForumApp> list_b_app;
    /**
     * isVideoPlaying and videoStartTime repeat the pair that ForumVideo declares.
     */
    public boolean isVideoPlaying;
    public long videoStartTime;

    /**
     * Only list_b_img has a getter; the other fields are read directly.
     */
    public ArrayList<ForumImage> getList_b_img() {
        return list_b_img;
    }
}
