/*
 * Holds one video from the video search: its ids, title, video and cover urls, uploader nick and
 * head, title images, counters, size and a praise state. All of it goes through plain getters and
 * setters with no logic. The nested HeadFrameBean and TitleInfosBean are Serializable, so the
 * whole bean can go through Java serialization. playing and videoStartTime sit beside the rest and
 * change only through their setters.
 */
package com.torvenix.forum.find.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A video found by the search.
 */
public class SearchVideoBean implements Serializable {
    private int id;
    /**
     * userId is the one camelCase field, so a default-naming Gson read binds it only to the key
     * userId, not to user_id.
     */
    private int userId;
    private String title;
    private String video_url;
    private String video_cover_img;
    private String video_head_url;
    private String video_user_nick;
    private HeadFrameBean head_frame;
    /**
     * title_infos stays null when its key is absent or it is never set, so readers check for null
     * as well as for empty.
     */
    private List<TitleInfosBean> title_infos;
    private int bm_dou_num;
    private String create_time;
    private int play_num;
    /**
     * Width and height are Strings, unlike the int counters, so any size math parses them first
     * and meets null or non-numeric text.
     */
    private String width;
    private String height;
    private int like_num;
    /**
     * is_praise is text compared by value, not a boolean.
     */
    private String is_praise;
    private int comment_num;
    /**
     * playing starts false and videoStartTime starts at 0 on a new bean, and the class keeps no
     * rule between them.
     */
    private boolean playing;
    private long videoStartTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public void setVideo_cover_img(String video_cover_img) {
        this.video_cover_img = video_cover_img;
    }

    public String getVideo_head_url() {
        return video_head_url;
    }

    public void setVideo_head_url(String video_head_url) {
        this.video_head_url = video_head_url;
    }

    public String getVideo_user_nick() {
        return video_user_nick;
    }

    public void setVideo_user_nick(String video_user_nick) {
        this.video_user_nick = video_user_nick;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(HeadFrameBean head_frame) {
        this.head_frame = head_frame;
    }

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    public void setTitle_infos(List<TitleInfosBean> title_infos) {
        this.title_infos = title_infos;
    }

    public int getBm_dou_num() {
        return bm_dou_num;
    }

    public void setBm_dou_num(int bm_dou_num) {
        this.bm_dou_num = bm_dou_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * This HeadFrameBean is its own type, distinct from SearchUserBean.HeadFrameBean even with the
     * same shape, so an instance of one cannot be assigned to the other.
     */
    public static class HeadFrameBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Each title image is one url, and a Gson read keeps the list in the order of the JSON array.
     */
    public static class TitleInfosBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
