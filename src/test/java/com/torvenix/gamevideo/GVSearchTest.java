package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.mvp.view.activity.GVSearchActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVMySearchResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Video search: the typed word finds the released videos whose title or game holds it. */
@RunWith(RobolectricTestRunner.class)
public class GVSearchTest {

    @Test
    public void findsTheVideosOfTheTypedWord() {
        GvTestSupport.signIn(1001);
        ActivityController<GVSearchActivity> controller = Robolectric.buildActivity(GVSearchActivity.class).setup();
        GVSearchActivity activity = controller.get();
        RecyclerView result = activity.findViewById(R.id.rv_gv_search_result);
        GVMySearchResultAdapter adapter = (GVMySearchResultAdapter) result.getAdapter();

        ((EditText) activity.findViewById(R.id.et_gv_search_word)).setText("消消乐");
        activity.findViewById(R.id.img_gv_search_dosearch).performClick();

        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() > 0));
        // Videos 3 and 4 are released under the game; 7 (auditing) and 8 (refused) are not found.
        assertEquals(2, adapter.getData().size());
        for (GVSearchVideoBean bean : adapter.getData()) {
            assertEquals("消消乐", bean.getApp_name());
        }
        // Closing the screen drops its pending layout pass, which would bind rows in a later test.
        controller.pause().stop().destroy();
    }
}
