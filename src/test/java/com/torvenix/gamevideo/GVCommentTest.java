/*
 * Robolectric tests that drive GVCommentActivity against the StandInServer returned by
 * GvTestSupport.signIn. Each test signs a user in, then starts the sheet with the video_id,
 * position and commentType extras. It polls with AppTestSupport.waitWithClock or
 * GvTestSupport.waitFor/waitSettled until the adapter or rows reach the wanted state, and only
 * then asserts. After a send, the tests check the server's store and the adapter's data together.
 * The two native-graphics tests keep their ActivityController so a finally block can tear the
 * sheet down, and the last one reads a FollowListFragment row before and after a send.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.torvenix.gamevideo.bean.GVHotOrdComments;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVCommentAllAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.FollowListFragment;
import com.torvenix.pellanix.AppTestSupport;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Comments on a video: the screen reads them, a comment's further replies show on its row, its and its replies' like hearts are 24dp, and a comment typed and sent is stored and listed first, reading 刚刚; after two
 * comments the sheet settles (with the real text measures of native graphics, where the empty field shows its hint).
 */
@RunWith(RobolectricTestRunner.class)
public class GVCommentTest {

    @Test
    public void moreRepliesOfACommentShowOnItsRow() {
        // The returned server is not kept, since this test reads only views and adapter data.
        GvTestSupport.signIn(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVCommentActivity.class)
                .putExtra("video_id", "1").putExtra("position", "0").putExtra("commentType", "gameVideo");
        GVCommentActivity activity = Robolectric.buildActivity(GVCommentActivity.class, intent).setup().get();
        RecyclerView all = activity.findViewById(R.id.gv_comment_all_rv);
        GVCommentAllAdapter adapter = (GVCommentAllAdapter) all.getAdapter();
        // A one-element array lets the lambda write the found index; -1 means the comment is not
        // loaded yet.
        int[] asked = {-1};
        assertTrue(AppTestSupport.waitWithClock(() -> {
            // The whole list is rescanned on every poll, so the loop also sees data that arrives
            // later; if the content appeared twice, the last index would win.
            for (int i = 0; i < adapter.getData().size(); i++) if ("求教怎么二段跳".equals(adapter.getData().get(i).getContent())) asked[0] = i;
            return asked[0] >= 0;
        }));
        // An unbound position has no view holder, so the row is scrolled into view before it is
        // looked up.
        all.scrollToPosition(asked[0]);
        // The lambda needs an effectively final copy of the index.
        int at = asked[0];
        View[] row = new View[1];
        // Thanks to the short-circuit &&, the view holder is read again and stored in row[0] only
        // after the first lookup is non-null.
        assertTrue(AppTestSupport.waitWithClock(() -> all.findViewHolderForAdapterPosition(at) != null && (row[0] = all.findViewHolderForAdapterPosition(at).itemView).isShown()));
        TextView more = row[0].findViewById(R.id.gv_comment_more_reply);
        RecyclerView replies = row[0].findViewById(R.id.gv_comment_reply);
        assertTrue(more.isShown());
        assertEquals("展开更多回复", more.getText().toString());
        // Two replies are listed before expanding, while the more-replies label stays visible.
        assertEquals(2, replies.getAdapter().getItemCount());
        // the like hearts of the comment and of its reply are 24dp, their icons fitted to that
        int heart = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        assertEquals(heart, ((ViewGroup) row[0].findViewById(R.id.gv_comment_star)).getChildAt(0).getWidth());
        assertEquals(heart, ((ViewGroup) replies.getChildAt(0).findViewById(R.id.gv_comment_reply_star)).getChildAt(0).getWidth());
        // the commenter's name reads beside the avatar, not a screen's height below it
        int[] avatar = new int[2], name = new int[2];
        row[0].findViewById(R.id.gv_comment_headIcon).getLocationOnScreen(avatar);
        row[0].findViewById(R.id.gv_comment_user_name).getLocationOnScreen(name);
        // The name must sit to the right of the avatar and start less than two hearts (48dp) below
        // the avatar's top.
        assertTrue(name[0] > avatar[0] && name[1] < avatar[1] + heart * 2);

        more.performClick();
        // Expanding brings the reply list to three and hides the label.
        assertTrue(AppTestSupport.waitWithClock(() -> replies.getAdapter().getItemCount() == 3 && !more.isShown()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readsTheCommentsAndPostsTwoNewOnes() {
        // The server is kept so the store can be searched after the send.
        StandInServer server = GvTestSupport.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVCommentActivity.class)
                .putExtra("video_id", "1").putExtra("position", "0").putExtra("commentType", "gameVideo");
        // The controller is kept so the finally block can drive the lifecycle down.
        ActivityController<GVCommentActivity> sheet = Robolectric.buildActivity(GVCommentActivity.class, intent).setup();
        GVCommentActivity activity = sheet.get();
        RecyclerView all = activity.findViewById(R.id.gv_comment_all_rv);
        GVCommentAllAdapter adapter = (GVCommentAllAdapter) all.getAdapter();

        // Video 1 starts with three comments.
        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() == 3));
        GVHotOrdComments asked = null;
        for (GVHotOrdComments c : adapter.getData()) {
            if ("求教怎么二段跳".equals(c.getContent())) asked = c;
        }
        assertNotNull(asked);
        assertEquals(2, asked.getReplys().size());
        assertTrue(asked.isReply_is_more());

        try {
            ((EditText) activity.findViewById(R.id.gv_input_comment_edit)).setText("学会了二段跳");
            activity.findViewById(R.id.gv_input_comment_send).performClick();

            // Three loaded comments plus the one just sent make four.
            assertTrue(GvTestSupport.waitSettled(() -> adapter.getData().size() == 4));
            // The new comment is put at the head of the list.
            assertEquals("学会了二段跳", adapter.getData().get(0).getContent());
            assertEquals("1001", adapter.getData().get(0).getUser_id());
            assertNotNull(server.store.find("gvComments", "content", "学会了二段跳"));
            // startsWith accepts any text after the number.
            assertTrue(((TextView) activity.findViewById(R.id.gv_comment_all_count)).getText().toString().startsWith("4"));
            // its time, stored as Beijing time as the app reads the server's times, reads as just now
            assertTrue(GvTestSupport.waitSettled(() -> all.findViewHolderForAdapterPosition(0) != null
                    && "学会了二段跳".equals(((TextView) all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_comment_content)).getText().toString())));
            assertEquals("刚刚", ((TextView) all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_comment_time)).getText().toString());

