/*
 * Holds a single head frame url, shared by the user, video and reward beans; there is no setter.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GameVideoHeadframeBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
