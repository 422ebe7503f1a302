/*
 * Opens the tag picker with no extras after starting StandInServer, then waits until three
 * expected names appear anywhere in its window. The names arrive from the server after the screen
 * is built, so the check polls the whole decor view through the recursive shows helper instead of
 * looking up fixed view ids.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Shared apps: the tag picker of a share offers the tags the server keeps, by class. */
@RunWith(RobolectricTestRunner.class)
public class AddTagsActivityTest {

    @Test
    public void tagPickerShowsTheServersTags() {
        StandInServer.start();
        AddTagsActivity screen = Robolectric.buildActivity(AddTagsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // All three names must be on screen in the same poll for the wait to succeed.
        assertTrue(waitFor(() -> shows(root, "角色扮演") && shows(root, "无广告") && shows(root, "特色")));
    }

    /**
     * Searches the view tree depth first and returns true as soon as any TextView below view shows
     * exactly text. A branch that is neither a matching TextView nor a ViewGroup ends with false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
