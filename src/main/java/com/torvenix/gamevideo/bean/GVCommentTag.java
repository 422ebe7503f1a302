/*
 * Id and text of a comment tag; unlike the same-shaped CommonlyTags, setters let code build or
 * edit one.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVCommentTag implements Serializable {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
