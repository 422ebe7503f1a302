/*
 * Groups two transference flags with a list of TransferencePlansEntity, and
 * PeripheralInformationEntity holds one of these. Both flags default to false, so an instance
 * whose flags were never set reports neither direction as available.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class TransferenceWelfareEntity implements Serializable {

    private boolean inTransference; //是否支持接收转让
    private boolean outTransference; //是否支持出让
    /**
     * Null until it is set; each plan in it carries its own outTransference flag, which is not
     * derived from this object's flag.
     */
    private List<TransferencePlansEntity> transferencePlanWelfare; //转游计划

    public List<TransferencePlansEntity> getTransferencePlanWelfare() {
        return transferencePlanWelfare;
    }

    public boolean isInTransference() {
        return inTransference;
    }

    public boolean isOutTransference() {
        return outTransference;
    }

    public void setInTransference(boolean inTransference) {
        this.inTransference = inTransference;
    }

    public void setOutTransference(boolean outTransference) {
        this.outTransference = outTransference;
    }

    public void setTransferencePlanWelfare(List<TransferencePlansEntity> transferencePlanWelfare) {
        this.transferencePlanWelfare = transferencePlanWelfare;
    }
}
