package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * Image inserted into a post body: its url and its "w,h" size.
 */
public class ImgInfo implements Serializable {
    public String url;
    public String wh;

    public ImgInfo() {
    }

    public ImgInfo(String url, String wh) {
        this.url = url;
        this.wh = wh;
    }
}
