/*
 * Holds one image row of a draft: links to the owning post or reply draft, two image strings and a
 * width and height. The public fields and the getter/setter pairs give the same access.
 */
package com.pellanix.greendaolib.bean;

/**
 * An image of a post or reply draft. (greenDAO entity, table of AuditImageDao).
 */
public class AuditImage {
    public Long id;
    /**
     * Boxed Longs, so either link can be null; this class does not require exactly one of them.
     */
    public Long auditPostId;
    public Long auditReplyId;
    /**
     * Two separate strings; each setter changes only its own field, so one is never filled from
     * the other.
     */
    public String i_img_url;
    public String i_upload_image_url;
    /**
     * Width and height are kept as Strings, not numbers. Code that needs a number must parse them
     * and handle null or non-numeric text itself.
     */
    public String i_width;
    public String i_height;

    public AuditImage() {
    }

    public AuditImage(Long id, Long auditPostId, Long auditReplyId, String i_img_url, String i_upload_image_url, String i_width, String i_height) {
        this.id = id;
        this.auditPostId = auditPostId;
        this.auditReplyId = auditReplyId;
        this.i_img_url = i_img_url;
        this.i_upload_image_url = i_upload_image_url;
        this.i_width = i_width;
        this.i_height = i_height;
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

    public Long getAuditReplyId() {
        return auditReplyId;
    }

    public void setAuditReplyId(Long auditReplyId) {
        this.auditReplyId = auditReplyId;
    }

    public String getI_img_url() {
        return i_img_url;
    }

    public void setI_img_url(String i_img_url) {
        this.i_img_url = i_img_url;
    }

    public String getI_upload_image_url() {
        return i_upload_image_url;
    }

    public void setI_upload_image_url(String i_upload_image_url) {
        this.i_upload_image_url = i_upload_image_url;
    }

    public String getI_width() {
        return i_width;
    }

    public void setI_width(String i_width) {
        this.i_width = i_width;
    }

    public String getI_height() {
        return i_height;
    }

    public void setI_height(String i_height) {
        this.i_height = i_height;
    }
}
