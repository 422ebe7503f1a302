package com.torvenix.gamevideo.bean;

import android.graphics.Bitmap;

/**
 * A video found on the device: its title, path, size (bytes), stored thumbnail path, duration (ms), and a frame
 * taken from it when no thumbnail is stored.
 */
public class BitmapEntity {
    private final String name;
    private final String uri;
    private final long size;
    private final String uri_thumb;
    private final long duration;
    private final Bitmap bitmap;

    public BitmapEntity(String name, String uri, long size, String uri_thumb, long duration, Bitmap bitmap) {
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.uri_thumb = uri_thumb;
        this.duration = duration;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public String getUri_thumb() {
        return uri_thumb;
    }

    public long getDuration() {
        return duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