            // the send button takes one tap in 2 s
            long sent = System.currentTimeMillis();
            // The main loop keeps running while real time passes the 2 s window; a tap sent sooner
            // would leave the list at four.
            assertTrue(GvTestSupport.waitSettled(() -> System.currentTimeMillis() - sent > 2000));
            ((EditText) activity.findViewById(R.id.gv_input_comment_edit)).setText("二段跳要连按两次");
            activity.findViewById(R.id.gv_input_comment_send).performClick();
            assertTrue(GvTestSupport.waitSettled(() -> adapter.getData().size() == 5));
            assertEquals("二段跳要连按两次", adapter.getData().get(0).getContent());
        } finally {
            // a sheet that never settled would keep the main loop busy past the test's end
            sheet.pause().stop().destroy();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentFromTheReleasedListLeavesTheFollowListsCounts() {
        GvTestSupport.signIn(1001);
        // A bare FragmentActivity hosts the follow list on its own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowListFragment follow = new FollowListFragment();
        // commitNow adds the fragment at once, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follow).commitNow();
        RecyclerView rows = follow.getView().findViewById(R.id.rv_common);
        assertTrue(GvTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null));
        TextView count = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gv_common_item_commentnum);
        // Only the text is saved; the same TextView is read again after the sheet closes.
        String before = count.getText().toString();

        // one's own video, commented on from the first row of one's released list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVCommentActivity.class)
                .putExtra("video_id", "6").putExtra("position", "0").putExtra("commentType", "myplayRelese");
        ActivityController<GVCommentActivity> sheet = Robolectric.buildActivity(GVCommentActivity.class, intent).setup();
        GVCommentActivity activity = sheet.get();
        GVCommentAllAdapter adapter = (GVCommentAllAdapter) ((RecyclerView) activity.findViewById(R.id.gv_comment_all_rv)).getAdapter();
        try {
            // The send button must exist before text is typed into the sheet.
            assertTrue(GvTestSupport.waitSettled(() -> activity.findViewById(R.id.gv_input_comment_send) != null));
            ((EditText) activity.findViewById(R.id.gv_input_comment_edit)).setText("最高分又刷新了");
            activity.findViewById(R.id.gv_input_comment_send).performClick();
            // The sent comment is expected to be the only one listed for video 6.
            assertTrue(GvTestSupport.waitSettled(() -> adapter.getData().size() == 1));
            assertTrue(((TextView) activity.findViewById(R.id.gv_comment_all_count)).getText().toString().startsWith("1"));
        } finally {
            // The sheet is destroyed before the follow row is compared, so nothing it posts later
            // can land after the check.
            sheet.pause().stop().destroy();
        }
        // the follow list's first row keeps its own count
        assertEquals(before, count.getText().toString());
    }
}
