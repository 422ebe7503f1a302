/*
 * Subclasses prepare a source in init and report through updater in getDeviceIds, so
 * setAppIdsUpdate must come first.
 */
package com.valretix.adutil.safe.base;

import android.content.Context;

/**
 * 通过某版标识 SDK 读取设备标识
 */
public abstract class BaseMiiHelper {
    protected AppIdsUpdater updater;

    public abstract void init(Context context);

    public void setAppIdsUpdate(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public abstract void getDeviceIds(Context context);
}
