/*
 * Holds one published post, with its counts, forum details, share links and attached images and
 * videos, and fits it to the ForumPostItem interface. Images and videos are nested ImgListBean and
 * VideoListBean entries, which implement ForumPostItem.Image and ForumPostItem.Video. Besides the
 * post's own data it keeps two playback fields, a playing flag and a start time, that callers set
 * and read while a video plays. Every member is a plain getter or setter with no checks or
 * conversion.
 */
package com.torvenix.forum.user.publish.bean;

import com.torvenix.forum.find.concerns.ui.adapter.ForumPostItem;
import java.util.List;

public class PublishBean implements ForumPostItem {

    /**
     * The counts are ints, so they stay 0 until set, while flags such as is_praise and the state
     * are kept as strings and must be compared as text.
     */
    private int browse_num;
    private String create_time;
    private int dou_num;
    private String forum_icon;
    private String forum_id;
    private String forum_name;
    private String introduction;
    private String is_praise;
    private String post_share_url;
    private int praise_num;
    private int reply_num;
    /**
     * state is stored as given; this class never checks it.
     */
    private String state;
    private String target_id;
    private String title;
    private String video_share_url;
    /**
     * The lists may be null until set, and the getters return the stored list itself, so changing
     * the returned list changes this bean.
     */
    private List<ImgListBean> img_list;
    private List<VideoListBean> video_list;
    /**
     * Read with isPlaying() and written with setPlaying(); the boolean starts false.
     */
    private boolean isPlaying;
    //视频开始播放时间
    private long videoStartTime;

    public int getBrowse_num() {
        return browse_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDou_num() {
        return dou_num;
    }

    public String getForum_icon() {
        return forum_icon;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getForum_name() {
        return forum_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getPost_share_url() {
        return post_share_url;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public String getState() {
        return state;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_share_url() {
        return video_share_url;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDou_num(int dou_num) {
        this.dou_num = dou_num;
    }

    public void setForum_icon(String forum_icon) {
        this.forum_icon = forum_icon;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public void setPost_share_url(String post_share_url) {
        this.post_share_url = post_share_url;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_share_url(String video_share_url) {
        this.video_share_url = video_share_url;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Any long is accepted, and nothing here makes sure it is set before it is read, so it reads 0
     * until then.
     */
    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * One image attached to the post, set and read field by field with no checks.
     */
    public static class ImgListBean implements ForumPostItem.Image {

        /**
         * img_height and img_weight are strings, so any size math must parse them first and handle
         * null or non-numeric text.
         */
        private String img_height;
        private String img_url;
        private String img_weight;

        public String getImg_height() {
            return img_height;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_weight(String img_weight) {
            this.img_weight = img_weight;
        }
    }

    /**
     * One video attached to the post, also serving as a ForumPostItem.Video.
     */
    public static class VideoListBean implements ForumPostItem.Video {

        /**
         * Carries the same three image fields as ImgListBean, kept as its own fields rather than
         * inherited, plus the video's title, url and play length.
         */
        private String img_height;
        private String img_url;
        private String img_weight;
        /**
         * The play length is a string as well, passed through unchanged.
         */
        private String video_play_length;
        private String video_title;
        private String video_url;

        public String getVideo_play_length() {
            return video_play_length;
        }

        public void setVideo_play_length(String video_play_length) {
            this.video_play_length = video_play_length;
        }

        public String getImg_height() {
            return img_height;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_weight(String img_weight) {
            this.img_weight = img_weight;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
