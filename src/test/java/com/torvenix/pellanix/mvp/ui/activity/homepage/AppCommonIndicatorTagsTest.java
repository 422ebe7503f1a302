/*
 * Builds AppCommonIndicatorActivity from a tag Intent and checks its two-page ViewPager, counting
 * each page's games. The adapter and count helpers return null and -1 while a page's view or list
 * is not there yet, so waitFor keeps polling instead of throwing.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Tag page: a game tag opens its newest and hottest tabs, each listing the tag's games of its column. */
@RunWith(RobolectricTestRunner.class)
public class AppCommonIndicatorTagsTest {

    @Test
    public void tagOpensItsNewestAndHottestLists() {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCommonIndicatorActivity.class)
                .putExtra("title", "角色扮演").putExtra("manage_dataid", 1).putExtra("pageCode", "tagname");
        AppCommonIndicatorActivity activity = Robolectric.buildActivity(AppCommonIndicatorActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.id_vp_activity_commonIndicator_fragmentContainer);

        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertTrue(waitFor(() -> count(pager, 0) == 6));
        // Page 1 is made current before its list is counted.
        pager.setCurrentItem(1);
        assertTrue(waitFor(() -> count(pager, 1) == 3));
        // The first game is read only after the count wait has seen three.
        assertEquals("糖果消消乐", adapter(pager, 1).getData().get(0).getApp().getName());
    }

    private static AppCommonAdapter adapter(ViewPager pager, int page) {
        Fragment f = ((SectionsPagerAdapter) pager.getAdapter()).getItem(page);
        // A fragment without a view, or a view without the list, gives a null adapter.
        RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.common_recyclerview);
        return list == null ? null : (AppCommonAdapter) list.getAdapter();
    }

    private static int count(ViewPager pager, int page) {
        AppCommonAdapter adapter = adapter(pager, page);
        // -1 never equals a real size, so an unbuilt page fails the comparison and the wait goes
        // on.
        return adapter == null ? -1 : adapter.getData().size();
    }
}
