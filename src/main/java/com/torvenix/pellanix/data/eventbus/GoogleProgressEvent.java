/*
 * A mutable pair of ints, progress and type. Only the default constructor exists, so both read 0
 * until their setters run.
 */
package com.torvenix.pellanix.data.eventbus;

/**
 *  Google模式进度down
 */
public class GoogleProgressEvent {

    private int progress;
    private int type;

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

}
