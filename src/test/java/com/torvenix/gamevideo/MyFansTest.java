/*
 * Signs in user 1002 and opens MyFansActivity, then waits until its adapter holds the two fans the
 * server returns. It lays out the list and clicks the follow button in 1003's row. It then checks
 * the row's follow_state, the button's text, and that gvFollows in the server's store gained a
 * record with user_id 1002 and by_user_id 1003.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.mvp.view.activity.MyFansActivity;
import com.torvenix.gamevideo.mvp.view.adapter.MyFansRvAdapter;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The users who follow one: listed with their follow state; the follow button of a row follows one back. */
@RunWith(RobolectricTestRunner.class)
public class MyFansTest {

    @Test
    public void listsTheFansAndFollowsOneBack() {
        StandInServer server = GvTestSupport.signIn(1002);
        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_gv_fans);
        MyFansRvAdapter adapter = (MyFansRvAdapter) list.getAdapter();

        // 1001 and 1003 follow 1002; 1002 follows 1001 back, not 1003.
        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() == 2));
        // Stays -1 when 1003 is not among the fans, which makes get(row) below throw and the test
        // fail.
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            GVFansBean bean = adapter.getData().get(i);
            if ("1001".equals(bean.getUser_id())) assertEquals("2", bean.getFollow_state());
            if ("1003".equals(bean.getUser_id())) row = i;
        }
        assertEquals("0", adapter.getData().get(row).getFollow_state());

        // Measuring and laying out at 720 by 1280 makes the list bind its rows; before that,
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        MyFansRvAdapter.MyHolder holder = (MyFansRvAdapter.MyHolder) list.findViewHolderForAdapterPosition(row);
        holder.mTvIsAttention.performClick();

        // Copied for the lambda, as row is reassigned in the loop and so is not effectively final.
        final int followed = row;
        assertTrue(GvTestSupport.waitFor(() -> "2".equals(adapter.getData().get(followed).getFollow_state())));
        assertEquals(activity.getString(R.string.gv_fans_attention_both), holder.mTvIsAttention.getText().toString());
        // Here the follower is the record's user_id and the followed user its by_user_id, the same
        // pairing the attention test checks for removal.
        boolean stored = false;
        for (com.google.gson.JsonElement e : server.store.list("gvFollows")) {
            com.google.gson.JsonObject f = e.getAsJsonObject();
            if ("1002".equals(f.get("user_id").getAsString()) && "1003".equals(f.get("by_user_id").getAsString())) stored = true;
        }
        assertTrue(stored);
    }
}
