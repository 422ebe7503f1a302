/*
 * Holds one draft's text next to a second string for the spans of that text. Public fields and
 * getter/setter pairs reach the same values, with nothing checked or derived.
 */
package com.pellanix.greendaolib.bean;

/**
 * A reply draft to a comment (b_comment_id). (greenDAO entity, table of AuditCommTableDao).
 */
public class AuditCommTable {
    public Long id;
    public Long b_comment_id;
    public String b_comment_content;
    /**
     * The spans travel as a string kept apart from b_comment_content. Setting one does not update
     * the other, so code that edits the text must replace this too.
     */
    public String commentContentSpans;

    public AuditCommTable() {
    }

    public AuditCommTable(Long id, Long b_comment_id, String b_comment_content, String commentContentSpans) {
        this.id = id;
        this.b_comment_id = b_comment_id;
        this.b_comment_content = b_comment_content;
        this.commentContentSpans = commentContentSpans;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getB_comment_id() {
        return b_comment_id;
    }

    public void setB_comment_id(Long b_comment_id) {
        this.b_comment_id = b_comment_id;
    }

    public String getB_comment_content() {
        return b_comment_content;
    }

    public void setB_comment_content(String b_comment_content) {
        this.b_comment_content = b_comment_content;
    }

    public String getCommentContentSpans() {
        return commentContentSpans;
    }

    public void setCommentContentSpans(String commentContentSpans) {
        this.commentContentSpans = commentContentSpans;
    }
}
