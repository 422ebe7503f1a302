package com.torvenix.mediaplayer.dkplayer.util;

import android.content.Context;

import java.io.File;

/**
 * The cache of played videos (the "video-cache" folder under the app's cache folders).
 */
public class VideoCacheManager {
    private static final String CACHE_DIR = "video-cache";

    /**
     * Deletes every cached video; true when nothing of the cache is left.
     */
    public static boolean clearAllCache(Context context) {
        boolean cleared = deleteAll(new File(context.getCacheDir(), CACHE_DIR));
        File external = context.getExternalCacheDir();
        if (external != null) {
            cleared &= deleteAll(new File(external, CACHE_DIR));
        }
        return cleared;
    }

    private static boolean deleteAll(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        return file.delete();
    }
}
