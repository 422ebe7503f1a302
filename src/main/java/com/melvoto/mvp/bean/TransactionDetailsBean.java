/*
 * Carries the detail data of one trade listing: game and product text, amounts held as long, audit
 * and cancel state, shelving times, corner marks, a score object and a list of screenshots. Almost
 * every member is a plain getter or setter. The one derived value is getPatterns, which copies the
 * screenshot list into a new list typed for image browsing. Primitive fields read 0 until set
 * while object fields read null, so a caller cannot tell an unset int or long from a real zero.
 */
package com.melvoto.mvp.bean;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.interfaces.PatternEntity;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsBean  {

    /**
     * 角标
     */
    private List<AppCornerMarkEntity> appCornerMarks;

    private int priceReductionUserNum;
    private String icon;
    private int downloadCount;
    private String childName;


    private int id;
    private String sizeName;
    private String tradeTitle;
    private String productDesc;
    private String gameName;
    private String gameServiceInfo;
    private String gameInfo;
    /**
     * Money values are stored exactly as given; this class does no unit conversion, rounding or
     * sign check on any of them.
     */
    private long price;
    private long totalRecharge;
    private long serviceCharge;
    private long standardRecycleAmount;
    /**
     * Kept as text here, while TakeTreasureBean holds a field of the same name as an Integer, so
     * the value cannot move between the two beans without conversion.
     */
    private String serviceChargeProportion;
    private long realAmount;
    private long amount;
    /**
     * Raw status code stored beside auditStatusName and auditReason; nothing here maps the code to
     * the name or checks that they agree.
     */
    private int auditStatus;
    private int appId;
    private String auditReason;
    private String auditStatusName;
    private String userCancelReason;
    private String userCancelCreateTime;
    private String pullOffShelvesReason;
    /**
     * A String kept apart from goodsScreenshotsList; getPatterns reads only the list, never this
     * value.
     */
    private String screenshotsEntrust;
    private String shelvesTime;
    private String pullOffShelvesTime;
    private int childUserCreateDays;
    private int recommendCount;

    private String orderNo;

    /**
     * 截图列表
     */
    private List<ImageBean> goodsScreenshotsList;

    /**
     * Returns the stored list itself, so changes made through it show up in later getPatterns
     * results.
     */
    public List<ImageBean> getGoodsScreenshotsList() {
        return goodsScreenshotsList;
    }

    public void setGoodsScreenshotsList(List<ImageBean> goodsScreenshotsList) {
        this.goodsScreenshotsList = goodsScreenshotsList;
    }

    /**
     * 截图列表转换为图片浏览用的列表
     */
    public ArrayList<PatternEntity> getPatterns() {
        // size() is called without a null check, so goodsScreenshotsList must be set before this
        // runs or a NullPointerException follows; an empty list gives an empty result.
        int size = goodsScreenshotsList.size();
        // A new list is built on each call, so adding to or removing from the result leaves
        // goodsScreenshotsList unchanged, though both hold the same ImageBean objects.
        ArrayList<PatternEntity> patterns = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each ImageBean is added directly as a PatternEntity, which compiles only because
            // ImageBean is a PatternEntity; no element is converted or copied.
            patterns.add(goodsScreenshotsList.get(i));
        }
        return patterns;
    }

    /**
     * 游戏评分数据
     */
    private GoodsScoreBean goodsStarVo;


    public String getScreenshotsEntrust() {
        return screenshotsEntrust;
    }

    public void setScreenshotsEntrust(String screenshotsEntrust) {
        this.screenshotsEntrust = screenshotsEntrust;
    }

    /**
     * Score data for the game; null until setGoodsStarVo is called.
     */
    public GoodsScoreBean getGoodsStarVo() {
        return goodsStarVo;
    }

    public void setGoodsStarVo(GoodsScoreBean goodsStarVo) {
        this.goodsStarVo = goodsStarVo;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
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

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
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

    public long getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(long totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public long getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(long serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public long getStandardRecycleAmount() {
        return standardRecycleAmount;
    }

    public void setStandardRecycleAmount(long standardRecycleAmount) {
        this.standardRecycleAmount = standardRecycleAmount;
    }

    public String getServiceChargeProportion() {
        return serviceChargeProportion;
    }

    public void setServiceChargeProportion(String serviceChargeProportion) {
        this.serviceChargeProportion = serviceChargeProportion;
    }

    public long getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(long realAmount) {
        this.realAmount = realAmount;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getUserCancelReason() {
        return userCancelReason;
    }

    public void setUserCancelReason(String userCancelReason) {
        this.userCancelReason = userCancelReason;
    }

    public String getUserCancelCreateTime() {
        return userCancelCreateTime;
    }

    public void setUserCancelCreateTime(String userCancelCreateTime) {
        this.userCancelCreateTime = userCancelCreateTime;
    }

    public String getPullOffShelvesReason() {
        return pullOffShelvesReason;
    }

    public void setPullOffShelvesReason(String pullOffShelvesReason) {
        this.pullOffShelvesReason = pullOffShelvesReason;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getPullOffShelvesTime() {
        return pullOffShelvesTime;
    }

    public void setPullOffShelvesTime(String pullOffShelvesTime) {
        this.pullOffShelvesTime = pullOffShelvesTime;
    }

    public int getChildUserCreateDays() {
        return childUserCreateDays;
    }

    public void setChildUserCreateDays(int childUserCreateDays) {
        this.childUserCreateDays = childUserCreateDays;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPriceReductionUserNum() {
        return priceReductionUserNum;
    }

    public void setPriceReductionUserNum(int priceReductionUserNum) {
        this.priceReductionUserNum = priceReductionUserNum;
    }
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
    /**
     * Returns the stored corner-mark list as is, null until setAppCornerMarks is called.
     */
    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }
}
