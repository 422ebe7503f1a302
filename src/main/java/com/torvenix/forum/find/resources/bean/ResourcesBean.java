/*
 * Holds one page of resources posts as returned by the forum service's getResourcesList call. A
 * top-level holder carries the post list and a separate count. Each post carries counters, state
 * strings, three lists of media entries and an optional frame entry. ResourcesPresenter reads
 * getSelected_post_list, checks it for null and emptiness, and hands the list to the view; it
 * never reads the stored count. Every class here is a mutable getter/setter holder with no
 * validation, so a nested list or object stays null until something sets it.
 */
package com.torvenix.forum.find.resources.bean;

import java.util.List;

public class ResourcesBean {

    /**
     * Stored separately from selected_post_list, and nothing here keeps the two in step. Code that
     * needs the real number of posts should use the list's size(), which is what the presenter
     * checks.
     */
    private int selected_post_list_size;
    /**
     * May be null or empty, and the presenter treats both the same way. On the first page
     * (page_start "0") it shows the empty view; on later pages it calls loadMoreEnd.
     */
    private List<SelectedPostListBean> selected_post_list;

    /**
     * Returns the stored reference itself, so a change made through the returned list is seen by
     * every holder of this bean.
     */
    public List<SelectedPostListBean> getSelected_post_list() {
        return selected_post_list;
    }

    public int getSelected_post_list_size() {
        return selected_post_list_size;
    }

    /**
     * Keeps the caller's list reference as is; selected_post_list_size is not updated to match.
     */
    public void setSelected_post_list(List<SelectedPostListBean> selected_post_list) {
        this.selected_post_list = selected_post_list;
    }

    public void setSelected_post_list_size(int selected_post_list_size) {
        this.selected_post_list_size = selected_post_list_size;
    }

    /**
     * One post entry; being a static nested class, it can be built without a ResourcesBean
     * instance. Apart from isPlaying and videoStartTime, its fields are plain values received with
     * the post.
     */
    public static class SelectedPostListBean {

        private String b_forum_head_img_url;
        private String b_forum_id;
        private String b_forum_name;
        private String b_user_id;
        private int bamen_dou_num;
        private int browse_num;
        private int comment_num;
        /**
         * create_time and reply_time are kept as strings exactly as set, so any date parsing or
         * comparison is left to the caller.
         */
        private String create_time;
        /**
         * The post id is an int here, while ListBImgBean keeps its own id as a String; convert one
         * side before comparing them.
         */
        private int id;
        /**
         * The three *_size counts are stored apart from list_b_img, list_b_video and
         * list_title_img and are never checked against them. A count can be non-zero while its
         * list is null, so index into a list only after checking the list itself.
         */
        private int list_b_img_size;
        private int list_b_video_size;
        private int list_title_img_size;
        /**
         * lock_state, selected_state and upvote_state are free-form strings. This class defines no
         * allowed values, so any comparison belongs to the code that reads them.
         */
        private String lock_state;
        private String new_head_url;
        private String post_content_introduction;
        private String post_name;
        private String reply_time;
        private String selected_state;
        private String share_url;
        private int upvote_num;
        private String upvote_state;
        private String user_nick;
        /**
         * Kept beside browse_num as an independent counter; neither getter combines the two or
         * falls back to the other.
         */
        private int virtual_browse_num;
        private int video_play_num;
        /**
         * The three media lists are null until set, so any loop over them needs a null check
         * first.
         */
        private List<ListBImgBean> list_b_img;
        private List<ListBVideoBean> list_b_video;
        private List<ListTitleImgBean> list_title_img;
        /**
         * Null until set, in which case getUser_head_frame returns null for this post.
         */
        private UserHeadFrameBean user_head_frame;

        /**
         * Starts as false for every new entry, and in this class only setPlaying assigns it.
         */
        private boolean isPlaying = false;//标记视频是否正在播放
        /**
         * Reads as 0 until setVideoStartTime is called, and nothing here records whether it was
         * ever set.
         */
        private long videoStartTime;

