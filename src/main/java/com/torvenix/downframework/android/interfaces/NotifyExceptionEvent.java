package com.torvenix.downframework.android.interfaces;

/**
 * Posted when the state of a download changes outside of progress (failure, pause, done, install state); object is its AppInfo.
 */
public class NotifyExceptionEvent {
    public Object object;

    public NotifyExceptionEvent(Object object) {
        this.object = object;
    }
}
