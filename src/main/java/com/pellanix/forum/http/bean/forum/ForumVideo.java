/*
 * A post video: its id, video and image urls and name, plus isVideoPlaying and videoStartTime, the
 * same pair that TopicInfo declares.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A video attached to a post.
 */
public class ForumVideo implements Serializable {
    public String id;
    public String b_video_url;
    public String b_img_url;
    public String b_video_name;
    public boolean isVideoPlaying;
    public long videoStartTime;
}
