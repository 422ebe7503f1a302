package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Official stand-alone games: the page fills with the stand-alone channel's templates. */
@RunWith(RobolectricTestRunner.class)
public class OfficialStandAloneActivityTest {

    @Test
    public void pageShowsTheStandAloneTemplates() {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.singleGame", null);
        OfficialStandAloneActivity activity = Robolectric.buildActivity(OfficialStandAloneActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        HomeMultipleItemRvAdapter adapter = (HomeMultipleItemRvAdapter) list.getAdapter();

        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        HomeMultipleTypeModel hot = adapter.getData().get(1);
        assertEquals("stand-alone-hot", hot.getStatisticsType());
        assertEquals(4, hot.getHomeAppInfoDatas().size());
        assertEquals("星海远征", hot.getHomeAppInfoDatas().get(0).getName());
    }
}
