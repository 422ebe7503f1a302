/*
 * Describes one voucher. It holds display strings for face value, requirement, scope, validity and
 * expiry, and numeric codes for type, scene, scope and validity way. It also holds start and end
 * times as text and a list of linked app entries of the nested RefAppListEntity type. Fields are
 * public and also wrapped in getters and setters that add no checks or conversions. CardWrapBean
 * holds a list of these alongside its card list.
 */
package com.torvenix.pellanix.data.cashflow;

import java.util.List;

/**
 * @ProjectName: PellaNix
 * @ClassName: CashCouponBean
 * @Description:  代金券详情
 */
public class CashCouponBean {
    public String expireStr;
    public String faceAmountStr;
    public String icon;
    public int id;
    public String name;
    /**
     * The preferentialAmount field is the only numeric amount. The faceAmountStr and
     * requirementAmountStr fields are separate text and are not derived from it.
     */
    public int preferentialAmount;
    /**
     * The refAppList field is null until set, and setRefAppList stores the given list reference
     * directly.
     */
    public List<RefAppListEntity> refAppList;
    public int relationId;
    public String requirementAmountStr;
    public int suitScene;
    public int suitScope;
    public String suitScopeStr;
    /**
     * The type, suitScene, suitScope and validWay fields are int codes that default to 0; their
     * meanings are not defined in this class.
     */
    public int type;
    /**
     * The validStartTime and validEndTime fields are unparsed Strings. This class cannot tell
     * whether the voucher is currently valid; that check needs the caller to parse them.
     */
    public String validEndTime;
    public String validStartTime;
    public int validWay;
    public String validityStr;

    public String getExpireStr() {
        return expireStr;
    }

    public String getFaceAmountStr() {
        return faceAmountStr;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPreferentialAmount() {
        return preferentialAmount;
    }

    public List<RefAppListEntity> getRefAppList() {
        return refAppList;
    }

    public int getRelationId() {
        return relationId;
    }

    public String getRequirementAmountStr() {
        return requirementAmountStr;
    }

    public int getSuitScene() {
        return suitScene;
    }

    public int getSuitScope() {
        return suitScope;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public int getType() {
        return type;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public int getValidWay() {
        return validWay;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setExpireStr(String expireStr) {
        this.expireStr = expireStr;
    }

    public void setFaceAmountStr(String faceAmountStr) {
        this.faceAmountStr = faceAmountStr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreferentialAmount(int preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public void setRefAppList(List<RefAppListEntity> refAppList) {
        this.refAppList = refAppList;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setRequirementAmountStr(String requirementAmountStr) {
        this.requirementAmountStr = requirementAmountStr;
    }

    public void setSuitScene(int suitScene) {
        this.suitScene = suitScene;
    }

    public void setSuitScope(int suitScope) {
        this.suitScope = suitScope;
    }

    public void setSuitScopeStr(String suitScopeStr) {
        this.suitScopeStr = suitScopeStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public void setValidWay(int validWay) {
        this.validWay = validWay;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    /**
     * Static nested class, so it can be created without an enclosing CashCouponBean; each entry
     * stands alone with its own ids and remark.
     */
    public static class RefAppListEntity {
        public int appId;
        public int id;
        public String remark;
        /**
         * The voucherId field is a plain int; nothing here checks that it matches the id of the
         * CashCouponBean whose list holds the entry.
         */
        public int voucherId;

        public int getAppId() {
            return appId;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public int getVoucherId() {
            return voucherId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setVoucherId(int voucherId) {
            this.voucherId = voucherId;
        }
    }
}
