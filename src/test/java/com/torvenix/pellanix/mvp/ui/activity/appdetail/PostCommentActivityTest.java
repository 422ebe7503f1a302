/*
 * Posts a four-star comment on app 1002 while signed in, then checks it twice. First it looks in
 * the server's comments store for the score and targetId. Then it looks in a fresh CommentFragment
 * for the same app, hosted in a bare FragmentActivity. The rating is set by a synthetic tap at 70%
 * of the bar's measured width, which must come out as step 4. The stored and shows helpers search
 * by the comment's unique text, so other comments in the store do not disturb them.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommentAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.widget.RatingBar;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comments: a comment posted with a rating of four stars reaches the server and shows in the app's comment list. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentActivityTest {

    @Test
    public void postedCommentWithRatingShowsInTheCommentList() {
        StandInServer server = login("xiaoming01", "abc12345");
        String text = "第二章的剧情很精彩";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCommentActivity.class)
                .putExtra("appId", 1002).putExtra("name", "龙城传说");
        PostCommentActivity post = Robolectric.buildActivity(PostCommentActivity.class, intent).setup().get();
        RatingBar rating = post.findViewById(R.id.post_comment_rating);
        // Setup alone gives the bar no measured width, so it is measured unbounded to get a width
        // to aim the tap at.
        rating.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tap(rating, rating.getMeasuredWidth() * 0.7f);
        assertEquals(4f, rating.getStarStep(), 0f);
        ((EditText) post.findViewById(R.id.post_comment_content)).setText(text);
        post.findViewById(R.id.post_comment_commit).performClick();

        assertTrue(waitFor(() -> stored(server, text) != null));
        JsonObject comment = stored(server, text);
        assertEquals(4, comment.get("score").getAsInt());
        assertEquals(1002, comment.get("targetId").getAsInt());
        // Besides storing the comment, posting must also finish the editor screen.
        assertTrue(waitFor(post::isFinishing));

        // A plain host stands in for the detail page, so the fragment's own load of app 1002's
        // comments is what must bring in the new one; commitNow creates the fragment's view before
        // it is read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentFragment fragment = CommentFragment.getInstance(1002);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && shows((AppCommentAdapter) list.getAdapter(), text)));
    }

    private static JsonObject stored(StandInServer server, String text) {
        for (JsonElement e : server.store.list("comments")) {
            if (text.equals(e.getAsJsonObject().get("content").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Returns true only when the matching comment has score 4. assertNotNull throws if that
     * comment has no user info, instead of quietly returning false.
     */
    private static boolean shows(AppCommentAdapter adapter, String text) {
        for (CommentListInfo info : adapter.getData()) {
            if (text.equals(info.getContent())) {
                assertNotNull(info.getUserInfo());
                return info.getScore() == 4f;
            }
        }
        return false;
    }

    /**
     * A down and an up at the same point, 50 ms apart, with y fixed at 5 px, form a tap that the
     * view's own touch handling reads as a choice at x.
     */
    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
