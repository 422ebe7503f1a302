package com.torvenix.downframework.data.entity;

/**
 * Posted to delete a task and download it again; object is its AppInfo.
 */
public class DeletTaskResumDownloadEvent {
    public Object object;

    public DeletTaskResumDownloadEvent(Object object) {
        this.object = object;
    }
}
