/*
 * Carries one treasure item's detail as a mutable bean: item title, price and draw counts, the
 * winner and lucky code, the current user's participation codes and status, screenshots, game info
 * and participation history. Every field is private and is read or written only through its getter
 * and setter, apart from getProgress, which derives a whole percentage from treasureNumber and
 * remainNum instead of storing one. Two nested static classes shape the nested data: AppInfoDTO
 * wraps an AppDTO with an id, and UserTreasureRecordListDTO is the element type of the
 * participation list. No method checks or links the fields, so setter calls can come in any order.
 */
package com.melvoto.mvp.bean;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Fields left unset keep Java defaults: 0 for the int and long counts, and null for the strings,
 * the two lists and appInfo, so getAppInfo or getUserTreasureRecordList can return null.
 */
public class TreasureDetailBean {

    private String goodsNo;//商品id
    private String tradeTitle;//商品名
    private String avatar;//中奖者
    private String childUserName;//中奖者名字
    private String timeToWin;//中奖时间
    private String luckyCode;//幸运码
    private int winBuyTreasureNum;//中奖码的码数
    private int childUserId;
    private int childUserCreateDays;
    private int price;//该商品总价格
    private int treasureNumber;//该商品总次数
    /**
     * Together with treasureNumber this is the only input to getProgress, where the used count is
     * treasureNumber minus remainNum.
     */
    private int remainNum;//剩余次数
    private long numberA;
    private int numberB;
    private int id;
    private int appId;
    private String gameServiceInfo;
    private String awardWinner;
    private String productDesc;//商品描述
    private String endTimeStr;//结束时间
    private AppInfoDTO appInfo;//游戏信息
    private List<ImageBean> goodsScreenshotsList;//商品图片
    /**
     * Unlike the int counts this is a long, so values beyond the int range of about 2.1 billion
     * still fit.
     */
    private long countdown;//倒计时
    private int totalRechargeStr;//累计充值
    private int winningStatus;//中奖状态
    /**
     * Kept as one String rather than a list, so the getter hands back the text exactly as stored,
     * with no splitting.
     */
    private String buyTreasureList;//参与码
    private int buyTreasureNum;//参与次数
    private String closeReason;//关闭原因
    private String buyTreasure;//中奖码
    private int treasureStatus;//幸运码状态
    /**
     * The getter returns the same list object that was set, so changes made to it by a caller show
     * through this bean.
     */
    private List<UserTreasureRecordListDTO> userTreasureRecordList;//参与记录

    public int getAppId() {
        return appId;
    }

