/*
 * Pairs a media id with a file path; equality and hash use only the path, so photos with the same
 * path but different ids count as one.
 */
package com.pellanix.basecommonlib.widget.photoSelector.entity;

/** An image of the device: its media id and file path. */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
