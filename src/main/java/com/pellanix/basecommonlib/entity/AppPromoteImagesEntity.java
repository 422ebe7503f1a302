/*
 * A Serializable holder for one promotion image address, with a plain getter and setter; the value
 * is null until set.
 */
package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * A promotion image of an app.
 */
public class AppPromoteImagesEntity implements Serializable {

    private String promoteImage;

    public String getPromoteImage() {
        return promoteImage;
    }

    public void setPromoteImage(String promoteImage) {
        this.promoteImage = promoteImage;
    }
}
