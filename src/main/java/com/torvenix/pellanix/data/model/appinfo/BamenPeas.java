/*
 * Holds a user's account summary from one request: points, card and coupon counts, sign-in streak,
 * frozen amount, recharge totals, VIP level and name, and a currency balance with its text. Most
 * amounts are Strings, while points, streak, VIP level, id and money are ints, so callers must
 * parse the text fields before doing arithmetic. The only constructor requires the success flag;
 * every other field starts at 0 or null until set.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 八门豆和代金卡
 */

public class BamenPeas {
    private boolean requestSuccess;//请求适配器是否成功
    private int points;//八门豆数量
    private String bmbCardNum;//八门币代金卡数量
    private String voucherNum;//优惠券数量
    private int continuedSign; //连续签到天数
    private String freeze; //八门豆冻结数量
    private String totalRecharge;//累计充值
    private int vipLevel;//vip等级
    private String vipName;//当前vip的中文名称
    private String bmbAmount;//八门币数量
    private String bmbAmountStr;//圈子充值八门币过期时间
    /**
     * Text form of the recharge total, set separately from totalRecharge; nothing keeps the two in
     * step.
     */
    private String totalRechargeStr;

    private int id;//八门币充值实体

    /**
     * Integer amount with no unit stated here, and independent of the String amount fields.
     */
    private int money;

    public BamenPeas(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * Returns the flag given to the constructor unless setRequestSuccess has changed it since.
     */
    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getBmbAmount() {
        return bmbAmount;
    }

    public void setBmbAmount(String bmbAmount) {
        this.bmbAmount = bmbAmount;
    }

    public String getBmbAmountStr() {
        return bmbAmountStr;
    }

    public void setBmbAmountStr(String bmbAmountStr) {
        this.bmbAmountStr = bmbAmountStr;
    }

    public String getTotalRechargeStr() {
        return totalRechargeStr;
    }

    public void setTotalRechargeStr(String totalRechargeStr) {
        this.totalRechargeStr = totalRechargeStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getBmbCardNum() {
        return bmbCardNum;
    }

    public void setBmbCardNum(String bmbCardNum) {
        this.bmbCardNum = bmbCardNum;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public int getContinuedSign() {
        return continuedSign;
    }

    public void setContinuedSign(int continuedSign) {
        this.continuedSign = continuedSign;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(String voucherNum) {
        this.voucherNum = voucherNum;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing BamenPeas and is created as
     * outer.new SwitchVo(). It holds only a card-count string.
     */
    public class SwitchVo {

        private String bmbCard;

        /**
         * Initializes nothing, so bmbCard stays null until setBmbCard runs.
         */
        public SwitchVo() {
        }

        public String getBmbCard() {
            return this.bmbCard;
        }

        public void setBmbCard(String bmbCard) {
            this.bmbCard = bmbCard;
        }
    }
}
