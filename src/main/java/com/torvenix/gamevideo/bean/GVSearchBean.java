package com.torvenix.gamevideo.bean;

import java.io.Serializable;

/**
 * A game in the search list of the release screen: its id, name, icon and the letters it is sorted under.
 */
public class GVSearchBean implements Serializable {
    private String id;
    private String appName;
    private String icon;
    private String letters;

    public GVSearchBean(String id, String appName, String icon, String letters) {
        this.id = id;
        this.appName = appName;
        this.icon = icon;
        this.letters = letters;
    }

    public String getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }

    public String getLetters() {
        return letters;
    }
}
