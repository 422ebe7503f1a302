package com.pellanix.basecommonlib.widget.photoSelector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/** Opens the picker with the photos already chosen, and reads its result. */
public class PhotoPickUtils {

    /** Up to DEFAULT_MAX_COUNT photos in all. */
    public static void startPick(Activity activity, ArrayList<String> selected) {
        optionalNumber(activity, selected, PhotoPicker.DEFAULT_MAX_COUNT);
    }

    /** Up to count photos. */
    public static void optionalNumber(Activity activity, ArrayList<String> selected, int count) {
        PhotoPicker.builder()
                .setPhotoCount(count)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .setSelected(selected)
                .start(activity);
    }

    /** The chosen paths of a picker or preview result, or null for any other result. */
    public static ArrayList<String> getResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        if (requestCode != PhotoPicker.REQUEST_CODE && requestCode != PhotoPreview.REQUEST_CODE) return null;
        return data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
    }
}
