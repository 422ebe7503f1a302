package com.fennonor.home.mvp.model.entity;

/**
 * One entry of the sandbox home's "more" pop-up: icon, text and text colour.
 */
public class ModMorePopBean {

    private int imgId;
    private String name;
    private int textColor;

    public ModMorePopBean(int imgId, String name) {
        this(imgId, name, 0xff333333);
    }

    public ModMorePopBean(int imgId, String name, int textColor) {
        this.imgId = imgId;
        this.name = name;
        this.textColor = textColor;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }
}
