/*
 * Carries one public flag saying whether an image upload succeeded.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVImageUploadBus implements Serializable {
    public boolean isUploadSuccess;

    public GVImageUploadBus(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }
}
