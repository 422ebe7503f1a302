/*
 * Holds one video of a post draft as a plain row: its own key, the key of the owning draft and the
 * video's address, each with a getter and setter.
 */
package com.pellanix.greendaolib.bean;

/**
 * A video of a post draft. (greenDAO entity, table of AuditVideoDao).
 */
public class AuditVideo {
    public Long id;
    /**
     * Id of the owning AuditPostTable row; boxed, so it may be null.
     */
    public Long auditPostId;
    public String v_video_url;

    public AuditVideo() {
    }

    public AuditVideo(Long id, Long auditPostId, String v_video_url) {
        this.id = id;
        this.auditPostId = auditPostId;
        this.v_video_url = v_video_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAuditPostId() {
        return auditPostId;
    }

    public void setAuditPostId(Long auditPostId) {
        this.auditPostId = auditPostId;
    }

    public String getV_video_url() {
        return v_video_url;
    }

    public void setV_video_url(String v_video_url) {
        this.v_video_url = v_video_url;
    }
}
