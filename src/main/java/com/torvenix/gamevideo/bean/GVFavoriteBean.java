/*
 * One video record with its game, author, cover, url, size, counters and the viewer's like flag.
 * Only bm_dou_num, is_like, like_num and share_num have setters, so these four can be updated in
 * place while everything else stays as received. Counter types differ: like, comment, play and
 * bm_dou_num are ints while share_num is a string.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVFavoriteBean implements Serializable {
    private int id;
    private String app_id;
    private String app_name;
    private int bm_dou_num;
    private int comment_num;
    private String create_time;
    private GameVideoHeadframeBean head_frame;
    private String head_url;
    /**
     * width and height are strings, so any layout math must parse them first, and a missing value
     * stays null.
     */
    private String width;
    private String height;
    /**
     * is_like is a string flag; keep it and like_num in step whenever either setter is used.
     */
    private String is_like;
    /**
     * jump_rule is stored as an opaque string and not interpreted here.
     */
    private String jump_rule;
    private int like_num;
    private String share_num;
    private String title;
    private String user_id;
    private String user_nick;
    private String video_cover_img;
    private String video_url;
    private int play_num;

    public int getId() {
        return id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public int getBm_dou_num() {
        return bm_dou_num;
    }

    public void setBm_dou_num(int bm_dou_num) {
        this.bm_dou_num = bm_dou_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public GameVideoHeadframeBean getHead_frame() {
        return head_frame;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getJump_rule() {
        return jump_rule;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getPlay_num() {
        return play_num;
    }
}
