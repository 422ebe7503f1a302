package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.mvp.view.adapter.GVFollowAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.FollowListFragment;
import com.torvenix.pellanix.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The follow tab of the video home: the videos of the players the user follows, and the end of the list below them. */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    @Test
    public void showsTheVideosOfFollowedPlayers() {
        GvTestSupport.signIn(1001);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowListFragment page = new FollowListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.rv_common);
        GVFollowAdapter adapter = (GVFollowAdapter) list.getAdapter();

        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() > 0));
        // the newest video of a followed player on top, laid out as its row; the page is short, so the end-of-list footer follows
        TextView title = AppTestSupport.row(list, 0).findViewById(R.id.tv_gv_common_item_title);
        assertEquals("极速赛车新赛道首跑", title.getText().toString());
        assertEquals(1, adapter.getFooterLayoutCount());
    }
}
