/*
 * Pairs an int accelerator flag with a boolean that marks a 64-bit APK. The constructor sets both,
 * and the setters may overwrite them later.
 */
package com.torvenix.pellanix.data.events;

/**
 * 处理查询游戏包名是否需要加速的事件
 */
public class CheckGameStyleEvent {

    /**
     * This flag is an int rather than a boolean, so callers compare its value, and no allowed
     * range is enforced here.
     */
    private int isAccelerator; //提示加速棒模式下载
    private boolean is64Apk;

    public CheckGameStyleEvent(int isAccelerator, boolean is64Apk) {
        this.isAccelerator = isAccelerator;
        this.is64Apk = is64Apk;
    }

    public int getIsAccelerator() {
        return isAccelerator;
    }

    public boolean isIs64Apk() {
        return is64Apk;
    }

    public void setIs64Apk(boolean is64Apk) {
        this.is64Apk = is64Apk;
    }

    public void setIsAccelerator(int isAccelerator) {
        this.isAccelerator = isAccelerator;
    }
}
