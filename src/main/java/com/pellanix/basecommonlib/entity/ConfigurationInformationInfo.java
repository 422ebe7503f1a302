package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * Common configuration: the scope and state of a WeChat authorisation request.
 */
public class ConfigurationInformationInfo implements Serializable {

    private String scope;

    private String state;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
