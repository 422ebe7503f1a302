/*
 * Holds what a share needs: an id, title, content, image_url and share_url, all Strings with a
 * getter and a setter each. There is no constructor, so every field starts null and the sender
 * fills whichever it has. Nothing here checks that share_url or image_url is set before use.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class VideoShareBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String image_url;
    private String share_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
