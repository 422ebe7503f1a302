/*
 * Holds a gift's cdk, name and usage instructions as three Strings, each null until set and
 * returned exactly as stored.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class GiftInfoEntity implements Serializable {

    private String cdk;
    private String name;
    /**
     * instructions is kept as one String; no splitting or formatting happens here.
     */
    private String instructions;

    public String getCdk() {
        return cdk;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setName(String name) {
        this.name = name;
    }
}
