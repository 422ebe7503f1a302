/*
 * Describes one card entry for display and payment selection. It holds server-side details such as
 * numbers, amounts, rebate counts and scope, plus client-side flags for selection, request outcome
 * and newly added cards. The only constructor takes requestSuccess, so every instance starts with
 * that flag set explicitly and all other fields at their defaults. Most monetary values are
 * Strings, some with a separate ...Str display form, and the class keeps no relation between the
 * two. The remaining members are plain accessors with no checks.
 */
package com.torvenix.pellanix.data.cashflow;

public class BmCardBean {

        /**
         * Amounts such as actualAmount, balance, faceValue and rebateAmount are Strings, not
         * numbers. Any arithmetic on them needs parsing by the caller, which must also cope with
         * null before a field is set.
         */
        private String actualAmount;
        private String balance;
        private String balanceStr;
        /**
         * The buttonShowFlag, sourceGroupType, suitScope and the other int codes default to 0;
         * this class does not define what their values mean.
         */
        private int buttonShowFlag;
        private String cardNo;
        private String faceValue;
        private String faceValueStr;
        /**
         * The id, relationId and vipId fields are Strings here, unlike the int id and relationId
         * in CashCouponBean, so comparisons across the two need a conversion.
         */
        private String id;
        private String instructions;
        private String introduce;
        private String purchaseTime;
        private String rebateAmount;
        private String rebateAmountStr;
        /**
         * The rebateNum and totalNum fields are independent counts. Nothing here checks that
         * rebateNum stays within totalNum or that either is non-negative.
         */
        private int rebateNum;
        private String rebateStr;
        private String relationId;
        private String sourceGroupName;
        private int sourceGroupType;
        private int suitScope;
        private String suitScopeStr;
        private int totalNum;
        private String value;
        private String vipId;
        private String vipName;
        /**
         * The check flag is client-side state. It starts false and changes only through setCheck,
         * so a reused instance keeps its last selection until it is reset.
         */
        private boolean check; // 判断是否选中支付
        /**
         * The constructor sets only requestSuccess. An instance built with false can still carry
         * other fields if setters are called afterwards.
         */
        private boolean requestSuccess;
        /**
         * The newCard flag starts false and is set only through setNewCard.
         */
        private boolean newCard; // 是否为新增巴币卡
        private String icon;
    /**
     * The suitProduct and suitScene fields are ints whose values are not interpreted anywhere in
     * this class.
     */
    private int suitProduct;  // 卡可兑换范围
    private int suitScene;  //卡使用场景
    /**
     * As the only constructor, it makes every new BmCardBean pass requestSuccess; there is no
     * no-argument form.
     */
    public BmCardBean(boolean requestSuccess){
        this.requestSuccess = requestSuccess;
    }
        public String getActualAmount() {
            return actualAmount;
        }

        public String getBalance() {
            return balance;
        }

        public String getBalanceStr() {
            return balanceStr;
        }

        public int getButtonShowFlag() {
            return buttonShowFlag;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public String getFaceValueStr() {
            return faceValueStr;
        }

        public String getId() {
            return id;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public String getRebateAmountStr() {
            return rebateAmountStr;
        }

        public int getRebateNum() {
            return rebateNum;
        }

        public String getRebateStr() {
            return rebateStr;
        }

        public String getRelationId() {
            return relationId;
        }

        public String getSourceGroupName() {
            return sourceGroupName;
        }

        public int getSourceGroupType() {
            return sourceGroupType;
        }

        public int getSuitScope() {
            return suitScope;
        }

        public String getSuitScopeStr() {
            return suitScopeStr;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getValue() {
            return value;
        }

        public String getVipId() {
            return vipId;
        }

        public String getVipName() {
            return vipName;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBalanceStr(String balanceStr) {
            this.balanceStr = balanceStr;
        }

        public void setButtonShowFlag(int buttonShowFlag) {
            this.buttonShowFlag = buttonShowFlag;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public void setFaceValueStr(String faceValueStr) {
            this.faceValueStr = faceValueStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public void setPurchaseTime(String purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public void setRebateAmountStr(String rebateAmountStr) {
            this.rebateAmountStr = rebateAmountStr;
        }

        public void setRebateNum(int rebateNum) {
            this.rebateNum = rebateNum;
        }

        public void setRebateStr(String rebateStr) {
            this.rebateStr = rebateStr;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setSourceGroupName(String sourceGroupName) {
            this.sourceGroupName = sourceGroupName;
        }

        public void setSourceGroupType(int sourceGroupType) {
            this.sourceGroupType = sourceGroupType;
        }

        public void setSuitScope(int suitScope) {
            this.suitScope = suitScope;
        }

        public void setSuitScopeStr(String suitScopeStr) {
            this.suitScopeStr = suitScopeStr;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVipId(String vipId) {
            this.vipId = vipId;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isNewCard() {
        return newCard;
    }

    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }

    public int getSuitProduct() {
        return suitProduct;
    }

    public void setSuitProduct(int suitProduct) {
        this.suitProduct = suitProduct;
    }

    public int getSuitScene() {
        return suitScene;
    }

    public void setSuitScene(int suitScene) {
        this.suitScene = suitScene;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
