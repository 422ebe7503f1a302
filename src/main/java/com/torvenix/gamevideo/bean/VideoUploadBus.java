/*
 * Carries an upload's identification and progress, both readable, plus currentSize, localFile and
 * once, which have setters only and can't be read back through this class. With no constructor,
 * unset fields stay null, 0 or false.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class VideoUploadBus implements Serializable {
    private String identification;
    private int progress;
    private long currentSize;
    private String localFile;
    private boolean once;

    public String getIdentification() {
        return identification;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
