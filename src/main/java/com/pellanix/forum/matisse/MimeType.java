/*
 * Lists the image formats the picker can offer, each carrying the MIME type string that toString
 * returns; ofImage gives all five constants as one set.
 */
package com.pellanix.forum.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Kinds of media the picker may offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /**
     * Builds a new mutable EnumSet on each call, so a caller may change it without affecting
     * others.
     */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
