/*
 * A mutable record of one upload's state: the bytes sent, the progress, the remote object key, the
 * local path, a record id and a once-only flag. Only the default constructor exists, so every
 * field starts as null, zero or false until its setter runs. Nothing here links currentSize to
 * progress.
 */
package com.torvenix.pellanix.data.events;

/**
 * 文件上传进度消息
 */
public class UploadMessage {

    /**
     * Held as a long, so byte counts for files larger than 2 GB do not overflow.
     */
    private long currentSize; //已经上传的文件大小
    private String objectKey; //上传到OSS的资源名称
    private String localFile; //本地文件路径
    private String identification;  //记录的id
    private boolean once; //只上传一次
    /**
     * Set separately from currentSize; no code here derives one from the other or limits it to a
     * percentage.
     */
    private int progress;


    public long getCurrentSize() {
        return currentSize;
    }

    public String getIdentification() {
        return identification;
    }

    public String getLocalFile() {
        return localFile;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isOnce() {
        return once;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
