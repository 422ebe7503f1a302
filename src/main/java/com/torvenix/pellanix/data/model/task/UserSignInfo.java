/*
 * Holds the result of a sign-in: streak length and points granted, both ints that default to 0.
 */
package com.torvenix.pellanix.data.model.task;

/**
 * ════════════════════════════════════════════
 * <p>功    能：签到</p>
 * <p>════════════════════════════════════════════
 */
public class UserSignInfo {
    private int continueSignDay; // 连续签到天数
    /**
     * Unlike DateNodeListInfo, no scaling applies here; the stored amount is returned as is.
     */
    private int pointAmount; //  签到 乐豆

    public int getContinueSignDay() {
        return continueSignDay;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public void setContinueSignDay(int continueSignDay) {
        this.continueSignDay = continueSignDay;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }
}
