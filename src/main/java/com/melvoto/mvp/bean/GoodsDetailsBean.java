/*
 * Carries everything a product detail view needs: game identity and download data, trade text,
 * prices, recharge and age figures, times, a markDown value and screenshots. getPatterns turns the
 * screenshot list into PatternEntity items for code that takes that shared-library type. This
 * works because ImageBean implements the interface. The class performs no checks and only stores
 * what is set.
 */
package com.melvoto.mvp.bean;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageHEntity;
import com.pellanix.basecommonlib.interfaces.PatternEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情里的商品本身
 */
public class GoodsDetailsBean {

    private int id;
    /**
     * appId and gameId are separate fields, and nothing here links them.
     */
    private int appId;
    private int gameId;
    private String gameName;
    private String icon;
    /**
     * Typed by the shared library's AppCornerMarkEntity, so the shape of each mark is defined
     * there.
     */
    private List<AppCornerMarkEntity> appCornerMarks;
    private int downloadCount;
    private String sizeName;
    private String packageName;
    private String downloadUrl;
    /**
     * A String, not a number, so comparing two values directly would be textual. Under that
     * ordering "10" sorts before "9".
     */
    private String versionCode;
    /**
     * Uses the shared library's AppPackageHEntity, and stays null until it is set.
     */
    private AppPackageHEntity appPackageH5;
    private String tradeTitle;
    private String productDesc;
    private String childName;
    private String gameServiceInfo;
    private String gameInfo;
    /**
     * price and amount are separate longs, mirroring the same pair in AtHomeBean.
     */
    private long price;
    private long amount;
    /**
     * Raw long with no unit conversion in this class.
     */
    private long totalRecharge;
    /**
     * Int day count, stored as set.
     */
    private int childUserCreateDays;
    private String shelvesTime;
    private String clinchTime;
    /**
     * Raw int, with no value interpreted here.
     */
    private int markDown;
    /**
     * Each screenshot is an ImageBean, and so also a PatternEntity.
     */
    private List<ImageBean> goodsScreenshotsList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public AppPackageHEntity getAppPackageH5() {
        return appPackageH5;
    }

    public void setAppPackageH5(AppPackageHEntity appPackageH5) {
        this.appPackageH5 = appPackageH5;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getGameServiceInfo() {
        return gameServiceInfo;
    }

    public void setGameServiceInfo(String gameServiceInfo) {
        this.gameServiceInfo = gameServiceInfo;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(long totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public int getChildUserCreateDays() {
        return childUserCreateDays;
    }

    public void setChildUserCreateDays(int childUserCreateDays) {
        this.childUserCreateDays = childUserCreateDays;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getClinchTime() {
        return clinchTime;
    }

    public void setClinchTime(String clinchTime) {
        this.clinchTime = clinchTime;
    }

    public int getMarkDown() {
        return markDown;
    }

    public void setMarkDown(int markDown) {
        this.markDown = markDown;
    }

    public List<ImageBean> getGoodsScreenshotsList() {
        return goodsScreenshotsList;
    }

    public void setGoodsScreenshotsList(List<ImageBean> goodsScreenshotsList) {
        this.goodsScreenshotsList = goodsScreenshotsList;
    }

    /**
     * 截图列表转换为图片浏览用的列表
     */
    public static ArrayList<PatternEntity> getPatterns(List<ImageBean> screenshots) {
        // Static and given the list rather than reading goodsScreenshotsList, so pass
        // getGoodsScreenshotsList() to use this object's screenshots. Each call returns a new
        // list, and null input gives an empty list, never null.
        ArrayList<PatternEntity> patterns = new ArrayList<>();
        if (screenshots != null) {
            // No cast is needed because ImageBean implements PatternEntity. The result holds the
            // same ImageBean objects in the same order; for example, two screenshots give a list
            // of size two.
            patterns.addAll(screenshots);
        }
        return patterns;
    }

}
