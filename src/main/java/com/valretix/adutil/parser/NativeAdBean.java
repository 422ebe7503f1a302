/*
 * Mutable record of one ad's text, URLs and ids; NativeDownloadManager fills localImagePath after
 * saving the image.
 */
package com.valretix.adutil.parser;

/**
 * 缓存的原生广告素材
 */
public class NativeAdBean {
    public String platformName;
    public String ourBlockId;
    public String iconUrl;
    public String imageUrl;
    public String title;
    public String desc;
    public String clickUrl;
    public String adId;
    /**
     * 下载到本地的图片文件
     */
    public String localImagePath;
}
