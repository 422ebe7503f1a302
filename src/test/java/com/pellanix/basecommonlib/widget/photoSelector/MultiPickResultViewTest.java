/*
 * Feeds MultiPickResultView the result its picker would return, through onActivityResult with
 * PhotoPicker's request code and selected-photos extra. The first test checks the photo list and
 * the adapter count. It then registers itself on the default EventBus, so onRemoved records the
 * position a delete tap posts. The second test taps one delete view twice without re-layout and
 * checks that only its photo is removed.
 */
package com.pellanix.basecommonlib.widget.photoSelector;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The photos chosen in the picker show in the result grid; deleting one tells the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiPickResultViewTest {

    /**
     * -1 marks that no event arrived, since 0 is a real position.
     */
    private int removedPosition = -1;

    @Subscribe
    public void onRemoved(PhotoPosition position) {
        removedPosition = position.position;
    }

    @Test
    public void pickedPhotosShowAndADeletionIsPosted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiPickResultView view = new MultiPickResultView(activity);
        activity.setContentView(view);
        view.init(activity, 1, null, 9);

        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<>(Arrays.asList("share-app/a.jpg", "share-app/b.jpg")));
        view.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, result);

        assertEquals(Arrays.asList("share-app/a.jpg", "share-app/b.jpg"), view.getPhotos());
        // the two photos and the add tile
        assertEquals(3, view.getPhotoAdapter().getItemCount());

        // Registration covers only the tap, and finally always unregisters it, so the shared
        // default bus keeps no reference to this instance after the test.
        EventBus.getDefault().register(this);
        try {
            // Measure and layout make the RecyclerView create its rows; the raw ints carry no mode
            // bits, so they act as UNSPECIFIED specs of that size.
            view.measure(1080, 1920);
            view.layout(0, 0, 1080, 1920);
            androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) view.getChildAt(0);
            // Child 0 is the row of a.jpg, so position 0 is posted and b.jpg remains.
            grid.getChildAt(0).findViewById(com.pellanix.basecommonlib.R.id.v_delete).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(0, removedPosition);
        assertEquals(Arrays.asList("share-app/b.jpg"), view.getPhotos());
    }

    @Test
    public void aSecondTapOnTheLastPhotosDeleteBeforeTheGridRebindsKeepsTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiPickResultView view = new MultiPickResultView(activity);
        activity.setContentView(view);
        view.init(activity, 1, null, 9);
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<>(Arrays.asList("share-app/a.jpg", "share-app/b.jpg")));
        view.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, result);
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);

        androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) view.getChildAt(0);
        // Child 1 is b.jpg's row; the same delete view is clicked twice before any layout rebinds
        // it.
        android.view.View delete = grid.getChildAt(1).findViewById(com.pellanix.basecommonlib.R.id.v_delete);
        delete.performClick();
        delete.performClick();

        // The second click must leave a.jpg in place.
        assertEquals(Arrays.asList("share-app/a.jpg"), view.getPhotos());
    }
}
