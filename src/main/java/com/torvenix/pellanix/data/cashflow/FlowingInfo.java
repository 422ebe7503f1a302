/*
 * Holds one ledger line: ids, transaction and remaining amounts as ints, type codes, a flag with
 * its text, display strings and an order number. It implements Serializable, so the fields listed
 * here go into Java serialization. It also overrides toString for logging.
 */
package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * @ProjectName: PellaNix
 * @ClassName: FlowingInfo
 * @Description: 流水明细
 */
public class FlowingInfo implements Serializable {

    private int id;
    private int transAmount;//交易金额
    /**
     * The remianAmount spelling is also part of the getter and setter names, so renaming the field
     * means changing the public accessors too.
     */
    private int remianAmount;//剩余金额
    private int transType;//交易类型
    private int subTransType;
    private String createTime;//交易时间
    private String transName;//交易名称

    private String transNo;
    /**
     * The transFlag field and its transFlagStr partner are set independently, and nothing keeps
     * the text in step with the int. The same holds for transAmount and transAmountStr.
     */
    private int transFlag;
    private String transFlagStr;
    private String transAmountStr;
    /**
     * The orderNo field starts as an empty String, so getOrderNo returns non-null until setOrderNo
     * is given null.
     */
    private String orderNo="";

    public int getId() {
        return id;
    }

    public int getTransAmount() {
        return transAmount;
    }

    public int getRemianAmount() {
        return remianAmount;
    }

    public int getTransType() {
        return transType;
    }

    public int getSubTransType() {
        return subTransType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTransName() {
        return transName;
    }

    public String getTransNo() {
        return transNo;
    }

    public int getTransFlag() {
        return transFlag;
    }

    public String getTransFlagStr() {
        return transFlagStr;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }

    public void setRemianAmount(int remianAmount) {
        this.remianAmount = remianAmount;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public void setSubTransType(int subTransType) {
        this.subTransType = subTransType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setTransFlag(int transFlag) {
        this.transFlag = transFlag;
    }

    public void setTransFlagStr(String transFlagStr) {
        this.transFlagStr = transFlagStr;
    }

    public void setTransAmountStr(String transAmountStr) {
        this.transAmountStr = transAmountStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        // Prints only id, transAmount, remianAmount, transType, subTransType, createTime and
        // transName. The transNo, transFlag, transFlagStr, transAmountStr and orderNo fields do
        // not appear in the output.
        return "FlowingInfo{" +
                "id=" + id +
                ", transAmount=" + transAmount +
                ", remianAmount=" + remianAmount +
                ", transType=" + transType +
                ", subTransType=" + subTransType +
                ", createTime='" + createTime + '\'' +
                ", transName='" + transName + '\'' +
                '}';
    }


}
