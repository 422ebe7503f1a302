/*
 * Checks the topic screen against a StandInServer. The test waits for two topics in
 * AllTopicsAdapter and checks the first topic's name and first game. It then compares the laid-out
 * positions inside the first row and clicks that row. The list is located by walking the window's
 * view tree with find, matching by type rather than by id. The click is expected to start
 * ThematicDetailsActivity with the topic id in "specialId".
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.data.appdetails.TopicDetailsEntity;
import com.torvenix.pellanix.mvp.ui.adapter.AllTopicsAdapter;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Topics: the topic list shows the server's topics, each titled above its games, and a topic opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class AllTopicsActivityTest {

    @Test
    public void topicListShowsTopicsAndOpensOne() {
        StandInServer.start();
        AllTopicsActivity screen = Robolectric.buildActivity(AllTopicsActivity.class).setup().get();
        RecyclerView list = find(screen.getWindow().getDecorView());
        AllTopicsAdapter adapter = (AllTopicsAdapter) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 2));
        TopicDetailsEntity first = adapter.getData().get(0);
        assertEquals("星际冒险合集", first.getName());
        assertEquals("星海远征", first.getSubList().get(0).getApp().getName());

        // Loaded data does not mean rows are attached, so the test also waits for a child view
        // before reading any geometry.
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        // the row reads title first, its games side by side below it
        View row = AppTestSupport.row(list, 0);
        ViewGroup games = row.findViewById(R.id.linear_add_game);
        assertEquals(2, games.getChildCount());
        // The title's bottom edge at or above the games container's top means the title sits above
        // the games.
        assertTrue(row.findViewById(R.id.topics_title).getBottom() <= games.getTop());
        // The first game ending at or before the second begins, with equal tops, means the two are
        // placed side by side in one line.
        assertTrue(games.getChildAt(0).getRight() <= games.getChildAt(1).getLeft() && games.getChildAt(0).getTop() == games.getChildAt(1).getTop());
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ThematicDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9001", opened.getStringExtra("specialId"));
    }

    /**
     * Searches depth-first in pre-order and returns the first RecyclerView met, or null when the
     * tree has none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
