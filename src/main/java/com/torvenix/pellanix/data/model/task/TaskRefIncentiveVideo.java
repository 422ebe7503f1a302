/*
 * Carries a video-reward rule as a formula string, the factor it uses and a reward total. Nothing
 * here evaluates the formula.
 */
package com.torvenix.pellanix.data.model.task;

public class TaskRefIncentiveVideo {
    /**
     * A double, so the factor may be fractional, unlike the int reward.
     */
    private double ruleCardinalNumber; //公式用到的因子
    private int videoReward; //用户前日获得的总乐豆
    private String videoRewardRule; //计算公式

    public double getRuleCardinalNumber() {
        return ruleCardinalNumber;
    }

    public int getVideoReward() {
        return videoReward;
    }

    public String getVideoRewardRule() {
        return videoRewardRule;
    }

    public void setRuleCardinalNumber(double ruleCardinalNumber) {
        this.ruleCardinalNumber = ruleCardinalNumber;
    }

    public void setVideoReward(int videoReward) {
        this.videoReward = videoReward;
    }

    public void setVideoRewardRule(String videoRewardRule) {
        this.videoRewardRule = videoRewardRule;
    }
}
