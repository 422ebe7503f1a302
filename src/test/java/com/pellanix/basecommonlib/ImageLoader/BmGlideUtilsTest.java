/*
 * Checks, in a bare Application, that BmGlideUtils.displayThumbnailImage leaves a drawable on an
 * ImageView. The test passes header_1 as the image and default_icon as the thumbnail, and the view
 * sits in a real activity's content.
 */
package com.pellanix.basecommonlib.ImageLoader;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;

import com.pellanix.basecommonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The image loader's thumbnail loads show the image with the thumbnail resource given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BmGlideUtilsTest {

    @Test
    public void displayingWithAThumbnailResourceShowsTheImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        activity.setContentView(image);
        BmGlideUtils.displayThumbnailImage(activity, R.drawable.header_1, image, R.drawable.default_icon);
        // Only the presence of a drawable is asserted, not which of the two resources was shown.
        assertNotNull(image.getDrawable());
    }
}
