/*
 * Holds one post of a followed-posts feed as plain fields with getters and setters: author, board,
 * text, images, videos, counters and share links. The nested types carry the title icons, videos,
 * images and head frame. The outer class and each nested type implement a ForumPostItem interface,
 * so list code can read a post through those interfaces. Only getForum_id changes a value on the
 * way out, turning null into an empty string; every other accessor returns or stores its field as
 * is. videoStartTime and isPlaying sit beside the post data and change only through their own
 * setters.
 */
package com.torvenix.forum.find.concerns.bean;

import com.torvenix.forum.find.concerns.ui.adapter.ForumPostItem;
import java.util.List;

/**
 * Implements ForumPostItem.WithUser, so a post can be handed to code that works on that interface
 * rather than on this class.
 */
public class ConcernsBean implements ForumPostItem.WithUser {

    private String user_id;//发帖主人id
    private String user_nick;//发帖主人昵称
    private String user_head_url;//发帖主人头像url
    private String create_time;//发帖时间
    /**
     * Kept as a String, so checks must compare text such as "1", not numbers; the presenter
     * forwards it unchanged into the report page bundle.
     */
    private String state;//帖子状态: 0：正常 1：小黑屋
    private String title;//帖子标题
    private String introduction;//帖子内容
    private List<ImgListBean> img_list;//图片数组
    /**
     * Also a String flag, so it must be compared as text.
     */
    private String is_praise;//当前用户是否已点赞:0:未点赞 1:已点赞
    /**
     * The presenter sends this value as "video_id" when it opens the report page, whatever kind of
     * post this is.
     */
    private String target_id;//帖子id
    /**
     * Read through getForum_id, which never returns null.
     */
    private String forum_id;//圈子id
    /**
     * The counters are ints, so they hold 0 until a setter stores a value.
     */
    private int reply_num;//回复数目
    private int praise_num;//点赞数目
    private List<TitleListBean> title_list;//圈子名称图标数组
    private String forum_name;//圈子名称
    private String forum_icon;//圈子图标
    private List<VideoListBean> video_list;//视频集合
    private int play_num;//播放次数
    /**
     * Play length for the whole post as an int, whereas each VideoListBean keeps its own length as
     * a String.
     */
    private int video_play_length;//视频播放时长
    private String post_share_url;//帖子分享地址
    private String video_share_url;//视频分享地址
    private int dou_num;
    private HeadFrameBean head_frame;//头像框图片
    private String head;//头像兼容老版本
    /**
     * Changed only through setVideoStartTime; nothing in this class resets it.
     */
    private long videoStartTime;
    /**
     * The field is named isPlaying, but its accessors are isPlaying() and setPlaying(), so
     * bean-style tools see a property named "playing".
     */
    private boolean isPlaying;


    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getTarget_id() {
        return target_id;
    }

    /**
     * Returns "" in place of null, so two posts without a board id compare equal.
     * ConcernsPresenter.removeBarPost relies on this comparison, so it treats all such posts as
     * one board. For example, ids null and null both read as "", and hiding one hides the other.
     */
    public String getForum_id() {
        return forum_id == null ? "" : forum_id;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public List<TitleListBean> getTitle_list() {
        return title_list;
    }

    public String getForum_name() {
        return forum_name;
    }

    public String getForum_icon() {
        return forum_icon;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public int getPlay_num() {
        return play_num;
    }

    public int getVideo_play_length() {
        return video_play_length;
    }

    public String getPost_share_url() {
        return post_share_url;
    }

    public String getVideo_share_url() {
        return video_share_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    /**
     * Stores null as given; the empty-string substitution happens only when the value is read.
     */
    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setTitle_list(List<TitleListBean> title_list) {
        this.title_list = title_list;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public void setForum_icon(String forum_icon) {
        this.forum_icon = forum_icon;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public void setVideo_play_length(int video_play_length) {
        this.video_play_length = video_play_length;
    }

    public void setPost_share_url(String post_share_url) {
        this.post_share_url = post_share_url;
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

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(HeadFrameBean head_frame) {
        this.head_frame = head_frame;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * Paired with setPlaying below; the flag is false for a new bean until it is set.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * One board-title icon. Its height and weight are Strings, so they must be parsed before they
     * can be used as sizes.
     */
    public static class TitleListBean implements ForumPostItem.Url {

        private String url;//是	小图标连接地址
        private String height;//否	小图标高度
        private String weight;//	否	小图标宽度

        public String getUrl() {
            return url;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * One video of a post. Like the image fields, its cover sizes and play length are Strings, not
     * numbers.
     */
    public static class VideoListBean implements ForumPostItem.Video {

        private String img_url;//是	视频封面连接地址
        private String img_height;//否	图片高度
        private String img_weight;//否	图片宽度
        private String video_url;//是	视频地址
        private String video_title;//否	视频标题
        /**
         * Has the same name as the outer int field but is a String, so one can't be assigned to
         * the other without conversion.
         */
        private String video_play_length	;//否	播放时长(视频时长)

        public String getImg_url() {
            return img_url;
        }

        public String getImg_height() {
            return img_height;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_play_length() {
            return video_play_length;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_height(String img_height) {
            this.img_height = img_height;
        }

        public void setImg_weight(String img_weight) {
            this.img_weight = img_weight;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public void setVideo_play_length(String video_play_length) {
            this.video_play_length = video_play_length;
        }
    }

    /**
     * One image of a post, with the same three String fields as a video cover but no video data.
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
     * Has the same three fields as TitleListBean and implements the same ForumPostItem.Url
     * interface, so code that takes that interface accepts either type.
     */
    public static class HeadFrameBean implements ForumPostItem.Url {
        private String url;//	否	小图标连接地址
        private String height;//	否	小图标高度
        private String weight;//	否	小图标宽度

        public String getUrl() {
            return url;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
