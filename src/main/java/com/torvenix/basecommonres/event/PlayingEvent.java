package com.torvenix.basecommonres.event;

/**
 * Posted when the user starts playing a game (an H5 or a downloaded one), so that it can be reported.
 */
public class PlayingEvent {
    private final long appId;

    public PlayingEvent(long appId) {
        this.appId = appId;
    }

    public long getAppId() {
        return appId;
    }
}
