/*
 * Walks GuideActivity from its last page through the privacy prompts to the permission request and
 * MainActivity. Each prompt is looked up through latestDialog, which idles the main looper so a
 * dialog posted by the previous click exists first. After cancel and then one confirm, a dialog
 * still shows and the isNotFirstStart preference is still false. Only a second confirm sets the
 * preference and makes the activity ask for two permissions. Feeding both grants back under
 * request code 112 must start MainActivity and finish the guide.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenix.downframework.utils.PreferencesUtil;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Guide: the last page's button asks for the privacy agreement; declining asks again, agreeing asks for the permissions and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void agreeingOnTheLastPageLeadsToTheMainScreen() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = activity.findViewById(R.id.tv_enter);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        latestDialog().findViewById(R.id.tv_cancel).performClick();
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        // Cancelling and then confirming once still leaves a prompt on screen without recording
        // agreement.
        assertTrue(latestDialog().isShowing());
        assertFalse(PreferencesUtil.getBoolean("isNotFirstStart"));

        latestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(PreferencesUtil.getBoolean("isNotFirstStart"));
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the number of requested permissions is compared, against the two that the result
        // below reports.
        assertEquals(asked.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // The grant is delivered by hand with request code 112, as the system would return it, so
        // the activity goes on to its next screen.
        activity.onRequestPermissionsResult(112, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * idle() runs the tasks pending on the main looper, so a dialog shown by a posted task is
     * already the latest one.
     */
    private static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
