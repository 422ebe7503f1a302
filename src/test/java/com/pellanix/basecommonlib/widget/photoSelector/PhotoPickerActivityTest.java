/*
 * Builds PhotoPickerActivity with a photo count of 9 and two preselected entries, an https URL and
 * a local path. It taps the action bar's right title and checks the result: RESULT_OK, with only
 * the URL entry under KEY_SELECTED_PHOTOS.
 */
package com.pellanix.basecommonlib.widget.photoSelector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.utils.PhotoPickerIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The picker hands back, with "done", the photos already uploaded that the caller gave it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoPickerActivityTest {

    @Test
    public void doneReturnsTheUploadedPhotosItWasGiven() {
        Intent intent = new Intent();
        PhotoPickerIntent.setPhotoCount(intent, 9);
        PhotoPickerIntent.setSelected(intent, new ArrayList<>(Arrays.asList("https://img/share-app/1.jpg", "/sdcard/local.jpg")));
        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, intent);
        // The theme is set before setup, because a theme applied after onCreate has inflated the
        // layout would come too late.
        controller.get().setTheme(R.style.AppTheme);
        PhotoPickerActivity activity = controller.setup().get();

        BamenActionBar actionBar = activity.findViewById(R.id.actionBar);
        actionBar.getRightTitle().performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The list comparison is exact: the local path is dropped and the URL entry appears once.
        assertEquals(Arrays.asList("https://img/share-app/1.jpg"), result.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
    }
}