        public String getB_forum_head_img_url() {
            return b_forum_head_img_url;
        }

        public String getB_forum_id() {
            return b_forum_id;
        }

        public String getB_forum_name() {
            return b_forum_name;
        }

        public String getB_user_id() {
            return b_user_id;
        }

        public int getBamen_dou_num() {
            return bamen_dou_num;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getList_b_img_size() {
            return list_b_img_size;
        }

        public int getList_b_video_size() {
            return list_b_video_size;
        }

        public int getList_title_img_size() {
            return list_title_img_size;
        }

        public String getLock_state() {
            return lock_state;
        }

        public String getNew_head_url() {
            return new_head_url;
        }

        public String getPost_content_introduction() {
            return post_content_introduction;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getReply_time() {
            return reply_time;
        }

        public String getSelected_state() {
            return selected_state;
        }

        public int getUpvote_num() {
            return upvote_num;
        }

        public String getUpvote_state() {
            return upvote_state;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public int getVirtual_browse_num() {
            return virtual_browse_num;
        }

        public int getVideo_play_num() {
            return video_play_num;
        }

        public void setB_forum_head_img_url(String b_forum_head_img_url) {
            this.b_forum_head_img_url = b_forum_head_img_url;
        }

        public void setB_forum_id(String b_forum_id) {
            this.b_forum_id = b_forum_id;
        }

        public void setB_forum_name(String b_forum_name) {
            this.b_forum_name = b_forum_name;
        }

        public void setB_user_id(String b_user_id) {
            this.b_user_id = b_user_id;
        }

        public void setBamen_dou_num(int bamen_dou_num) {
            this.bamen_dou_num = bamen_dou_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setList_b_img_size(int list_b_img_size) {
            this.list_b_img_size = list_b_img_size;
        }

        public void setList_b_video_size(int list_b_video_size) {
            this.list_b_video_size = list_b_video_size;
        }

        public void setList_title_img_size(int list_title_img_size) {
            this.list_title_img_size = list_title_img_size;
        }

        public void setLock_state(String lock_state) {
            this.lock_state = lock_state;
        }

        public void setNew_head_url(String new_head_url) {
            this.new_head_url = new_head_url;
        }

        public void setPost_content_introduction(String post_content_introduction) {
            this.post_content_introduction = post_content_introduction;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public void setSelected_state(String selected_state) {
            this.selected_state = selected_state;
        }

        public void setUpvote_num(int upvote_num) {
            this.upvote_num = upvote_num;
        }

        public void setUpvote_state(String upvote_state) {
            this.upvote_state = upvote_state;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public void setVirtual_browse_num(int virtual_browse_num) {
            this.virtual_browse_num = virtual_browse_num;
        }

        /**
         * Returns the stored list without copying, or null if it was never set.
         */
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

        public List<ListTitleImgBean> getList_title_img() {
            return list_title_img;
        }

        public void setList_title_img(List<ListTitleImgBean> list_title_img) {
            this.list_title_img = list_title_img;
        }

        /**
         * Named isPlaying to pair with the boolean field; setPlaying writes that same field.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public long getVideoStartTime() {
            return videoStartTime;
        }

        public void setVideoStartTime(long videoStartTime) {
            this.videoStartTime = videoStartTime;
        }

        public void setVideo_play_num(int video_play_num) {
            this.video_play_num = video_play_num;
        }

        public UserHeadFrameBean getUser_head_frame() {
            return user_head_frame;
        }

        public void setUser_head_frame(UserHeadFrameBean user_head_frame) {
            this.user_head_frame = user_head_frame;
        }

        /**
         * One image entry of a post. height and width are strings, so layout code must parse them
         * and handle null or non-numeric text. show_order is the only int field.
         */
        public static class ListBImgBean {

            private String b_foreign_id;
            private String b_img_url;
            private String b_type;
            private String color;
            private String height;
            private String id;
            private String medium_url;
            private String original_format;
            private String original_url;
            private String post_list_flag;
            /**
             * An int here, while ListBVideoBean keeps b_video_show_order as a String, so sorting
             * images and videos together needs a conversion.
             */
            private int show_order;
            private String width;

            public String getB_foreign_id() {
                return b_foreign_id;
            }

            public String getB_img_url() {
                return b_img_url;
            }

            public String getB_type() {
                return b_type;
            }

            public String getColor() {
                return color;
            }

            public String getHeight() {
                return height;
            }

            public String getId() {
                return id;
            }

            public String getMedium_url() {
                return medium_url;
            }

            public String getOriginal_format() {
                return original_format;
            }

            public String getOriginal_url() {
                return original_url;
            }

            public String getPost_list_flag() {
                return post_list_flag;
            }

            public int getShow_order() {
                return show_order;
            }

            public String getWidth() {
                return width;
            }

            public void setB_foreign_id(String b_foreign_id) {
                this.b_foreign_id = b_foreign_id;
            }

            public void setB_img_url(String b_img_url) {
                this.b_img_url = b_img_url;
            }

            public void setB_type(String b_type) {
                this.b_type = b_type;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMedium_url(String medium_url) {
                this.medium_url = medium_url;
            }

            public void setOriginal_format(String original_format) {
                this.original_format = original_format;
            }

            public void setOriginal_url(String original_url) {
                this.original_url = original_url;
            }

            public void setPost_list_flag(String post_list_flag) {
                this.post_list_flag = post_list_flag;
            }

            public void setShow_order(int show_order) {
                this.show_order = show_order;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }

        /**
         * One video entry of a post: its preview image's url, color, width and height, plus the
         * video's name, url, show order and aspect_state. Every field is a String, with no parsing
         * or checks.
         */
        public static class ListBVideoBean {

            private String b_img_color;
            private String b_img_height;
            private String b_img_url;
            private String b_img_width;
            private String b_video_name;
            /**
             * Stored as text; ordering numerically needs parsing plus a fallback for null or
             * malformed values. Without it, "10" sorts before "9".
             */
            private String b_video_show_order;
            private String b_video_url;
            private String aspect_state;

            public String getAspect_state() {
                return aspect_state;
            }

            public String getB_img_color() {
                return b_img_color;
            }

            public String getB_img_height() {
                return b_img_height;
            }

            public String getB_img_url() {
                return b_img_url;
            }

            public String getB_img_width() {
                return b_img_width;
            }

            public String getB_video_name() {
                return b_video_name;
            }

            public String getB_video_show_order() {
                return b_video_show_order;
            }

            public String getB_video_url() {
                return b_video_url;
            }

            public void setAspect_state(String aspect_state) {
                this.aspect_state = aspect_state;
            }

            public void setB_img_color(String b_img_color) {
                this.b_img_color = b_img_color;
            }

            public void setB_img_height(String b_img_height) {
                this.b_img_height = b_img_height;
            }

            public void setB_img_url(String b_img_url) {
                this.b_img_url = b_img_url;
            }

            public void setB_img_width(String b_img_width) {
                this.b_img_width = b_img_width;
            }

            public void setB_video_name(String b_video_name) {
                this.b_video_name = b_video_name;
            }

            public void setB_video_show_order(String b_video_show_order) {
                this.b_video_show_order = b_video_show_order;
            }

            public void setB_video_url(String b_video_url) {
                this.b_video_url = b_video_url;
            }
        }

        /**
         * One title image of a post. It has the same three String fields as UserHeadFrameBean, but
         * the two are separate types and neither can be passed where the other is expected.
         */
        public static class ListTitleImgBean {

            /**
             * All three values are kept as strings exactly as set; callers parse height and weight
             * themselves.
             */
            private String height;
            private String url;
            private String weight;

            public String getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public String getWeight() {
                return weight;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }

        /**
         * The optional frame entry for the post's author, attached through setUser_head_frame. Its
         * getters return null for any field that was never set.
         */
        public static class UserHeadFrameBean {
            private String height;
            private String url;
            private String weight;

            public String getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public String getWeight() {
                return weight;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
