package com.torvenix.forum.eventbus;

/**
 * Sticky event posted when a login completes.
 */
public class ForumLoginCompleteBus {
    private boolean success;

    public ForumLoginCompleteBus(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
