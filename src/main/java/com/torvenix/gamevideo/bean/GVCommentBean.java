/*
 * Read-only record of a comment's text and time, the id and cover of the video it belongs to, and
 * integer counts of comments and likes; no setters exist.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVCommentBean implements Serializable {
    private String video_id;
    private String content;
    private String create_time;
    private int comment_num;
    private int like_num;
    private String video_cover_img;

    public String getVideo_id() {
        return video_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }
}
