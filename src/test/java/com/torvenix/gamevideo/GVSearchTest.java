package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.mvp.view.activity.GVSearchActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoPlayOnlyActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVMySearchResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Video search: the typed word finds the released videos whose title or game holds it, in rows that read on screen. */
@RunWith(RobolectricTestRunner.class)
public class GVSearchTest {

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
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
        // On a phone's screen both rows' titles lie within the list; on WLAN a row's full-screen button opens the video.
        int[] list = new int[2], title = new int[2];
        result.getLocationOnScreen(list);
        assertEquals(2, result.getChildCount());
        for (int i = 0; i < 2; i++) {
            result.getChildAt(i).findViewById(R.id.tv_gv_search_item_title).getLocationOnScreen(title);
            assertTrue(title[1] >= list[1] && title[1] < list[1] + result.getHeight());
        }
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        result.getChildAt(0).findViewById(R.id.img_gv_search_item_quanping).performClick();
        assertEquals(VideoPlayOnlyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Closing the screen drops its pending layout pass, which would bind rows in a later test.
        controller.pause().stop().destroy();
    }
}
