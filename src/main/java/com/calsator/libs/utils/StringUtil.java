/*
 * Small string helpers, plus a frame grab from a video URL.
 */
package com.calsator.libs.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class StringUtil {
    public static boolean isEmpty(String s) {
        // Whitespace-only text and the literal "null" also count as empty.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static int toInt(String s) {
        try {
            // Null, non-numeric or out-of-int-range input yields 0; " 42 " gives 42, while
            // "3000000000" gives 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 取网络视频第一帧作为缩略图
     */
    public static Bitmap createVideoThumbnail(String url) {
        if (isEmpty(url)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Reads the remote source synchronously and blocks the caller. A failure here
            // propagates after finally has released the retriever.
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
