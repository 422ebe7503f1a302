/*
 * A Serializable holder for one image address, with a plain getter and setter; url is null until
 * set.
 */
package com.pellanix.basecommonlib.download;

import java.io.Serializable;

/**
 * An image of a comment.
 */
public class CommentImgs implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
