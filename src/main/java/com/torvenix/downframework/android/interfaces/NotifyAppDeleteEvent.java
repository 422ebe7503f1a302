package com.torvenix.downframework.android.interfaces;

/**
 * Posted (sticky) when a download is deleted; object is its AppInfo.
 */
public class NotifyAppDeleteEvent {
    public Object object;

    public NotifyAppDeleteEvent(Object object) {
        this.object = object;
    }
}
