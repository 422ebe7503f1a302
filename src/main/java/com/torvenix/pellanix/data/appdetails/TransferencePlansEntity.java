/*
 * Describes one plan from TransferenceWelfareEntity's plan list. It holds a name, an end time in
 * both raw and display form, rate and return figures already formatted as strings, a recharge
 * total and a flag. None of the display strings is derived from another field, so changing endTime
 * leaves endTimeStr as it was.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class TransferencePlansEntity implements Serializable {

    private String endTime; //结束时间
    private String endTimeStr; //结束时间展示
    /**
     * The rates exist only as text here, so totals or comparisons need parsing first.
     */
    private String inRebateRateStr; //转让返利比例展示
    private String name; //计划名称
    private String outRebateRateStr; //出让返利比例展示
    /**
     * An int, so only whole amounts fit, and an unset value reads 0.
     */
    private int outTotalRechargeAmount; //累计充值金额
    /**
     * TransferenceWelfareEntity also has an outTransference flag; the two are set separately, and
     * nothing makes a plan's value agree with its parent's.
     */
    private boolean outTransference; //是否支持出让
    private String returnIncomeStr; //返还比例展示

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getInRebateRateStr() {
        return inRebateRateStr;
    }

    public String getName() {
        return name;
    }

    public String getOutRebateRateStr() {
        return outRebateRateStr;
    }

    public int getOutTotalRechargeAmount() {
        return outTotalRechargeAmount;
    }

    public String getReturnIncomeStr() {
        return returnIncomeStr;
    }

    public boolean isOutTransference() {
        return outTransference;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setInRebateRateStr(String inRebateRateStr) {
        this.inRebateRateStr = inRebateRateStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutRebateRateStr(String outRebateRateStr) {
        this.outRebateRateStr = outRebateRateStr;
    }

    public void setOutTotalRechargeAmount(int outTotalRechargeAmount) {
        this.outTotalRechargeAmount = outTotalRechargeAmount;
    }

    public void setOutTransference(boolean outTransference) {
        this.outTransference = outTransference;
    }

    public void setReturnIncomeStr(String returnIncomeStr) {
        this.returnIncomeStr = returnIncomeStr;
    }
}
