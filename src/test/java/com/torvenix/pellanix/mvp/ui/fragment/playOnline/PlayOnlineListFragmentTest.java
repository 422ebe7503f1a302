/*
 * Opens the H5 game home through its page route, switches the pager to its second tab, and checks
 * the list that PlayOnlineListFragment shows for its first board. That fragment holds a child
 * fragment in frame_layout, whose common_recyclerview carries an AppCommonAdapter. The helpers
 * walk down this chain and return null or -1 until every step exists, so waitFor can poll them.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.mvp.ui.activity.homepage.H5GameHomePageActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Play online: the boards tab of the H5 game home lists the games of its first board. */
@RunWith(RobolectricTestRunner.class)
public class PlayOnlineListFragmentTest {

    @Test
    public void boardsTabListsTheFirstBoardsGames() {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.appH5gameHome", null);
        // The route only records an intent on the host. The activity that intent names is then
        // built from it and made visible so its pager can lay out.
        H5GameHomePageActivity activity = Robolectric.buildActivity(H5GameHomePageActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.vp_h5_game);
        PlayOnlineListFragment boards = (PlayOnlineListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        // Selecting page 1 makes the pager add the boards fragment taken from the adapter just
        // above.
        pager.setCurrentItem(1);

        // Six games are expected in the first board's list.
        assertTrue(waitFor(() -> count(boards) == 6));
        AppCommonAdapter adapter = adapter(boards);
        assertEquals("星海远征", adapter.getData().get(0).getApp().getName());
        // The board list has no header rows, so data index 0 is also the first visible row.
        assertEquals(0, adapter.getHeaderLayoutCount());
    }

    private static AppCommonAdapter adapter(PlayOnlineListFragment boards) {
        // Before the fragment is added its child manager cannot be used, so null marks it as not
        // ready.
        if (!boards.isAdded()) return null;
        Fragment shown = boards.getChildFragmentManager().findFragmentById(R.id.frame_layout);
        if (shown == null || shown.getView() == null) return null;
        RecyclerView list = shown.getView().findViewById(R.id.common_recyclerview);
        return list == null ? null : (AppCommonAdapter) list.getAdapter();
    }

    private static int count(PlayOnlineListFragment boards) {
        AppCommonAdapter adapter = adapter(boards);
        return adapter == null ? -1 : adapter.getData().size();
    }
}
