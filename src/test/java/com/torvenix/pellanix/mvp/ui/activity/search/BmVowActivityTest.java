/*
 * Checks the wish screen against the server's store: a signed-in user is set up in
 * SystemUserCache, the screen is opened through Robolectric, and the store is searched afterwards
 * for the vow it should or should not have saved. The first test submits twice, first without a
 * type and then with one. The second test adds a pinned post to the store before opening the
 * screen and counts the notes it shows.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Wish: a signed-in user's wish needs a wish type; with one it reaches the server and the screen closes. It pins its board's pinned posts. */
@RunWith(RobolectricTestRunner.class)
public class BmVowActivityTest {

    @Test
    public void wishWithATypeIsStored() {
        // The started server's store is where the test looks for the submitted vow, both to prove
        // it is absent and then to read its fields.
        StandInServer server = StandInServer.start();
        // The id set here is the one the stored vow's user_id must carry at the end, so the screen
        // takes the user from this cache.
        SystemUserCache.putId(1002);
        SystemUserCache.putToken("gv-token-1002");
        SystemUserCache.putLoginStatus(true);
        BmVowActivity activity = Robolectric.buildActivity(BmVowActivity.class).setup().get();
        RadioGroup types = activity.findViewById(R.id.id_radio_group);
        // The type buttons arrive after the screen opens, so nothing can be chosen until all three
        // exist.
        assertTrue(waitFor(() -> types.getChildCount() == 3));

        ((EditText) activity.findViewById(R.id.et_game_name)).setText("星海远征2");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择许愿内容类型", ShadowToast.getTextOfLatestToast());
        // A refused submit must leave the store without any vow of this name.
        assertNull(server.store.find("vows", "post_name", "星海远征2"));

        // The checked button's id is what the stored vow carries as class_id, as the last
        // assertions show.
        types.check(902);
        // Runs the main looper's pending tasks so whatever the check posts is handled before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // 3100 ms clears the 3000 ms one-tap window opened by the first click by 100 ms, so
            // the second click is not swallowed.
            Thread.sleep(3100); // the submit button takes one tap in 3 s
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(R.id.btn_submit).performClick();
        // Closing the screen is the sign that the server accepted the vow.
        assertTrue(waitFor(activity::isFinishing));
        JsonObject vow = server.store.find("vows", "post_name", "星海远征2");
        assertEquals("902", vow.get("class_id").getAsString());
        assertEquals("1002", vow.get("user_id").getAsString());
    }

    @Test
    public void pinsOnlyTheWishBoardsPosts() {
        StandInServer server = StandInServer.start();
        // A pinned post of the wish board (1), beside the seed's pinned racing guide of board 11.
        server.store.list("bbsPosts").add(JsonParser.parseString("{id:'7',b_forum_id:'1',bamen_user_id:'1002',post_name:'许愿须知',"
                + "reply_time:'2026-12-11 09:00:00',audit_state:'1',top_state:'1'}"));
        BmVowActivity activity = Robolectric.buildActivity(BmVowActivity.class).setup().get();
        LinearLayout notes = activity.findViewById(R.id.linear_sticky_notes);
        // Waiting for any note and then asserting exactly one shows that the pinned post of board
        // 11 was left out.
        assertTrue(waitFor(() -> notes.getChildCount() > 0));
        assertEquals(1, notes.getChildCount());
        assertEquals("许愿须知", ((TextView) notes.getChildAt(0)).getText().toString());
    }
}
