/*
 * Describes one recharge gift as offered to the user. It holds a GiftBagBean with the gift's
 * terms, the user's past application records, per-child-user cdk rows, state codes, and display
 * strings that arrive already formatted. Every nested class is static and Serializable, so the
 * whole graph can go through Java serialization together with the outer object. The state codes
 * are only stored here; callers interpret them.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class RechargeGiftListBean implements Serializable {

    /**
     * A value never set reads 0, which is the first code in the list beside this field, so a
     * response that omits it looks the same as one that sends that code.
     */
    private int applicationAvailableState; //申请礼包可用状态  	0可用  1-活动未开始  2-活动已结束  3-充值未到账  4您已申请  5您无可用充值礼包
    /**
     * Set separately from receiveState; nothing here keeps this boolean consistent with that code.
     */
    private boolean receive;
    /**
     * The default 0 is none of the listed codes, so a caller that switches on those values falls
     * through when this field was never set.
     */
    private int receiveState;  //1正常 -1不足 -2-不在时间段内
    /**
     * requireStr and validityStr are stored ready for display and are not built from any other
     * field, so changing giftBag's times does not update them.
     */
    private String requireStr;
    private String validityStr;
    /**
     * Null until setGiftBag runs, and it is the only place that holds the gift's own terms, such
     * as its counts and recharge window.
     */
    private GiftBagBean giftBag;
    private List<ApplicationRecordListBean> applicationRecordList;
    /**
     * Same fields as RechargeGiftDetailsEntity.ChildUserCdkListBean but a distinct type, so moving
     * data between the two classes means copying it field by field.
     */
    private List<ChildUserCdkListBean> childUserCdkList;

    public int getApplicationAvailableState() {
        return applicationAvailableState;
    }

    public void setApplicationAvailableState(int applicationAvailableState) {
        this.applicationAvailableState = applicationAvailableState;
    }

    public String getRequireStr() {
        return requireStr;
    }

    public void setRequireStr(String requireStr) {
        this.requireStr = requireStr;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    public List<ApplicationRecordListBean> getApplicationRecordList() {
        return applicationRecordList;
    }

    public List<ChildUserCdkListBean> getChildUserCdkList() {
        return childUserCdkList;
    }

    public GiftBagBean getGiftBag() {
        return giftBag;
    }

    public boolean isReceive() {
        return receive;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public void setApplicationRecordList(List<ApplicationRecordListBean> applicationRecordList) {
        this.applicationRecordList = applicationRecordList;
    }

    public void setChildUserCdkList(List<ChildUserCdkListBean> childUserCdkList) {
        this.childUserCdkList = childUserCdkList;
    }

    public void setGiftBag(GiftBagBean giftBag) {
        this.giftBag = giftBag;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    /**
     * Must be Serializable because the outer class holds it as a field, and Java serialization
     * walks every non-transient field.
     */
    public static class GiftBagBean implements Serializable {

        private int appId;
        private int bagForm; //礼包形式 1 有激活码 2 无激活码
        private String holidayLabel; //节日标签
        private int id;
        private String introduction; // 礼包简介
        private String name;
        /**
         * Held as an int, so only whole numbers can be stored.
         */
        private int rechargeAmount; //充值金额
        /**
         * remainNum and totalNum are independent fields; a figure such as claimed = 100 - 40 = 60
         * must be worked out by the caller, and nothing here stops remainNum from exceeding
         * totalNum.
         */
        private int remainNum; //剩余数量
        private String remark;
        private int totalNum;
        private int type;
        /**
         * The recharge window bounds are raw strings, not parsed or compared here, so deciding
         * whether a time falls inside the window is left to the caller.
         */
        private String validRechargeEndTime;
        private String validRechargeStartTime;

        public int getAppId() {
            return appId;
        }

        public int getBagForm() {
            return bagForm;
        }

        public String getHolidayLabel() {
            return holidayLabel;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public String getRemark() {
            return remark;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getType() {
            return type;
        }

        public String getValidRechargeEndTime() {
            return validRechargeEndTime;
        }

        public String getValidRechargeStartTime() {
            return validRechargeStartTime;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setBagForm(int bagForm) {
            this.bagForm = bagForm;
        }

        public void setHolidayLabel(String holidayLabel) {
            this.holidayLabel = holidayLabel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRechargeAmount(int rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValidRechargeEndTime(String validRechargeEndTime) {
            this.validRechargeEndTime = validRechargeEndTime;
        }

        public void setValidRechargeStartTime(String validRechargeStartTime) {
            this.validRechargeStartTime = validRechargeStartTime;
        }
    }

    /**
     * Each record carries its own cdk, child user id, nick and prompt text, so one gift can list
     * several records side by side.
     */
    public static class ApplicationRecordListBean implements Serializable {

        private String cdk;
        private int childUserId;
        private String childUserNick;
        private int id;
        private String promptingStr; //提示语
        /**
         * The default 0 matches neither listed code, so a caller keyed on those codes does nothing
         * for a record whose type was never set.
         */
        private int type; //1-打开详情对话框  2随机生成激活码

        public String getCdk() {
            return cdk;
        }

        public int getChildUserId() {
            return childUserId;
        }

        public String getChildUserNick() {
            return childUserNick;
        }

        public int getId() {
            return id;
        }

        public String getPromptingStr() {
            return promptingStr;
        }

        public int getType() {
            return type;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public void setChildUserNick(String childUserNick) {
            this.childUserNick = childUserNick;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPromptingStr(String promptingStr) {
            this.promptingStr = promptingStr;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class ChildUserCdkListBean implements Serializable {

        private String cdk;
        private int childUserId;
        private String nickname;

        public String getCdk() {
            return cdk;
        }

        public int getChildUserId() {
            return childUserId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setCdk(String cdk) {
            this.cdk = cdk;
        }

        public void setChildUserId(int childUserId) {
            this.childUserId = childUserId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
