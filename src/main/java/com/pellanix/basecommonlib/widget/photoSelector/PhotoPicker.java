/*
 * Builds the intent for PhotoPickerActivity step by step. Each setter writes one option into a
 * single Intent, mostly through PhotoPickerIntent, and start sets the target class and launches it
 * for a result under REQUEST_CODE.
 */
package com.pellanix.basecommonlib.widget.photoSelector;

import android.app.Activity;
import android.content.Intent;

import com.pellanix.basecommonlib.widget.photoSelector.utils.PhotoPickerIntent;

import java.util.ArrayList;

/** Starts the photo picker screen; its result carries the chosen paths under KEY_SELECTED_PHOTOS. */
public class PhotoPicker {

    /**
     * PhotoPickUtils.getResult accepts results only under this code or PhotoPreview's.
     */
    public static final int REQUEST_CODE = 233;
    public static final int DEFAULT_MAX_COUNT = 9;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * There is one intent per builder, so calling start twice launches again with the same
         * extras.
         */
        private final Intent intent = new Intent();

        public Builder setPhotoCount(int count) {
            PhotoPickerIntent.setPhotoCount(intent, count);
            return this;
        }

        public Builder setGridColumnCount(int column) {
            PhotoPickerIntent.setColumn(intent, column);
            return this;
        }

        public Builder setShowCamera(boolean show) {
            PhotoPickerIntent.setShowCamera(intent, show);
            return this;
        }

        public Builder setShowGif(boolean show) {
            PhotoPickerIntent.setShowGif(intent, show);
            return this;
        }

        public Builder setPreviewEnabled(boolean enabled) {
            // Written with a literal key rather than through PhotoPickerIntent, so the picker must
            // read the same string.
            intent.putExtra("PREVIEW_ENABLED", enabled);
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            // A null list becomes an empty one, so the picker receives a list here.
            PhotoPickerIntent.setSelected(intent, selected == null ? new ArrayList<>() : selected);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
