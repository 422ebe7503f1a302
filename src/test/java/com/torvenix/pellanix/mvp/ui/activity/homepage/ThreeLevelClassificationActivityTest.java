/*
 * Builds ThreeLevelClassificationActivity from an explicit intent that carries a title and a page
 * code, then checks the pages its pager receives. The pager gets its adapter only once loading
 * finishes, so the test waits for it before counting pages. It then checks the fragment types at
 * indices 0 and 2.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.mvp.ui.fragment.classification.ClassificationCommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.classification.ZeroYuanZoneFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Classification: the tabs of a page code become pages, a zero-yuan tab its zone and a tab with a column its list. */
@RunWith(RobolectricTestRunner.class)
public class ThreeLevelClassificationActivityTest {

    @Test
    public void tabsOfThePageCodeBecomePages() {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreeLevelClassificationActivity.class);
        intent.putExtra("title", "分类");
        intent.putExtra("code", "game-classify");
        ThreeLevelClassificationActivity activity = Robolectric.buildActivity(ThreeLevelClassificationActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        // A null adapter means the tabs have not arrived yet, so the wait polls until one is set.
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // Four tabs give four pages. getItem is then called directly, so the type checks are on
        // what the adapter returns for each index, not on the fragment the pager attached.
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ClassificationCommentFragment);
        // Only indices 0 and 2 are checked; the types of pages 1 and 3 are left open.
        assertTrue(adapter.getItem(2) instanceof ZeroYuanZoneFragment);
    }
}
