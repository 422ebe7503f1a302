/*
 * Holds one record as a serializable bean: activation and availability codes, buy and create dates
 * as text, two recharge totals, a name and role name, a source type, tips and a boolean flag. It
 * has only getters and setters, with isFlag as the boolean reader. TrumpetTwoEntity in this
 * package carries the same twelve data fields plus state for a list display.
 */
package com.melvoto.mvp.bean;

import java.io.Serializable;

/**
 * Serializable lets instances pass through Java object serialization; all fields are primitives or
 * Strings, so the whole object serializes without extra handling. No serialVersionUID is declared,
 * so the JVM computes one from the class shape, and any change to the fields changes it.
 */
public class TrumpetEntity implements Serializable {

    private boolean flag;
    private int activationStatus;
    private int availableness;
    private String buyDate;
    private int childUserId;
    private String createDate;
    /**
     * currentTotalRecharge and totalRecharge are separate ints; nothing here keeps any relation
     * between them.
     */
    private int currentTotalRecharge;
    private String name;
    private String roleName;
    private int sourceType;
    private String tips;
    private int totalRecharge;

    public int getActivationStatus() {
        return activationStatus;
    }

    public int getAvailableness() {
        return availableness;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public int getChildUserId() {
        return childUserId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCurrentTotalRecharge() {
        return currentTotalRecharge;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTips() {
        return tips;
    }

    public int getTotalRecharge() {
        return totalRecharge;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setAvailableness(int availableness) {
        this.availableness = availableness;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrentTotalRecharge(int currentTotalRecharge) {
        this.currentTotalRecharge = currentTotalRecharge;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalRecharge(int totalRecharge) {
        this.totalRecharge = totalRecharge;
    }
}
