package com.pellanix.forum.matisse.internal.entity;

/**
 * Where captured photos go: public storage or not, and the FileProvider authority.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
