package com.torvenix.pellanix.util;

import java.io.File;

/**
 * Media helpers: the callback of a video's cover picture once it is on disk.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }
}
