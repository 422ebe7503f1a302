/*
 * Reports and clears Glide's image caches through one shared, stateless instance. The size is
 * summed over the files of the photo cache folder and formatted with two decimals.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of Glide's image caches. */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Size of the disk cache, as "12.3MB". */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    /** Clears the disk cache (off the main thread) and the memory cache (on it). */
    public void clearImageAllCache(Context context) {
        Context app = context.getApplicationContext();
        // Glide requires clearDiskCache to run off the main thread and clearMemory to run on it,
        // so a call from a background thread clears only the disk cache.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
            Glide.get(app).clearMemory();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private long folderSize(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += folderSize(f);
        }
        return size;
    }

    /**
     * Example: 5,242,880 bytes is 5120 KB, then 5 MB, giving "5.00MB"; anything under 1024 bytes
     * gives "0K".
     */
    private static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return "0K";
        double mb = kb / 1024;
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
