package com.torvenix.downframework.data.entity;

/**
 * Posted when a package is removed; object is its AppInfo.
 */
public class UnInstallAppEvent {
    public Object object;

    public UnInstallAppEvent(Object object) {
        this.object = object;
    }
}
