/*
 * One board as the server sends it; its counters forum_all_speak_num and post_num are strings and
 * need parsing before any arithmetic.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A board.
 */
public class BForumInfo implements Serializable {
    public String id;
    public String forum_name;
    public String head_img_url;
    public String forum_all_speak_num;
    public String forum_introduction;
    public String post_num;
}
