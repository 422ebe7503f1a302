/*
 * Holds the data of one shared app as plain private fields with a getter and setter each, and no
 * checks or derived values. Every setter stores its argument as given, and every getter returns
 * the stored value or reference. The empty constructor suits code that fills fields one by one;
 * the full one takes every value at once.
 */
package com.pellanix.greendaolib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An app the user shares (uploads): its package, texts, images and the state of the upload. (greenDAO entity, table of AppShareInfoDao).
 */
public class AppShareInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization of this class readable across builds as
     * long as field changes stay compatible. A field added later reads back from an older stream
     * as null, 0 or false.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so it can be null before the object has a key; the primitive fields cannot be null
     * and start at 0 or false.
     */
    private Long id;
    private long appId;
    private long userId;
    private String name;
    private String packageName;
    private String version;
    private String versionCode;
    private long size;
    /**
     * An array held by reference: the getter and setter neither copy nor check it.
     */
    private byte[] icon;
    private String customIcon;
    private String httpAppIcon;
    private String introduction;
    private String features;
    private String updateContent;
    private String identification;
    /**
     * Plain ints with no range or allowed values checked in this class; any int passed to the
     * setter is kept.
     */
    private int status;
    private int progress;
    private String uploadImgIcon;
    /**
     * These lists are kept as the caller's own objects, not copies, and any of them may be null. A
     * list changed after it is set also changes this object.
     */
    private List<String> uploadImgKeys;
    private List<String> localImgPaths;
    private List<String> addedTagList;
    private String imgBucket;
    /**
     * Separate flags for the images and the package, and neither setter touches the other flag,
     * status or progress. Code that ends an upload has to set each field it relies on itself.
     */
    private boolean imgUploadOver;
    private String apkBucket;
    private String apkObjectKey;
    private boolean apkUploadOver;
    private String apkLocalFile;
    private String signature;
    private int sixtyFourSign;
    /**
     * The text and the long form of the upload time are independent fields. Setting one leaves the
     * other as it was, so both need setting to stay in step.
     */
    private String uploadTime;
    private long uploadTimeLong;
    /**
     * Kept apart from version, versionCode and size; writing these three never changes those, nor
     * the reverse.
     */
    private String updatePackageVersion;
    private String updatePackageVersionCode;
    private long updatePackageSize;

    /**
     * Leaves every field at its default: null for id, the strings, the lists and the icon, 0 for
     * the numbers and false for both flags.
     */
    public AppShareInfo() {
    }

    /**
     * Takes every field in declaration order. Neighbouring arguments often share a type (long runs
     * such as appId, userId and size, and long String runs), so a swapped pair still compiles and
     * silently fills the wrong fields.
     */
    public AppShareInfo(Long id, long appId, long userId, String name, String packageName, String version, String versionCode, long size, byte[] icon, String customIcon, String httpAppIcon, String introduction, String features, String updateContent, String identification, int status, int progress, String uploadImgIcon, List<String> uploadImgKeys, List<String> localImgPaths, List<String> addedTagList, String imgBucket, boolean imgUploadOver, String apkBucket, String apkObjectKey, boolean apkUploadOver, String apkLocalFile, String signature, int sixtyFourSign, String uploadTime, long uploadTimeLong, String updatePackageVersion, String updatePackageVersionCode, long updatePackageSize) {
        this.id = id;
        this.appId = appId;
        this.userId = userId;
        this.name = name;
        this.packageName = packageName;
        this.version = version;
        this.versionCode = versionCode;
        this.size = size;
        this.icon = icon;
        this.customIcon = customIcon;
        this.httpAppIcon = httpAppIcon;
        this.introduction = introduction;
        this.features = features;
        this.updateContent = updateContent;
        this.identification = identification;
        this.status = status;
        this.progress = progress;
        this.uploadImgIcon = uploadImgIcon;
        this.uploadImgKeys = uploadImgKeys;
        this.localImgPaths = localImgPaths;
        this.addedTagList = addedTagList;
        this.imgBucket = imgBucket;
        this.imgUploadOver = imgUploadOver;
        this.apkBucket = apkBucket;
        this.apkObjectKey = apkObjectKey;
        this.apkUploadOver = apkUploadOver;
        this.apkLocalFile = apkLocalFile;
        this.signature = signature;
        this.sixtyFourSign = sixtyFourSign;
        this.uploadTime = uploadTime;
        this.uploadTimeLong = uploadTimeLong;
        this.updatePackageVersion = updatePackageVersion;
        this.updatePackageVersionCode = updatePackageVersionCode;
        this.updatePackageSize = updatePackageSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object.
     */
    public byte[] getIcon() {
        return icon;
    }

    /**
     * Keeps the caller's array; later writes to that array show through this object.
     */
    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public String getCustomIcon() {
        return customIcon;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }

    public String getHttpAppIcon() {
        return httpAppIcon;
    }

    public void setHttpAppIcon(String httpAppIcon) {
        this.httpAppIcon = httpAppIcon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUploadImgIcon() {
        return uploadImgIcon;
    }

    public void setUploadImgIcon(String uploadImgIcon) {
        this.uploadImgIcon = uploadImgIcon;
    }

    /**
     * Returns the live list or null, not a copy; adding to it changes this object.
     */
    public List<String> getUploadImgKeys() {
        return uploadImgKeys;
    }

    public void setUploadImgKeys(List<String> uploadImgKeys) {
        this.uploadImgKeys = uploadImgKeys;
    }

    public List<String> getLocalImgPaths() {
        return localImgPaths;
    }

    public void setLocalImgPaths(List<String> localImgPaths) {
        this.localImgPaths = localImgPaths;
    }

    public List<String> getAddedTagList() {
        return addedTagList;
    }

    public void setAddedTagList(List<String> addedTagList) {
        this.addedTagList = addedTagList;
    }

    public String getImgBucket() {
        return imgBucket;
    }

    public void setImgBucket(String imgBucket) {
        this.imgBucket = imgBucket;
    }

    /**
     * Returns false until a setter or the full constructor sets it, since the field is a
     * primitive.
     */
    public boolean getImgUploadOver() {
        return imgUploadOver;
    }

    public void setImgUploadOver(boolean imgUploadOver) {
        this.imgUploadOver = imgUploadOver;
    }

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }

    public String getApkObjectKey() {
        return apkObjectKey;
    }

    public void setApkObjectKey(String apkObjectKey) {
        this.apkObjectKey = apkObjectKey;
    }

    public boolean getApkUploadOver() {
        return apkUploadOver;
    }

    public void setApkUploadOver(boolean apkUploadOver) {
        this.apkUploadOver = apkUploadOver;
    }

    public String getApkLocalFile() {
        return apkLocalFile;
    }

    public void setApkLocalFile(String apkLocalFile) {
        this.apkLocalFile = apkLocalFile;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSixtyFourSign() {
        return sixtyFourSign;
    }

    public void setSixtyFourSign(int sixtyFourSign) {
        this.sixtyFourSign = sixtyFourSign;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Returns 0 when never set; it is not derived from uploadTime.
     */
    public long getUploadTimeLong() {
        return uploadTimeLong;
    }

    public void setUploadTimeLong(long uploadTimeLong) {
        this.uploadTimeLong = uploadTimeLong;
    }

    public String getUpdatePackageVersion() {
        return updatePackageVersion;
    }

    public void setUpdatePackageVersion(String updatePackageVersion) {
        this.updatePackageVersion = updatePackageVersion;
    }

    public String getUpdatePackageVersionCode() {
        return updatePackageVersionCode;
    }

    public void setUpdatePackageVersionCode(String updatePackageVersionCode) {
        this.updatePackageVersionCode = updatePackageVersionCode;
    }

    /**
     * Returns 0 when never set; it is separate from getSize.
     */
    public long getUpdatePackageSize() {
        return updatePackageSize;
    }

    public void setUpdatePackageSize(long updatePackageSize) {
        this.updatePackageSize = updatePackageSize;
    }
}
