package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * A personal title (id and image url) worn by a forum user.
 */
public class TitleInfo implements Serializable {
    public int id;
    public String url;

    public TitleInfo() {
    }

    public TitleInfo(int id, String url) {
        this.id = id;
        this.url = url;
    }
}
