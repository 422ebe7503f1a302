/*
 * Plain Serializable holder for one started process, so it can travel in an Intent or Bundle. The
 * setters do no validation, so unset fields stay null, 0 or false.
 */
package com.fennonor.home.mvp.model.entity;

import java.io.Serializable;

/**
 * A game process started inside the sandbox, as the modifier plugin reports it.
 */
public class StartedAppInfo implements Serializable {

    private String packageName;
    private int pid;
    /**
     * Kept as an int flag rather than a boolean; StartedAppInfo only copies the value it is given.
     */
    private int isAccelerator;
    private boolean is64Apk;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsAccelerator() {
        return isAccelerator;
    }

    public void setIsAccelerator(int isAccelerator) {
        this.isAccelerator = isAccelerator;
    }

    public boolean isIs64Apk() {
        return is64Apk;
    }

    public void setIs64Apk(boolean is64Apk) {
        this.is64Apk = is64Apk;
    }
}
