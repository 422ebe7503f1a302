/*
 * Carries one game-post entry of a forum list, together with its author, forum, counters, images,
 * title images and videos, as the element type of the list GamePresenter receives from the
 * post-list request. Every member is a plain getter/setter pair over a field, and getForum_id is
 * the one accessor that changes what it returns. The four nested static classes carry the list and
 * frame entries and each implements a ForumPostItem interface, as the outer class does. Besides
 * the response fields, the bean holds isPlaying and videoStartTime, which are read and written
 * only through their own accessors.
 */
package com.torvenix.forum.find.game.bean;

import com.torvenix.forum.find.concerns.ui.adapter.ForumPostItem;
import java.util.List;

/**
 * Implements ForumPostItem.WithUser, so any code that works with that interface can take this bean
 * as a list item.
 */
public class GameBean implements ForumPostItem.WithUser {

    /**
     * A plain flag with an ordinary getter and setter; nothing in this class sets it, so it stays
     * false until a caller changes it.
     */
    private boolean isPlaying;

    /**
     * Nested object, so it is null unless a value was set; callers must check before reading its
     * url or sizes.
     */
    private HeadFrameBean head_frame;
    private String create_time;
    private int praise_num;
    private String title;
    private int play_num;
    private String user_nick;
    private int reply_num;
    private String user_head_url;
    private String forum_id;
    /**
     * Held as a String rather than a boolean, so callers must compare it as text; it is returned
     * exactly as stored.
     */
    private String is_praise;
    private String post_share_url;
    private String video_share_url;
    private String forum_name;
    private String state;
    private int dou_num;
    private String introduction;
    private String head;
    private String user_id;
    private String forum_icon;
    private String target_id;
    /**
     * A long with plain accessors; its value and unit come entirely from whoever calls
     * setVideoStartTime, as nothing here reads or derives it.
     */
    private long videoStartTime;
    /**
     * An int on the post itself, while VideoListBean keeps its own video_play_length as a String,
     * so the two are converted separately wherever they are compared or combined.
     */
    private int video_play_length;

    public int getVideo_play_length() {
        return video_play_length;
    }

    public void setVideo_play_length(int video_play_length) {
        this.video_play_length = video_play_length;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * The three lists are stored and returned by reference: a setter keeps the caller's list, so
     * later changes to that list show through the getter, and each getter returns null if no list
     * was ever set.
     */
    private List<ImgListBean> img_list;

    private List<TitleListBean> title_list;

    private List<VideoListBean> video_list;

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(HeadFrameBean head_frame) {
        this.head_frame = head_frame;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public String getForum_id() {
        // The only getter that substitutes a value: a null forum_id comes back as an empty string,
        // so callers can put it into request parameters or compare it without a null check, but
        // they can't tell "unset" from "empty".
        return forum_id == null ? "" : forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getPost_share_url() {
        return post_share_url;
    }

    public void setPost_share_url(String post_share_url) {
        this.post_share_url = post_share_url;
    }

    public String getVideo_share_url() {
        return video_share_url;
    }

    public void setVideo_share_url(String video_share_url) {
        this.video_share_url = video_share_url;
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

    public int getDou_num() {
        return dou_num;
    }

    public void setDou_num(int dou_num) {
        this.dou_num = dou_num;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getForum_icon() {
        return forum_icon;
    }

    public void setForum_icon(String forum_icon) {
        this.forum_icon = forum_icon;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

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

    /**
     * Frame entry for the post's author, implementing ForumPostItem.Url; it has the same three
     * fields as TitleListBean but is a separate type.
     */
    public static class HeadFrameBean implements ForumPostItem.Url {

        /**
         * Both sizes are Strings, so they must be parsed before any arithmetic, and they stay null
         * if absent.
         */
        private String height;
        private String weight;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One entry of img_list, implementing ForumPostItem.Image; like the other nested beans, it
     * keeps all its values as Strings and returns them unchanged.
     */
    public static class ImgListBean implements ForumPostItem.Image {

        private String img_height;
        private String img_url;
        private String img_weight;

        public String getImg_height() {
            return img_height;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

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
    }

    /**
     * One entry of title_list, implementing ForumPostItem.Url; it has the same shape as
     * HeadFrameBean, so code that relies only on the Url interface can handle either one.
     */
    public static class TitleListBean implements ForumPostItem.Url {

        private String height;
        private String weight;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * One entry of video_list, implementing ForumPostItem.Video; it holds a cover image URL and
     * sizes plus the video URL, title and length.
     */
    public static class VideoListBean implements ForumPostItem.Video {

        private String img_height;
        private String img_url;
        private String img_weight;
        private String video_url;
        private String video_title;
        /**
         * A String here, unlike the int field of the same name on GameBean, so turning it into a
         * number is left to the caller.
         */
        private String video_play_length;

        public String getImg_height() {
            return img_height;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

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

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getVideo_play_length() {
            return video_play_length;
        }

        public void setVideo_play_length(String video_play_length) {
            this.video_play_length = video_play_length;
        }
    }
}
