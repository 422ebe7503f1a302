package com.torvenix.downframework.data.entity;

/**
 * Posted by the package receiver when a package is added; object is its AppInfo.
 */
public class InstallAppEvent {
    public Object object;

    public InstallAppEvent(Object object) {
        this.object = object;
    }
}
