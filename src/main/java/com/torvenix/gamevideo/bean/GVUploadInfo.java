/*
 * Holds upload settings: an access key id, key secret, security token and expiration, plus bucket
 * and upload path pairs for videos, images and game archives. The four credential fields and the
 * game archive pair have setters; the video and image pairs are read-only here.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class GVUploadInfo implements Serializable {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * expiration is a raw string; nothing here parses it or checks whether the credentials are
     * still valid.
     */
    private String expiration;
    /**
     * Each bucket goes with the upload path declared right after it; mixing pairs would put files
     * under another bucket's path.
     */
    private String videoBucket;
    private String videoUploadPath;
    private String imagesBucket;
    private String imagesUploadPath;
    private String gameArchiveBucket;
    private String gameArchiveUploadPath;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public String getVideoUploadPath() {
        return videoUploadPath;
    }

    public String getImagesBucket() {
        return imagesBucket;
    }

    public String getImagesUploadPath() {
        return imagesUploadPath;
    }

    public String getGameArchiveBucket() {
        return gameArchiveBucket;
    }

    public void setGameArchiveBucket(String gameArchiveBucket) {
        this.gameArchiveBucket = gameArchiveBucket;
    }

    public String getGameArchiveUploadPath() {
        return gameArchiveUploadPath;
    }

    public void setGameArchiveUploadPath(String gameArchiveUploadPath) {
        this.gameArchiveUploadPath = gameArchiveUploadPath;
    }
}
