/*
 * Describes one of the user's posts or videos waiting for audit, as returned in the
 * ForumDataObject list of IForumService.getToBePublishedList and handed unwrapped to
 * ToBePublishedContract.View. Every field except video_data is a String taken as sent, and it is
 * Serializable, together with its nested bean, so entries can be passed between screens.
 */
package com.torvenix.forum.user.bean;

import java.io.Serializable;

/**
 * A post or video of the user waiting for audit.
 */
public class ToBePulishedData implements Serializable {
    /**
     * The id of the pending item, kept as a String even when it is numeric.
     */
    private String target_id;
    private String title;
    private String forum_id;
    private String forum_name;
    /**
     * The time arrives as text and is never parsed here, so its format is the server's.
     */
    private String create_time;
    /**
     * The state is a String, so comparisons must be string equality, not numeric.
     */
    private String audit_state;
    private String audit_explain;
    /**
     * This is null when the answer has no video object, so check it before reading its urls.
     */
    private VideoDataBean video_data;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getAudit_explain() {
        return audit_explain;
    }

    public void setAudit_explain(String audit_explain) {
        this.audit_explain = audit_explain;
    }

    public VideoDataBean getVideo_data() {
        return video_data;
    }

    public void setVideo_data(VideoDataBean video_data) {
        this.video_data = video_data;
    }

    /**
     * Serializable because it is a field of a Serializable class. It holds only the cover image
     * url and the playable url.
     */
    public static class VideoDataBean implements Serializable {
        private String img_url;
        private String video_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
