/*
 * A serializable data holder for a tag shown on an app entry. It holds the tag's name, color
 * string, image URL, id, type, display location and start-way string, each with a getter and
 * setter. fileType starts at 1 when it is not set; the other fields start at Java defaults.
 */
package com.pellanix.basecommonlib.download;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields makes instances serialized before the change unreadable.
 */
public class AppTag implements Serializable {

    /**
     * Defaults to 1, unlike the other int fields, which start at 0.
     */
    private int fileType = 1;
    private String tagName;//标签名字
    private String tagColor;//颜色值
    private String url;//图片地址
    private long id;//标签id
    private int extAdvType;//标签类型

    public int getExtAdvType() {
        return extAdvType;
    }

    public void setExtAdvType(int extAdvType) {
        this.extAdvType = extAdvType;
    }

    private int showLocation;//标签位置
    private String startWay;


    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    public String getStartWay() {
        return startWay;
    }

    public void setStartWay(String startWay) {
        this.startWay = startWay;
    }

}
