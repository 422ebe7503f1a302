package com.torvenix.gamevideo.bean;

import java.io.Serializable;

/**
 * A game found by name, to tie a released video to.
 */
public class GVSearchResultBean implements Serializable {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
