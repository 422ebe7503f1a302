/*
 * Holds one game returned by a search: numeric id, display name, icon address and a letters
 * string.
 */
package com.melvoto.mvp.bean;

/**
 * 模糊搜索的游戏
 */
public class AtSearchEntity {

    private int id;
    private String appName;
    private String icon;
    /**
     * Stored exactly as set. Nothing in this class derives it from appName.
     */
    private String letters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

}
