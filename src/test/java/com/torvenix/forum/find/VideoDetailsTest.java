/*
 * Two tests start the video details screen for signed-in user 1001 with extra video_id "3". Each
 * takes the fragment held in R.id.video_fragment and polls its adapter with waitFor until the
 * server's answer is bound. The first checks that item 0 is video 3 with its seeded title and that
 * more items came with it. The second checks that row 0's cover image received a drawable, and
 * that three controls in that row are shown, have height and end inside the window's decor view.
 */
package com.torvenix.forum.find;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The find page's video details open on the chosen video, loaded from the server, with more to follow. The video
 * fills the page, its cover picture from the server, with 下载 and like on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

    @Test
    public void opensOnTheChosenVideo() {
        signIn(1001);
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("video_id", "3")).setup().get();
        VideoNewFragment fragment = (VideoNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_fragment);
        // The adapter may still be null when polling starts, so it is tested first. A size above 1
        // requires the chosen video plus at least one item loaded after it.
        assertTrue(waitFor(() -> fragment.gvAdapter != null && fragment.gvAdapter.getData().size() > 1));
        assertEquals(3, fragment.gvAdapter.getData().get(0).getId());
        assertEquals("消消乐三星攻略", fragment.gvAdapter.getData().get(0).getTitle());
    }

    @Test
    public void theVideoFillsThePageWithItsControlsOnScreen() {
        signIn(1001);
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("video_id", "3")).setup().get();
        VideoNewFragment fragment = (VideoNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_fragment);
        // The poll waits for row 0's bound view, not just the data, because the lookup finds
        // nothing until position 0 has a view.
        assertTrue(waitFor(() -> fragment.gvAdapter != null && fragment.gvAdapter.getViewByPosition(0, R.id.gv_iv_cover) != null));
        ImageView cover = (ImageView) fragment.gvAdapter.getViewByPosition(0, R.id.gv_iv_cover);
        // The seed's cover (/img/cover/3.jpg) is answered as a picture.
        assertTrue(waitFor(() -> cover.getDrawable() != null));
        View page = activity.getWindow().getDecorView();
        // The loop covers three controls: the download button, the like star and the author's
        // name.
        for (int id : new int[]{R.id.gv_video_detail_down_game, R.id.gv_video_detail_star, R.id.gv_video_detail_author_name}) {
            View view = fragment.gvAdapter.getViewByPosition(0, id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // getLocationInWindow fills at[1] with the view's top in window coordinates, so top
            // plus height must not pass the decor view's height. For example, a top of 1700 and a
            // height of 80 pass only on a page at least 1780 tall.
            assertTrue(view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= page.getHeight());
        }
    }
}
