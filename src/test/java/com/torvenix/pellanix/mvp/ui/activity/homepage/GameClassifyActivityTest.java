/*
 * Drives the game-classify flow through Robolectric. A bare host activity follows the page link
 * with PageJumpUtil, and the intent that jump started builds GameClassifyActivity. The first
 * category fragment's layout is tapped, and the intent that tap started builds
 * AppCommonIndicatorActivity, whose pager and first-page list are then checked. Each hop reads the
 * next intent from the shadow of the activity that started it, so the steps must run in this
 * order.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.home.GameClassifyFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Game classification: each category shows its sub-categories; a category opens its list on the "all" tab. */
@RunWith(RobolectricTestRunner.class)
public class GameClassifyActivityTest {

    @Test
    public void categoryOpensItsListOnTheAllTab() {
        // StandInServer.start() runs before any activity is built, so the requests made during
        // setup have a server to reach.
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.tab?title=游戏分类&pageCode=game-classify", null);
        // The activity is built from the intent the jump recorded, not from a plain intent, so it
        // starts the way the link starts it.
        GameClassifyActivity activity = Robolectric.buildActivity(GameClassifyActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();

        // Categories arrive asynchronously, so the test polls until four fragments with views
        // exist; calling get(0) earlier could find none.
        assertTrue(waitFor(() -> categories(activity).size() == 4));
        GameClassifyFragment rpg = categories(activity).get(0);
        rpg.getView().findViewById(R.id.classifyLayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AppCommonIndicatorActivity list = Robolectric.buildActivity(AppCommonIndicatorActivity.class, intent).setup().visible().get();
        ViewPager pager = list.findViewById(R.id.id_vp_activity_commonIndicator_fragmentContainer);
        // The pager must have three pages and sit on index 0, which the class comment calls the
        // all tab.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // getItem(0) is cast to SectionsPagerAdapter and its view is used, so the first page must
        // already be created by setup.
        RecyclerView apps = ((SectionsPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.common_recyclerview);
        AppCommonAdapter adapter = (AppCommonAdapter) apps.getAdapter();
        // The first page's list loads on its own, so the wait covers that load; six is the
        // expected app count.
        assertTrue(waitFor(() -> adapter.getData().size() == 6));
    }

    /**
     * Keeps only fragments whose view exists, so fragments that are attached but not yet inflated
     * are not counted toward the four. The list keeps the fragment manager's order, which get(0)
     * relies on.
     */
    private static List<GameClassifyFragment> categories(GameClassifyActivity activity) {
        List<GameClassifyFragment> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameClassifyFragment && f.getView() != null) found.add((GameClassifyFragment) f);
        }
        return found;
    }
}
