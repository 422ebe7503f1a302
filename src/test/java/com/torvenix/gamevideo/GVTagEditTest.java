/*
 * Tests GVTagEditActivity for video 3: the loaded hot and own tag groups, a tap on a hot tag that
 * the server's store records, and the add button opening AddTagDialog.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.torvenix.gamevideo.mvp.view.activity.GVTagEditActivity;
import com.torvenix.gamevideo.weiget.LabelViewGroup;
import com.torvenix.gamevideo.weiget.dialog.AddTagDialog;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tags of a released video: the editor lists hot, square and own tags; a tapped hot tag goes on the video; 添加标签 asks for a new one. */
@RunWith(RobolectricTestRunner.class)
public class GVTagEditTest {

    @Test
    public void putsATappedHotTagOnTheVideo() {
        StandInServer server = GvTestSupport.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVTagEditActivity.class).putExtra("video_id", "3");
        GVTagEditActivity activity = Robolectric.buildActivity(GVTagEditActivity.class, intent).setup().get();
        LabelViewGroup hot = activity.findViewById(R.id.gv_tag_edit_hot_rv);
        LabelViewGroup self = activity.findViewById(R.id.gv_tag_edit_self_rv);

        // Video 3's editor shows three hot tags and two own tags.
        assertTrue(GvTestSupport.waitFor(() -> hot.getChildCount() == 3));
        assertEquals(2, self.getChildCount());
        assertEquals("高手", ((TextView) hot.getChildAt(0)).getText().toString());

        // Tapping the first hot tag, 高手, sends it for the video.
        hot.getChildAt(0).performClick();

        // The check matches the store's serialized JSON, so it relies on video_id coming before
        // tag_id; the trailing comma lets further fields follow.
        assertTrue(GvTestSupport.waitFor(() -> server.store.list("gvVideoTags").toString().contains("{\"video_id\":\"3\",\"tag_id\":\"1\",")));
    }

    @Test
    public void addTagOpensTheAddTagDialog() {
        GvTestSupport.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVTagEditActivity.class).putExtra("video_id", "3");
        GVTagEditActivity activity = Robolectric.buildActivity(GVTagEditActivity.class, intent).setup().get();
        activity.findViewById(R.id.gv_tag_edit_add).performClick();
        // getLatestDialog returns the most recently created dialog, which must be an AddTagDialog
        // that is still showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddTagDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
