/*
 * Builds the intent for PhotoPagerActivity, which reads EXTRA_PHOTOS and EXTRA_CURRENT_ITEM, and
 * starts it for a result under REQUEST_CODE. PhotoPickUtils.getResult accepts that code alongside
 * the picker's.
 */
package com.pellanix.basecommonlib.widget.photoSelector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/** Opens the full-screen preview of a photo list at one photo. */
public class PhotoPreview {

    public static final int REQUEST_CODE = 666;
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_ACTION = "action";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Intent intent = new Intent();

        public Builder setPhotos(ArrayList<String> photos) {
            // A null list is stored as is; the activity then shows an empty pager.
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public Builder setAction(int action) {
            intent.putExtra(EXTRA_ACTION, action);
            return this;
        }

        /**
         * When unset, the pager opens at index 0.
         */
        public Builder setCurrentItem(int current) {
            intent.putExtra(EXTRA_CURRENT_ITEM, current);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
