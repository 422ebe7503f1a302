/*
 * Holds a switch string plus two nested award records, each with its own countdown time and switch
 * string. The outer bean only stores references to the nested objects, and they are null until
 * set, so readers must check them before calling their getters.
 */
package com.torvenix.pellanix.data;

public class SpringActivityBean {
    private AchievementAwardDTO achievementAward;
    private BmdAwardDTO bmdAward;
    private String springSwitch;

    public AchievementAwardDTO getAchievementAward() {
        return achievementAward;
    }

    public BmdAwardDTO getBmdAward() {
        return bmdAward;
    }

    public String getSpringSwitch() {
        return springSwitch;
    }

    public void setAchievementAward(AchievementAwardDTO achievementAward) {
        this.achievementAward = achievementAward;
    }

    public void setBmdAward(BmdAwardDTO bmdAward) {
        this.bmdAward = bmdAward;
    }

    public void setSpringSwitch(String springSwitch) {
        this.springSwitch = springSwitch;
    }

    /**
     * Static nested, so it can be built on its own with new
     * SpringActivityBean.AchievementAwardDTO() and set into the outer bean afterwards.
     */
    public static class AchievementAwardDTO {
        /**
         * Kept as a long with no unit conversion in this class, and it is 0 until set.
         */
        private long achievementCountDownTime;
        private String achievementSwitch;

        public long getAchievementCountDownTime() {
            return achievementCountDownTime;
        }

        public String getAchievementSwitch() {
            return achievementSwitch;
        }

        public void setAchievementCountDownTime(long achievementCountDownTime) {
            this.achievementCountDownTime = achievementCountDownTime;
        }

        public void setAchievementSwitch(String achievementSwitch) {
            this.achievementSwitch = achievementSwitch;
        }
    }

    public static class BmdAwardDTO {
        /**
         * Same shape as the achievement record: a long countdown starting at 0 and a switch string
         * starting at null.
         */
        private long bmdCountDownTime;
        private String bmdSwitch;

        public long getBmdCountDownTime() {
            return bmdCountDownTime;
        }

        public String getBmdSwitch() {
            return bmdSwitch;
        }

        public void setBmdCountDownTime(long bmdCountDownTime) {
            this.bmdCountDownTime = bmdCountDownTime;
        }

        public void setBmdSwitch(String bmdSwitch) {
            this.bmdSwitch = bmdSwitch;
        }
    }
}
