/*
 * Holds one image's thumbnail and big-image addresses plus its declared pixel size;
 * AssNineGridView loads the thumbnail into a cell, and the adapter's tap handler sends the big
 * address, or the thumbnail when it is null, to the full-screen viewer.
 */
package com.pellanix.basecommonlib.widget.assninegridview;

import java.io.Serializable;

/** An image of a nine-grid: thumbnail and big image addresses and the size of its cell. */
public class AssImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;
    /**
     * Only a lone image uses these. A positive width makes its cell min(available width, this
     * width) wide, else half the available width. The height follows height/width only when both
     * are positive, else the grid's singleImageRatio.
     */
    private int imageViewWidth;
    private int imageViewHeight;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public int getImageViewWidth() {
        return imageViewWidth;
    }

    public void setImageViewWidth(int imageViewWidth) {
        this.imageViewWidth = imageViewWidth;
    }

    public int getImageViewHeight() {
        return imageViewHeight;
    }

    public void setImageViewHeight(int imageViewHeight) {
        this.imageViewHeight = imageViewHeight;
    }
}
