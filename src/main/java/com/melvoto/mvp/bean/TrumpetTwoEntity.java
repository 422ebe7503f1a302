/*
 * Holds the same twelve data fields as TrumpetEntity, shaped as a node for the
 * BaseRecyclerViewAdapterHelper tree list by extending BaseExpandNode. It adds parentId, position,
 * an isShowMore marker and an isNoBind marker, each with a getter and setter. getChildNode returns
 * null, so each instance is a leaf with no child rows. The one-argument constructor builds a row
 * whose only set field is isShowMore, leaving the data fields at their defaults.
 */
package com.melvoto.mvp.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Extending BaseExpandNode gives each instance the library's expanded or collapsed state on top of
 * these fields.
 */
public class TrumpetTwoEntity extends BaseExpandNode {


    private boolean flag;
    private String name;
    private int activationStatus;
    private int availableness;
    private String buyDate;
    private int childUserId;
    private String createDate;
    private int currentTotalRecharge;
    private String roleName;
    private int sourceType;
    private String tips;
    private int totalRecharge;

    private int parentId;
    private String position;
    /**
     * The is prefix stays on the field, so the accessors are isShowMore and setShowMore, and
     * likewise isNoBind and setNoBind, the usual bean names for a boolean.
     */
    private boolean isShowMore;
    private boolean isNoBind;//是否是未绑定的子角色


    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return null;
    }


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

    public int getParentId() {
        return parentId;
    }

    public String getPosition() {
        return position;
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

    public boolean isNoBind() {
        return isNoBind;
    }

    public boolean isShowMore() {
        return isShowMore;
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

    public void setNoBind(boolean noBind) {
        isNoBind = noBind;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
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

    /**
     * Leaves every field at its default: false for the booleans, 0 for the ints and null for the
     * strings.
     */
    public TrumpetTwoEntity() {
    }

    /**
     * For example new TrumpetTwoEntity(true) gives a row with isShowMore true, name and tips null
     * and every count 0; the explicit super() runs the same BaseExpandNode constructor the no-arg
     * form runs.
     */
    public TrumpetTwoEntity(boolean isShowMore) {
        super();
        this.isShowMore = isShowMore;
    }
}
