package com.pellanix.basecommonlib.entity;

import java.io.Serializable;

/**
 * Real-name state of the user for a module: status and the kind of authentication.
 */
public class ModuleUserAuthenBean implements Serializable {

    private int status;

    private int type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
