/*
 * Holds one post from the post search: its id, title, forum name, author nick and head, counters,
 * an intro text, a share url, and lists of title images, body images and videos. All of it goes
 * through plain getters and setters with no logic. The four nested classes give the head frame,
 * each title image, each body image and each video a holder of its own. All are Serializable, so a
 * whole post can go through Java serialization in one piece. The last two fields, playing and
 * videoStartTime, sit beside the rest and change only through their own setters.
 */
package com.torvenix.forum.find.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A post found by the search.
 */
public class SearchPostBean implements Serializable {
    /**
     * The field names keep the snake_case of their keys. A Gson reader with default naming, as
     * RetrofitManager builds, matches JSON keys to field names exactly, so renaming a field breaks
     * its binding unless a serialized-name annotation is added.
     */
    private int id;
    private String post_name;
    private String b_forum_name;
    private String create_time;
    private String user_nick;
    private String new_head_url;
    private UserHeadFrameBean user_head_frame;
    /**
     * The lists stay null unless a setter or the reader fills them. Gson leaves a field null when
     * its key is absent, so a reader of these lists checks for null as well as for empty.
     */
    private List<ListTitleImgBean> list_title_img;
    private String post_content_introduction;
    private String share_url;
    /**
     * Counters are int, so a JSON number beyond the int range or with a fraction fails the Gson
     * read instead of being clamped.
     */
    private int bamen_dou_num;
    private int browse_num;
    private int comment_num;
    private int upvote_num;
    /**
     * The upvote state is a String, not a boolean, so checks on it compare text values with
     * equals.
     */
    private String upvote_state;
    private List<ListBImgBean> list_b_img;
    private List<ListBVideoBean> list_b_video;
    /**
     * playing starts false and videoStartTime starts at 0 on a new object. Nothing here links the
     * two, and each changes only when its own setter is called.
     */
    private boolean playing;
    private long videoStartTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getB_forum_name() {
        return b_forum_name;
    }

    public void setB_forum_name(String b_forum_name) {
        this.b_forum_name = b_forum_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getNew_head_url() {
        return new_head_url;
    }

    public void setNew_head_url(String new_head_url) {
        this.new_head_url = new_head_url;
    }

    public UserHeadFrameBean getUser_head_frame() {
        return user_head_frame;
    }

    public void setUser_head_frame(UserHeadFrameBean user_head_frame) {
        this.user_head_frame = user_head_frame;
    }

    public List<ListTitleImgBean> getList_title_img() {
        return list_title_img;
    }

    public void setList_title_img(List<ListTitleImgBean> list_title_img) {
        this.list_title_img = list_title_img;
    }

    public String getPost_content_introduction() {
        return post_content_introduction;
    }

    public void setPost_content_introduction(String post_content_introduction) {
        this.post_content_introduction = post_content_introduction;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getBamen_dou_num() {
        return bamen_dou_num;
    }

    public void setBamen_dou_num(int bamen_dou_num) {
        this.bamen_dou_num = bamen_dou_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getUpvote_num() {
        return upvote_num;
    }

    public void setUpvote_num(int upvote_num) {
        this.upvote_num = upvote_num;
    }

    public String getUpvote_state() {
        return upvote_state;
    }

    public void setUpvote_state(String upvote_state) {
        this.upvote_state = upvote_state;
    }

    public List<ListBImgBean> getList_b_img() {
        return list_b_img;
    }

    public void setList_b_img(List<ListBImgBean> list_b_img) {
        this.list_b_img = list_b_img;
    }

    public List<ListBVideoBean> getList_b_video() {
        return list_b_video;
    }

    public void setList_b_video(List<ListBVideoBean> list_b_video) {
        this.list_b_video = list_b_video;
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
     * Each nested holder must stay Serializable. Java serialization of a post walks into these
     * objects and throws NotSerializableException on any field value that is not.
     */
    public static class UserHeadFrameBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ListTitleImgBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Width and height are Strings, so any layout math first parses them and meets null or
     * non-numeric text.
     */
    public static class ListBImgBean implements Serializable {
        private String b_img_url;
        private String width;
        private String height;

        public String getB_img_url() {
            return b_img_url;
        }

        public void setB_img_url(String b_img_url) {
            this.b_img_url = b_img_url;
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
    }

    /**
     * A video carries its own cover image url and size beside the video url, apart from the list
     * of body images.
     */
    public static class ListBVideoBean implements Serializable {
        private String b_video_url;
        private String b_img_url;
        private String b_img_width;
        private String b_img_height;

        public String getB_video_url() {
            return b_video_url;
        }

        public void setB_video_url(String b_video_url) {
            this.b_video_url = b_video_url;
        }

        public String getB_img_url() {
            return b_img_url;
        }

        public void setB_img_url(String b_img_url) {
            this.b_img_url = b_img_url;
        }

        public String getB_img_width() {
            return b_img_width;
        }

        public void setB_img_width(String b_img_width) {
            this.b_img_width = b_img_width;
        }

        public String getB_img_height() {
            return b_img_height;
        }

        public void setB_img_height(String b_img_height) {
            this.b_img_height = b_img_height;
        }
    }
}
