/*
 * Holds one favorited forum post as plain fields with getters and setters: author, forum, text,
 * counters, share links, a head frame, and nested lists of images, title images and videos. The
 * top-level bean and each nested class implement a ForumPostItem interface from the adapter
 * package, so the same objects can be passed to code typed against those interfaces. Each method
 * only reads or writes one field, and nothing validates or copies values. Lists are stored and
 * returned by reference. The fields isPlaying and videoStartTime carry playback state that callers
 * set and read.
 */
package com.torvenix.forum.user.favorite.bean;

import com.torvenix.forum.find.concerns.ui.adapter.ForumPostItem;
import java.util.List;

/**
 * Implementing ForumPostItem.WithUser lets a favorite be passed wherever that adapter item type is
 * expected.
 */
public class FavoriteBean implements ForumPostItem.WithUser {

    private String target_id;
    private String user_id;
    private String user_nick;
    private String forum_name;
    /**
     * The state field is kept as a String, and nothing in this class interprets it. It is separate
     * from the response state that FavoritePresenter compares with "1".
     */
    private String state;
    private String title;
    private String introduction;
    private String forum_id;
    private String user_head_url;
    /**
     * The counters are ints, so they read 0 when never set, where the String fields read null.
     */
    private int praise_num;
    private int reply_num;
    private int browse_num;
    /**
     * The is_praise field is a String, not a boolean. Any meaning of its values is decided by the
     * code that reads it.
     */
    private String is_praise;
    private String create_time;
    private String forum_icon;
    private String post_share_url;//post分享地址
    private String video_share_url;//video分享地址
    /**
     * This field stays null until set. HeadFrameBean holds a url plus height and weight, all as
     * Strings.
     */
    private HeadFrameBean head_frame;
    /**
     * Each of the three lists stays null until set, so readers have to handle null as well as an
     * empty list.
     */
    private List<ImgListBean> img_list;
    private List<TitleListBean> title_list;
    private List<VideoListBean> video_list;
    private int dou_num;

    /**
     * Unlike the snake_case fields above, isPlaying and videoStartTime hold playback state for
     * this item. They start as false and 0 and change only through their setters.
     */
    private boolean isPlaying;
    private long videoStartTime;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getForum_icon() {
        return forum_icon;
    }

    public void setForum_icon(String forum_icon) {
        this.forum_icon = forum_icon;
    }

    public String getPost_share_url() {
        return post_share_url;
    }

    public void setPost_share_url(String post_share_url) {
        this.post_share_url = post_share_url;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(HeadFrameBean head_frame) {
        this.head_frame = head_frame;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * bean's contents.
     */
    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    public List<TitleListBean> getTitle_list() {
        return title_list;
    }

    public void setTitle_list(List<TitleListBean> title_list) {
        this.title_list = title_list;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    public String getVideo_share_url() {
        return video_share_url;
    }

    public void setVideo_share_url(String video_share_url) {
        this.video_share_url = video_share_url;
    }

    public int getDou_num() {
        return dou_num;
    }

    public void setDou_num(int dou_num) {
        this.dou_num = dou_num;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    /**
     * Stores whatever long the caller passes. This bean never records a time on its own.
     */
    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * Has the same shape as TitleListBean (url, height and weight, all Strings), and both
     * implement ForumPostItem.Url. Code typed against that interface therefore treats a head frame
     * and a title image alike.
     */
    public static class HeadFrameBean implements ForumPostItem.Url {

        private String url;
        /**
         * The height and weight fields are Strings, so any numeric use needs parsing by the
         * reader. That reader must cope with null or non-numeric text.
         */
        private String height;
        private String weight;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Implements ForumPostItem.Image. Its fields use the img_ prefix but hold a url and two String
     * dimensions, as the Url types do.
     */
    public static class ImgListBean implements ForumPostItem.Image {

        private String img_url;
        private String img_height;
        private String img_weight;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_height() {
            return img_height;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public void setImg_weight(String img_weight) {
            this.img_weight = img_weight;
        }
    }

    /**
     * Has the same three String fields as HeadFrameBean, kept as its own class so that title_list
     * has its own element type.
     */
    public static class TitleListBean implements ForumPostItem.Url {

        private String url;
        private String height;
        private String weight;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Implements ForumPostItem.Video and pairs an image (img_url, img_weight, img_height) with
     * video_url, video_play_length and video_title, all as Strings.
     */
    public static class VideoListBean implements ForumPostItem.Video {

        private String img_url;
        private String img_weight;
        private String img_height;
        private String video_url;
        private String video_play_length;
        private String video_title;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public void setImg_weight(String img_weight) {
            this.img_weight = img_weight;
        }

        public String getImg_height() {
            return img_height;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_play_length() {
            return video_play_length;
        }

        public void setVideo_play_length(String video_play_length) {
            this.video_play_length = video_play_length;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }
    }
}
