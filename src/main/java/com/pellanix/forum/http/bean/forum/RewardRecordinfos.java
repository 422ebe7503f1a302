/*
 * One reward record: the user's nick, head, frame and titles, the int amount bamen_dou_num, the
 * words, and the creation time as a string.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reward given to a post.
 */
public class RewardRecordinfos implements Serializable {
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public ArrayList<TitleInfo> list_title_img;
    public int bamen_dou_num;
    public String reward_words;
    public String create_time;
}
