/*
 * Holds an immutable url, height and weight triple: the constructor sets all three and there are
 * no setters. The nested TitleInfosBean types have the same fields but no constructor.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class TitleInfos implements Serializable {
    private String url;
    private int height;
    private int weight;

    public TitleInfos(String url, int height, int weight) {
        this.url = url;
        this.height = height;
        this.weight = weight;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }
}
