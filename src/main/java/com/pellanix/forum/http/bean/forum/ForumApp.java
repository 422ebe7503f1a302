package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * An app attached to a post.
 */
public class ForumApp implements Serializable {
    public String app_id;
    public String name;
    public int status;
    public String icon;
    public String b_video_url;
}
