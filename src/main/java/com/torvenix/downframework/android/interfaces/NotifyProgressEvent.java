package com.torvenix.downframework.android.interfaces;

/**
 * Posted while a download runs; object is its AppInfo with the new progress.
 */
public class NotifyProgressEvent {
    public Object object;

    public NotifyProgressEvent(Object object) {
        this.object = object;
    }
}
