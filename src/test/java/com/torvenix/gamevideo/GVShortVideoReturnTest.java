/*
 * Tests GVShortVideoReturnActivity, which shows a user's earned total and pages through their
 * gvProfits entries. The second test adds twelve entries and drives a load-more to see the second
 * page arrive.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torvenix.gamevideo.mvp.view.activity.GVShortVideoReturnActivity;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short-video return: what the user's videos earned, in total and entry by entry. */
@RunWith(RobolectricTestRunner.class)
public class GVShortVideoReturnTest {

    @Test
    public void showsTheEarnedPoints() {
        GvTestSupport.signIn(1001);
        GVShortVideoReturnActivity activity = Robolectric.buildActivity(GVShortVideoReturnActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tv_total_revenue);

        // User 1001's seeded entries add up to 20, in two rows.
        assertTrue(GvTestSupport.waitFor(() -> "20".equals(total.getText().toString())));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void loadMoreBringsTheNextEntries() {
        StandInServer server = GvTestSupport.signIn(1003);
        // twelve entries: a full first page of ten and two more
        for (int i = 0; i < 12; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", "1003");
            p.addProperty("dou_num", 1);
            p.addProperty("create_time_str", "2026-12-13 09:00:" + (10 + i));
            // The entries go into the store before the activity opens, so its first request sees
            // them.
            server.store.add("gvProfits", p);
        }
        GVShortVideoReturnActivity activity = Robolectric.buildActivity(GVShortVideoReturnActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The first page holds ten of the twelve.
        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() == 10));

        // The load-more is triggered directly instead of by scrolling to the end.
        adapter.getLoadMoreModule().loadMoreToLoading();

        // not the first page again, nor a page that starts at its second entry
        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() == 12));
    }
}
