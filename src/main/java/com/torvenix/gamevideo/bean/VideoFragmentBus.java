/*
 * Carries a status fixed by the constructor, plus an identification, an imagePath and a progress
 * that are set afterwards. Any setter not called before the object is handed on leaves its field
 * null or 0.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class VideoFragmentBus implements Serializable {
    private String identification;
    private String imagePath;
    /**
     * Nothing here limits progress to a range; the sender decides its scale.
     */
    private int progress;
    private int status;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public VideoFragmentBus(int status) {
        this.status = status;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
