/*
 * Serves as the record that VideoUploadBeanDao reads and writes. Each field maps to one column of
 * VIDEO_UPLOAD_BEAN in declaration order, and id is the autoincrement _id key. id is a boxed Long,
 * so null means the bean has not yet been inserted; on insert the DAO writes the new row id back
 * through setId. Primitive fields go into NOT NULL columns, while the Strings and icon may be null
 * and are stored as SQL NULL.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

/**
 * A video being released: its local files, the game it is tied to, its upload state and the OSS keys of its
 * uploaded files. Stored through VideoUploadBeanDao (drafts and unfinished uploads).
 */
public class VideoUploadBean implements Serializable {
    /**
     * Null until the first insert; VideoUploadBeanDao.hasKey treats a null id as a new row, and
     * updateKeyAfterInsert fills it from the row id.
     */
    private Long id;
    private long userId;
    /**
     * Stored as nullable TEXT; VideoUploadBus and VideoFragmentBus each carry a String field of
     * the same name.
     */
    private String identification;
    /**
     * originalPath, compressPath and tailorPath are separate nullable columns, so each path is
     * kept independently; one left null is saved as NULL and read back as null.
     */
    private String originalPath;
    private String compressPath;
    private String tailorPath;
    private String imagePath;
    private String description;
    private long gameId;
    private String gameName;
    /**
     * getIcon and setIcon hand over the same array without copying, so editing the returned bytes
     * changes this bean, and the change is written on the next save.
     */
    private byte[] icon;
    private long duration;
    private long size;
    private int width;
    /**
     * The DAO reads and writes this through getHeigh and setHeigh and the column HEIGH, so
     * renaming it needs matching changes in VideoUploadBeanDao and the table.
     */
    private int heigh;
    private int progress;
    private int uploadStatus;
    /**
     * Saved as INTEGER 1 or 0; the DAO reads any nonzero value back as true.
     */
    private boolean saveDrafts;
    /**
     * uploadTime and uploadTimeLong are independent columns, and nothing here keeps the text and
     * the number in agreement.
     */
    private String uploadTime;
    private long uploadTimeLong;
    /**
     * The video and the image each get their own http, bucket and object key fields. All of them
     * are nullable and stay null until set.
     */
    private String videoHttp;
    private String imageHttp;
    private String videoBucket;
    private String imageBucket;
    private String videoObjectKey;
    private String imageObjectKey;
    private String videoPathObjectKeyName;

    public Long getId() {
        return id;
    }

    /**
     * VideoUploadBeanDao calls this with the new row id after an insert and again when reading
     * rows. Setting it by hand to a non-null value makes hasKey report true, so the DAO treats the
     * bean as an existing row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getTailorPath() {
        return tailorPath;
    }

    public void setTailorPath(String tailorPath) {
        this.tailorPath = tailorPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeigh() {
        return heigh;
    }

    public void setHeigh(int heigh) {
        this.heigh = heigh;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isSaveDrafts() {
        return saveDrafts;
    }

    public void setSaveDrafts(boolean saveDrafts) {
        this.saveDrafts = saveDrafts;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTimeLong() {
        return uploadTimeLong;
    }

    public void setUploadTimeLong(long uploadTimeLong) {
        this.uploadTimeLong = uploadTimeLong;
    }

    public String getVideoHttp() {
        return videoHttp;
    }

    public void setVideoHttp(String videoHttp) {
        this.videoHttp = videoHttp;
    }

    public String getImageHttp() {
        return imageHttp;
    }

    public void setImageHttp(String imageHttp) {
        this.imageHttp = imageHttp;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public void setVideoBucket(String videoBucket) {
        this.videoBucket = videoBucket;
    }

    public String getImageBucket() {
        return imageBucket;
    }

    public void setImageBucket(String imageBucket) {
        this.imageBucket = imageBucket;
    }

    public String getVideoObjectKey() {
        return videoObjectKey;
    }

    public void setVideoObjectKey(String videoObjectKey) {
        this.videoObjectKey = videoObjectKey;
    }

    public String getImageObjectKey() {
        return imageObjectKey;
    }

    public void setImageObjectKey(String imageObjectKey) {
        this.imageObjectKey = imageObjectKey;
    }

    public String getVideoPathObjectKeyName() {
        return videoPathObjectKeyName;
    }

    public void setVideoPathObjectKeyName(String videoPathObjectKeyName) {
        this.videoPathObjectKeyName = videoPathObjectKeyName;
    }

}
