package com.torvenix.downframework.android.interfaces;

/**
 * Posted when a download starts; object is its AppInfo.
 */
public class NotifyAppStartDownEvent {
    public Object object;

    public NotifyAppStartDownEvent(Object object) {
        this.object = object;
    }
}
