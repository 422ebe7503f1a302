package com.torvenix.forum.find;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The find page's video details open on the chosen video, loaded from the server, with more to follow. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

    @Test
    public void opensOnTheChosenVideo() {
        signIn(1001);
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("video_id", "3")).setup().get();
        VideoNewFragment fragment = (VideoNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_fragment);
        assertTrue(waitFor(() -> fragment.gvAdapter != null && fragment.gvAdapter.getData().size() > 1));
        assertEquals(3, fragment.gvAdapter.getData().get(0).getId());
        assertEquals("消消乐三星攻略", fragment.gvAdapter.getData().get(0).getTitle());
    }
}
