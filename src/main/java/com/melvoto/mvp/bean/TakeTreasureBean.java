/*
 * Holds one row of a treasure-draw list and doubles as the row model for a multi-type list
 * adapter, whose getItemType returns the type field. The static transform method turns a flat list
 * of rows into the display list. It inserts a new header bean whenever the term number changes and
 * sets each row's type from its treasure status. getProgress derives a whole-number percentage
 * from treasureNumber and remainNum. Boxed fields stay null until set, and type stays 0 until
 * transform or setType runs, so a row never passed through transform reports item type 0, which
 * matches none of the three constants.
 */
package com.melvoto.mvp.bean;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TakeTreasureBean implements MultiItemEntity {

    /**
     * Item type values for getItemType; HEADER is set only on beans built inside transform, and
     * the other two are chosen there from treasureStatus.
     */
    public static final int HEADER = 100;
    public static final int WAITING = 101;
    public static final int CLOSE_OR_OPEN = 102;

    private Long id;
    private Integer buyTreasureNum;/*参与夺宝数量*/
    private Integer treasureStatus;/*夺宝状态*/
    private Integer treasureNumber;/*夺宝数量*/
    private Long platformId;
    private Integer status;
    private String thumbnail;
    private Integer standardRecycleAmount;
    private Long goodsId;
    private String gameInfo;
    private Long termNo;
    private String tradeTitle;
    private Long gameId;
    private Integer remainNum;
    private Long productId;
    private String totalRechargeStr;
    private String productDesc;
    private String priceStr;
    private Integer price;
    private Integer buyStatus;
    private Integer sysFlag;
    private String goodsNo;
    private String createTime;
    private String gameServiceInfo;
    private Integer level;//禁用等级
    private Integer processingTerm;/*加工期数*/
    private String treasureEndTime;/*计划开奖时间*/
    private String avatar;
    private String closeReason;
    private String endTime;/*开启或者关闭的时间*/
    private Integer limitNum;
    private String gameName;
    private Integer statisticsNo;
    private Long userId;

    private String nickname;//添加开启者的信息

    private String luckyCode;/*获奖号码*/

    private Integer childUserId;

    /**
     * Written only by transform or setType, and the only field getItemType reads.
     */
    private int type;

    private Integer serviceChargeProportion;

    /**
     * 按期号分组，每期前插入一个头部条目
     */
    public static List<TakeTreasureBean> transform(List<TakeTreasureBean> list,TakeTreasureBean mTakeTreasureBean){
        // Start time for the duration log at the end; the timing has no effect on the returned
        // list.
        long startTime = System.currentTimeMillis();
        List<TakeTreasureBean> mList = new ArrayList<>();
        // Term of the previous row. It is seeded from the reference bean so that, when that bean
        // shares the first row's term, no second header is inserted for it. With a null reference
        // it starts at 0, so the first row gets a header unless its term is 0.
        long  mTermNo  = 0L;
        if (mTakeTreasureBean != null){
            // getTermNo returns a Long that is unboxed here, so a reference bean with a null
            // termNo throws NullPointerException.
            mTermNo = mTakeTreasureBean.getTermNo();
        }
        // Rows are walked in order, and a header is added only when a row's term differs from the
        // one before it, so grouping relies on rows of the same term being adjacent. Example:
        // terms 5,5,6 with a null reference give header 5, row, row, header 6, row; terms 5,6,5
        // give three headers.
        for (TakeTreasureBean mTreasure:list) {
            if (mTermNo != mTreasure.getTermNo()){
                // The header is a fresh bean that copies level, endTime, buyTreasureNum, limitNum,
                // treasureStatus and processingTerm from the first row of its term only, so later
                // rows of that term never affect it.
                TakeTreasureBean bean = new TakeTreasureBean();
                bean.setType(HEADER);
                bean.setTermNo(mTreasure.getTermNo());
                bean.setLevel(mTreasure.getLevel());
                bean.setEndTime(mTreasure.getEndTime());
                bean.setBuyTreasureNum(mTreasure.getBuyTreasureNum());
                bean.setLimitNum(mTreasure.getLimitNum());
                bean.setTreasureStatus(mTreasure.getTreasureStatus());
                bean.setProcessingTerm(mTreasure.getProcessingTerm());
                mList.add(bean);
                // Updating the tracked term after adding the header keeps later rows of the same
                // term from getting another header.
                mTermNo = mTreasure.getTermNo();
            }
            // treasureStatus is unboxed, so a row with a null status throws NullPointerException;
            // any non-zero value, not one specific code, selects CLOSE_OR_OPEN.
            if (mTreasure.getTreasureStatus() != 0){
                mTreasure.setType(CLOSE_OR_OPEN);
            }else {
                mTreasure.setType(WAITING);
            }
            // The input row itself is added after its type is set, so the caller's objects are
            // changed in place and shared with the returned list.
            mList.add(mTreasure);
        }

        long finishTime = System.currentTimeMillis();
        // Debug log under tag "treasure" with the elapsed milliseconds of the conversion.
        Log.d("treasure","转换数据时长:" + (finishTime - startTime));
        return mList;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBuyStatus() {
        return buyStatus;
    }

    public Integer getBuyTreasureNum() {
        return buyTreasureNum;
    }

    public Integer getChildUserId() {
        return childUserId;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getGameId() {
        return gameId;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameServiceInfo() {
        return gameServiceInfo;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public Long getId() {
        return id;
    }

    /**
     * Read by the multi-type adapter to pick a row layout; returns whatever transform or setType
     * last stored, 0 if neither ran.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public String getLuckyCode() {
        return luckyCode;
    }

    public String getNickname() {
        return nickname;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public Integer getPrice() {
        return price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public Integer getProcessingTerm() {
        return processingTerm;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public Long getProductId() {
        return productId;
    }

    /**
     * Returns the sold share of treasureNumber as a rounded percentage, or 0 when either count is
     * null. The difference is cast to float before dividing, which avoids integer division. The
     * result is formatted to at most two decimals, parsed back and rounded. Example:
     * treasureNumber 300 and remainNum 100 give 200/300*100 = 66.666..., formatted "66.67",
     * rounded to 67.
     */
    public int getProgress(){
        if (treasureNumber != null && remainNum != null){
            // Locale.US fixes the decimal separator to a point, which Float.parseFloat requires; a
            // locale that writes a comma would make the parse fail.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(2);
            String format = numberFormat.format((float) (treasureNumber - remainNum)/treasureNumber * 100);
            float result = Float.parseFloat(format);
            return Math.round(result);
        }else {
            return 0;
        }
    }

    public Integer getRemainNum() {
        return remainNum;
    }

    public Integer getServiceChargeProportion() {
        return serviceChargeProportion;
    }

    public Integer getStandardRecycleAmount() {
        return standardRecycleAmount;
    }

    public Integer getStatisticsNo() {
        return statisticsNo;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSysFlag() {
        return sysFlag;
    }

    public Long getTermNo() {
        return termNo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTotalRechargeStr() {
        return totalRechargeStr;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public String getTreasureEndTime() {
        return treasureEndTime;
    }

    public Integer getTreasureNumber() {
        return treasureNumber;
    }

    public Integer getTreasureStatus() {
        return treasureStatus;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBuyStatus(Integer buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setBuyTreasureNum(Integer buyTreasureNum) {
        this.buyTreasureNum = buyTreasureNum;
    }

    public void setChildUserId(Integer childUserId) {
        this.childUserId = childUserId;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameServiceInfo(String gameServiceInfo) {
        this.gameServiceInfo = gameServiceInfo;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setProcessingTerm(Integer processingTerm) {
        this.processingTerm = processingTerm;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public void setServiceChargeProportion(Integer serviceChargeProportion) {
        this.serviceChargeProportion = serviceChargeProportion;
    }

    public void setStandardRecycleAmount(Integer standardRecycleAmount) {
        this.standardRecycleAmount = standardRecycleAmount;
    }

    public void setStatisticsNo(Integer statisticsNo) {
        this.statisticsNo = statisticsNo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSysFlag(Integer sysFlag) {
        this.sysFlag = sysFlag;
    }

    public void setTermNo(Long termNo) {
        this.termNo = termNo;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTotalRechargeStr(String totalRechargeStr) {
        this.totalRechargeStr = totalRechargeStr;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public void setTreasureEndTime(String treasureEndTime) {
        this.treasureEndTime = treasureEndTime;
    }

    public void setTreasureNumber(Integer treasureNumber) {
        this.treasureNumber = treasureNumber;
    }

    public void setTreasureStatus(Integer treasureStatus) {
        this.treasureStatus = treasureStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
