/*
 * Holds trade setup values delivered to WantSellContract.View.initparameter: a minimum charge and
 * a charge proportion, both as strings, plus a nested block of integer feature switches.
 */
package com.melvoto.mvp.bean;

/**
 * 交易初始化参数
 */
public class InitParametersBean {

    /**
     * Both charge values are kept as strings exactly as received, so callers must parse them
     * before any arithmetic; each stays null until set.
     */
    private String chargeMinAmount;
    private String chargeProportion;
    /**
     * Null until set, so check it before reading any switch.
     */
    private SwitchVo switchVo;

    public String getChargeMinAmount() {
        return chargeMinAmount;
    }

    public void setChargeMinAmount(String chargeMinAmount) {
        this.chargeMinAmount = chargeMinAmount;
    }

    public String getChargeProportion() {
        return chargeProportion;
    }

    public void setChargeProportion(String chargeProportion) {
        this.chargeProportion = chargeProportion;
    }

    public SwitchVo getSwitchVo() {
        return switchVo;
    }

    public void setSwitchVo(SwitchVo switchVo) {
        this.switchVo = switchVo;
    }

    /**
     * 功能开关
     */
    public static class SwitchVo {
        /**
         * Plain int flags that are 0 until set; what each value means is decided by the code that
         * reads them.
         */
        private int accountRecycle;
        private int insteadOfUpload;

        public int getAccountRecycle() {
            return accountRecycle;
        }

        public void setAccountRecycle(int accountRecycle) {
            this.accountRecycle = accountRecycle;
        }

        public int getInsteadOfUpload() {
            return insteadOfUpload;
        }

        public void setInsteadOfUpload(int insteadOfUpload) {
            this.insteadOfUpload = insteadOfUpload;
        }
    }

}