    public AppInfoDTO getAppInfo() {
        return appInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAwardWinner() {
        return awardWinner;
    }

    public String getBuyTreasure() {
        return buyTreasure;
    }

    public String getBuyTreasureList() {
        return buyTreasureList;
    }

    public int getBuyTreasureNum() {
        return buyTreasureNum;
    }

    public int getChildUserCreateDays() {
        return childUserCreateDays;
    }

    public int getChildUserId() {
        return childUserId;
    }

    public String getChildUserName() {
        return childUserName;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getGameServiceInfo() {
        return gameServiceInfo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public List<ImageBean> getGoodsScreenshotsList() {
        return goodsScreenshotsList;
    }

    public int getId() {
        return id;
    }

    public String getLuckyCode() {
        return luckyCode;
    }

    public long getNumberA() {
        return numberA;
    }

    public int getNumberB() {
        return numberB;
    }

    public int getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Returns the used share of treasureNumber as a whole percent, rounded twice: NumberFormat
     * first cuts it to two decimals, then Math.round rounds to an int. For example 200 total and
     * 37 remaining gives 163 / 200 * 100 = 81.5, formatted as 81.5 and rounded to 82; 300 total
     * and 200 remaining gives 33.333..., formatted as 33.33 and rounded to 33. It relies on
     * treasureNumber being above zero and remainNum lying between 0 and treasureNumber, which
     * keeps the result between 0 and 100.
     */
    public int getProgress() {
        // fixed locale so the formatted text can be parsed back by Float.parseFloat
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        // Two fraction digits are enough because the text is rounded again to an int; the format's
        // default rounding mode is half-even.
        numberFormat.setMaximumFractionDigits(2);
        // Both operands are cast to float before dividing, since int division would give 0 for any
        // partial sale such as 163 / 200. In the expected range the value stays below 1000, so no
        // grouping comma appears that Float.parseFloat would reject.
        String result = numberFormat.format((float) (treasureNumber - remainNum) / (float) treasureNumber * 100);
        // Math.round on a float returns an int and rounds halves upward, so 99.5 becomes 100.
        return Math.round(Float.parseFloat(result));
    }

    public int getRemainNum() {
        return remainNum;
    }

    public String getTimeToWin() {
        return timeToWin;
    }

    public int getTotalRechargeStr() {
        return totalRechargeStr;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public int getTreasureNumber() {
        return treasureNumber;
    }

    public int getTreasureStatus() {
        return treasureStatus;
    }

    public List<UserTreasureRecordListDTO> getUserTreasureRecordList() {
        return userTreasureRecordList;
    }

    public int getWinBuyTreasureNum() {
        return winBuyTreasureNum;
    }

    public int getWinningStatus() {
        return winningStatus;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppInfo(AppInfoDTO appInfo) {
        this.appInfo = appInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardWinner(String awardWinner) {
        this.awardWinner = awardWinner;
    }

    public void setBuyTreasure(String buyTreasure) {
        this.buyTreasure = buyTreasure;
    }

    public void setBuyTreasureList(String buyTreasureList) {
        this.buyTreasureList = buyTreasureList;
    }

    public void setBuyTreasureNum(int buyTreasureNum) {
        this.buyTreasureNum = buyTreasureNum;
    }

    public void setChildUserCreateDays(int childUserCreateDays) {
        this.childUserCreateDays = childUserCreateDays;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setGameServiceInfo(String gameServiceInfo) {
        this.gameServiceInfo = gameServiceInfo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsScreenshotsList(List<ImageBean> goodsScreenshotsList) {
        this.goodsScreenshotsList = goodsScreenshotsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public void setNumberA(long numberA) {
        this.numberA = numberA;
    }

    public void setNumberB(int numberB) {
        this.numberB = numberB;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public void setTimeToWin(String timeToWin) {
        this.timeToWin = timeToWin;
    }

    public void setTotalRechargeStr(int totalRechargeStr) {
        this.totalRechargeStr = totalRechargeStr;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public void setTreasureNumber(int treasureNumber) {
        this.treasureNumber = treasureNumber;
    }

    public void setTreasureStatus(int treasureStatus) {
        this.treasureStatus = treasureStatus;
    }

    public void setUserTreasureRecordList(List<UserTreasureRecordListDTO> userTreasureRecordList) {
        this.userTreasureRecordList = userTreasureRecordList;
    }

    public void setWinBuyTreasureNum(int winBuyTreasureNum) {
        this.winBuyTreasureNum = winBuyTreasureNum;
    }

    public void setWinningStatus(int winningStatus) {
        this.winningStatus = winningStatus;
    }

    /**
     * Pairs an id with an AppDTO; the outer bean holds one of these in appInfo, and app stays null
     * until setApp is called.
     */
    public static class AppInfoDTO {
        private AppDTO app;
        private int id;

        public AppDTO getApp() {
            return app;
        }

        public int getId() {
            return id;
        }

        public void setApp(AppDTO app) {
            this.app = app;
        }

        public void setId(int id) {
            this.id = id;
        }

        public static class AppDTO {
            private String icon;
            private int id;
            private String imei;
            private String name;

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getImei() {
                return imei;
            }

            public String getName() {
                return name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Element type of userTreasureRecordList: one row per entry, each with its own userId,
     * nickname, avatar, joinTime text and codeNum.
     */
    public static class UserTreasureRecordListDTO {
        private String avatar;
        private int codeNum;
        private String joinTime;
        private String nickname;
        private int userId;

        public String getAvatar() {
            return avatar;
        }

        public int getCodeNum() {
            return codeNum;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCodeNum(int codeNum) {
            this.codeNum = codeNum;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
