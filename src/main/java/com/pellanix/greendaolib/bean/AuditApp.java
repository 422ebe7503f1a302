/*
 * Holds one app row that belongs to a draft, linked through auditPostId or auditReplyId. The
 * fields are public and also have getter and setter pairs, so reading or writing either way has
 * the same effect.
 */
package com.pellanix.greendaolib.bean;

/**
 * An app attached to a post or reply draft. (greenDAO entity, table of AuditAppDao).
 */
public class AuditApp {
    public Long id;
    /**
     * Both links are boxed Longs and can be null; nothing in this class requires one of them set,
     * or only one.
     */
    public Long auditPostId;
    public Long auditReplyId;
    public String a_app_id;
    public String a_name;
    /**
     * Stored as given, with no allowed values checked here.
     */
    public int status;

    public AuditApp() {
    }

    public AuditApp(Long id, Long auditPostId, Long auditReplyId, String a_app_id, String a_name, int status) {
        this.id = id;
        this.auditPostId = auditPostId;
        this.auditReplyId = auditReplyId;
        this.a_app_id = a_app_id;
        this.a_name = a_name;
        this.status = status;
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

    public String getA_app_id() {
        return a_app_id;
    }

    public void setA_app_id(String a_app_id) {
        this.a_app_id = a_app_id;
    }

    public String getA_name() {
        return a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
