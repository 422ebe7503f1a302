package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/** One entry of the common configuration, read by its code: code, value (often URL-encoded JSON) and state. */
public class CommonSingleConfig implements Serializable {

    private String code;

    private String value;

    private int status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
