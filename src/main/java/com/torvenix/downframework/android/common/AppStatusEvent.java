package com.torvenix.downframework.android.common;

/**
 * Posted when the install status of an app changes; object is its AppInfo.
 */
public class AppStatusEvent {
    public Object object;

    public AppStatusEvent(Object object) {
        this.object = object;
    }
}
