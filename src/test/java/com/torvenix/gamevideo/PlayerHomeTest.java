/*
 * Signs in user 1003 and opens PlayerHomeActivity for player 1004. It first counts 1004's follow
 * records in the server's store, so the expected follow and fan counts match whatever the store
 * holds. It then waits for the follow button's text and checks the formatted counts, the bar and
 * head layout, and the single released video with its title above the video. It ends by clicking
 * follow and checking both the button's text and the new record in gvFollows.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.torvenix.gamevideo.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVReleasedRvAdapter;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A player's home page: shows the player's counts and released videos from the server; the follow button follows the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHomeTest {

    @Test
    public void showsThePlayerAndFollowsHim() {
        // Signing in as 1003 makes this the viewer whose follow state toward 1004 the button
        // shows.
        StandInServer server = GvTestSupport.signIn(1003);
        // Counted before the screen loads: records with user_id 1004 are whom 1004 follows, and
        // records with by_user_id 1004 are 1004's fans.
        int following = 0, followers = 0;
        for (com.google.gson.JsonElement e : server.store.list("gvFollows")) {
            if ("1004".equals(e.getAsJsonObject().get("user_id").getAsString())) following++;
            if ("1004".equals(e.getAsJsonObject().get("by_user_id").getAsString())) followers++;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerHomeActivity.class)
                .putExtra("userId", "1004").putExtra("jump_source", PlayerHomeActivity.KEY_JUMP_PLAYER_XQ);
        ActivityController<PlayerHomeActivity> controller = Robolectric.buildActivity(PlayerHomeActivity.class, intent).setup();
        PlayerHomeActivity activity = controller.get();
        TextView follow = activity.findViewById(R.id.tv_player_attention);
        TextView attention = activity.findViewById(R.id.tv_gamevideo_attention);
        TextView fans = activity.findViewById(R.id.tv_gamevideo_fans);

        // 1003 does not follow 1004 yet.
        assertTrue(GvTestSupport.waitFor(() -> "+ 关注".equals(follow.getText().toString())));
        // The expected texts come from the same format strings filled with the store's counts;
        // with 2 and 3, for example, they are the two strings formatted with "2" and "3".
        assertEquals(activity.getString(R.string.gamevideo_attention, String.valueOf(following)), attention.getText().toString());
        assertEquals(activity.getString(R.string.gamevideo_fans, String.valueOf(followers)), fans.getText().toString());
        // Both views must have been laid out with a positive width, not squeezed out of the header
        // row.
        assertTrue(fans.getWidth() > 0 && follow.getWidth() > 0);
        assertTrue(GvTestSupport.nickOnTheBarAndHeadAboveTheTabs(activity, "魔改研究所"));
        assertTrue(GvTestSupport.waitFor(() -> activity.findViewById(R.id.rv_gv_issue_released) != null));
        GVReleasedRvAdapter released = (GVReleasedRvAdapter) ((RecyclerView) activity.findViewById(R.id.rv_gv_issue_released)).getAdapter();
        // Player 1004 has exactly one released video, checked after the list's page view exists.
        assertTrue(GvTestSupport.waitFor(() -> released.getData().size() == 1));
        assertEquals("魔改传奇无限元宝", released.getData().get(0).getTitle());
        // the video's row reads its title above its video
        RecyclerView rows = activity.findViewById(R.id.rv_gv_issue_released);
        assertTrue(GvTestSupport.waitFor(() -> rows.getChildCount() == 1));
        View title = rows.getChildAt(0).findViewById(R.id.tv_gv_released_item_title);
        // The title must have width and end no lower than the top of the video container.
        assertTrue(title.getWidth() > 0 && title.getBottom() <= rows.getChildAt(0).findViewById(R.id.paly_careview_parent).getTop());

        follow.performClick();
        // The button text changes only after the follow answer is handled on the main looper,
        // hence the wait.
        assertTrue(GvTestSupport.waitFor(() -> "已关注".equals(follow.getText().toString())));
        boolean stored = false;
        // The follow must also reach the store, as a record with the viewer 1003 as user_id and
        // 1004 as by_user_id.
        for (com.google.gson.JsonElement e : server.store.list("gvFollows")) {
            com.google.gson.JsonObject f = e.getAsJsonObject();
            if ("1003".equals(f.get("user_id").getAsString()) && "1004".equals(f.get("by_user_id").getAsString())) stored = true;
        }
        assertTrue(stored);
        // Closing the screen stops its views from being laid out again after the test ends.
        controller.pause().stop().destroy();
    }
}
