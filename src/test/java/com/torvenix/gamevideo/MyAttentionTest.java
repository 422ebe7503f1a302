/*
 * Signs in user 1001 and opens MyAttentionActivity, then waits until its adapter holds the two
 * followed users the server returns. It then lays out the list and clicks the follow button in
 * 1003's row. Three results are checked: the row's follow_state, the button's text, and that
 * gvFollows in the server's store no longer holds a record with user_id 1001 and by_user_id 1003.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.mvp.view.activity.MyAttentionActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVMyAttentionRvAdapter;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The users one follows: listed with their follow state; the follow button of a row unfollows them. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionTest {

    @Test
    public void listsTheFollowedUsersAndUnfollowsOne() {
        StandInServer server = GvTestSupport.signIn(1001);
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_gv_attention);
        GVMyAttentionRvAdapter adapter = (GVMyAttentionRvAdapter) list.getAdapter();

        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() == 2));
        // Stays -1 if no row belongs to 1003, so get(row) below throws and fails the test.
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            GVFansBean bean = adapter.getData().get(i);
            if ("1002".equals(bean.getUser_id())) assertEquals("2", bean.getFollow_state());
            if ("1003".equals(bean.getUser_id())) row = i;
        }
        assertEquals("1", adapter.getData().get(row).getFollow_state());

        // A RecyclerView binds no view holders until it is measured and laid out; without these
        // two calls the holder lookup below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        GVMyAttentionRvAdapter.MyHolder holder = (GVMyAttentionRvAdapter.MyHolder) list.findViewHolderForAdapterPosition(row);
        holder.mTvIsAttention.performClick();

        // The lambda needs an effectively final copy, since row is reassigned in the loop above.
        final int unfollowed = row;
        assertTrue(GvTestSupport.waitFor(() -> "0".equals(adapter.getData().get(unfollowed).getFollow_state())));
        assertEquals(activity.getString(R.string.gv_fans_attention_no), holder.mTvIsAttention.getText().toString());
        boolean stillFollowed = false;
        for (com.google.gson.JsonElement e : server.store.list("gvFollows")) {
            com.google.gson.JsonObject f = e.getAsJsonObject();
            if ("1001".equals(f.get("user_id").getAsString()) && "1003".equals(f.get("by_user_id").getAsString())) stillFollowed = true;
        }
        assertFalse(stillFollowed);
    }
}
