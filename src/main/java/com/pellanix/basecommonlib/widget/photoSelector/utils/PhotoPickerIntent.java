/*
 * Static helpers that write photo picker options into an Intent's extras under fixed string keys:
 * grid column count, maximum selectable count, camera and GIF visibility, and the already selected
 * paths.
 */
package com.pellanix.basecommonlib.widget.photoSelector.utils;

import android.content.Intent;

import java.util.ArrayList;

public class PhotoPickerIntent {


    public static void setColumn(Intent intent, int column) {
        intent.putExtra("column", column);
    }

    /**
     * 选择图片的最大数
     *
     * @param photoCount int
     */
    public static void setPhotoCount(Intent intent, int photoCount) {
        intent.putExtra("MAX_COUNT", photoCount);
    }

    /**
     * 默认（是否显示相机）
     */
    public static void setShowCamera(Intent intent, boolean isShow) {
        intent.putExtra("SHOW_CAMERA", isShow);
    }

    /**
     * 是否显示GIF
     */

    public static void setShowGif(Intent intent, boolean isShow) {
        intent.putExtra("SHOW_GIF", isShow);
    }

    /**
     * 当前已选中的图片路径
     *
     * @param paths ArrayList<String>
     */
    public static void setSelected(Intent intent, ArrayList<String> paths) {
        // The ArrayList goes in as a serializable extra, so the receiver must read it back under
        // the same key.
        intent.putExtra("ORIGINAL_PHOTOS", paths);
    }






}
