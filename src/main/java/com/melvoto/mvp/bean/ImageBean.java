/*
 * Screenshot entry that also implements PatternEntity. A list of these can therefore be passed
 * where pattern entities are expected, as GoodsDetailsBean.getPatterns does.
 */
package com.melvoto.mvp.bean;

import com.pellanix.basecommonlib.interfaces.PatternEntity;

/**
 * 商品截图
 */
public class ImageBean implements PatternEntity {

    private int id;
    private String url;
    /**
     * url and image_url are separate fields, and nothing in this class chooses one over the other.
     */
    private String image_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


    @Override
    public String getPatterColor() {
        // Always returns null, so code that reads a color from these entries gets none.
        return null;
    }
}
