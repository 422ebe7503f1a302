package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** More: a category link opens the category's list of games under its title. */
@RunWith(RobolectricTestRunner.class)
public class BmMoreActivityTest {

    @Test
    public void categoryLinkListsTheCategorysGames() {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.category?title=热销&manage_dataid=2", null);
        // getNextStartedActivity hands back the intent jumpToPage started from the host, so
        // BmMoreActivity sees the parsed link parameters.
        BmMoreActivity activity = Robolectric.buildActivity(BmMoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();

        // Three is the number of games the server's data holds for category 2; polling covers the
        // asynchronous load.
        assertTrue(waitFor(() -> count(activity) == 3));
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.bmmore_activity_framelayout);
        AppCommonAdapter adapter = (AppCommonAdapter) ((RecyclerView) list.getView().findViewById(R.id.common_recyclerview)).getAdapter();
        assertEquals("糖果消消乐", adapter.getData().get(0).getApp().getName());
        // The link's title parameter must come back as the screen's class name.
        assertEquals("热销", activity.getClassName());
    }

    /**
     * Returns -1 instead of throwing while the fragment, its view, the recycler view or its
     * adapter is still missing, so waitFor can keep polling during setup; -1 never equals a real
     * size.
     */
    private static int count(BmMoreActivity activity) {
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.bmmore_activity_framelayout);
        if (list == null || list.getView() == null) return -1;
        RecyclerView view = list.getView().findViewById(R.id.common_recyclerview);
        return view == null || view.getAdapter() == null ? -1 : ((AppCommonAdapter) view.getAdapter()).getData().size();
    }
}
