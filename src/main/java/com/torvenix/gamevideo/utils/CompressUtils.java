/*
 * Compresses a bitmap to JPEG in memory, lowering the quality until the bytes fit a size cap. It
 * then writes them to the given file, creating any missing parent directories first.
 */
package com.torvenix.gamevideo.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to JPEG files no larger than about 100 KB.
 */
public class CompressUtils {
    private static final int MAX_SIZE = 100 * 1024;

    public static void compressBmpToFile(Bitmap bitmap, File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 90 while the result is over the cap and stops at 10, so
        // there are at most nine tries; an image still too big at quality 10 is written anyway.
        while (out.size() > MAX_SIZE && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed before the failure is rethrown as an unchecked
            // exception.
            file.delete();
            throw new RuntimeException("Could not write " + file, e);
        }
    }
}
