package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.mvp.view.activity.GameVideoActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GameVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The video list of a game: the screen shows the game's released videos from the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class GameVideoListTest {

    @Test
    public void showsTheReleasedVideosOfTheGame() {
        GvTestSupport.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameVideoActivity.class)
                .putExtra("gameId", "101").putExtra("gameName", "天天跑酷");
        ActivityController<GameVideoActivity> controller = Robolectric.buildActivity(GameVideoActivity.class, intent).setup();
        GameVideoActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        GameVideoAdapter adapter = (GameVideoAdapter) list.getAdapter();

        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() > 0));
        List<String> titles = new ArrayList<>();
        for (GameVideoHomeBean bean : adapter.getData()) {
            titles.add(bean.getTitle());
        }
        // Game 101 has three released videos; the refused and auditing ones of other games are not listed.
        assertEquals(3, titles.size());
        assertEquals("我的跑酷最高分", titles.get(0));
        assertTrue(titles.contains("跑酷一命通关第十关"));
        // The screen is closed as a user leaving it would, so its list is not laid out again after the test.
        controller.pause().stop().destroy();
    }
}
