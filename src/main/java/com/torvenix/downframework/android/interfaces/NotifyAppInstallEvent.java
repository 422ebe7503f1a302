package com.torvenix.downframework.android.interfaces;

/**
 * Posted when an app of the download list has been installed; object is its AppInfo.
 */
public class NotifyAppInstallEvent {
    public Object object;

    public NotifyAppInstallEvent(Object object) {
        this.object = object;
    }
}
