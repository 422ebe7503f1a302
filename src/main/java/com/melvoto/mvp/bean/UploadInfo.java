/*
 * Carries a set of upload settings as eight strings: an access key id and secret, a security token
 * with its expiration text, and a bucket and upload path for apk files and another pair for
 * images. It only stores and returns these through getters and setters.
 */
package com.melvoto.mvp.bean;

public class UploadInfo {

    private String accessKeyId;
    private String accessKeySecret;
    private String apkBucket;
    private String apkUploadPath;
    private String expiration;
    private String imagesBucket;
    private String imagesUploadPath;
    /**
     * securityToken and expiration are plain text; nothing in this class parses expiration or
     * checks the token, and every getter returns the value as stored.
     */
    private String securityToken;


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

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }

    public String getApkUploadPath() {
        return apkUploadPath;
    }

    public void setApkUploadPath(String apkUploadPath) {
        this.apkUploadPath = apkUploadPath;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getImagesBucket() {
        return imagesBucket;
    }

    public void setImagesBucket(String imagesBucket) {
        this.imagesBucket = imagesBucket;
    }

    public String getImagesUploadPath() {
        return imagesUploadPath;
    }

    public void setImagesUploadPath(String imagesUploadPath) {
        this.imagesUploadPath = imagesUploadPath;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
