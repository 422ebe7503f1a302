/*
 * Wraps a File supplied at construction, plus an int status that only a later setStatus call
 * assigns.
 */
package com.torvenix.pellanix.data.eventbus;

import java.io.File;

/**
 * EventBus事件GoogleCompleteEvent
 */
public class GoogleCompleteEvent {

    private File downFile;

    /**
     * Stays 0 when only the constructor is used, because no constructor takes a status.
     */
    private int status;

    public GoogleCompleteEvent(File downFile) {
        this.downFile = downFile;
    }

    public File getDownFile() {
        return downFile;
    }

    public int getStatus() {
        return status;
    }

    public void setDownFile(File downFile) {
        this.downFile = downFile;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
