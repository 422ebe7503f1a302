/*
 * Payload of a user centre answer: identity, frame and titles, follow state, and the post, reply
 * and collection counters, all held as strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A forum user centre: the user and his counters.
 */
public class ForumPersonalInfo implements Serializable {
    public String id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public ArrayList<TitleInfo> list_title_img;
    public String follow_state;
    public String post_num;
    public String reply_num;
    public String collection_num;
}
