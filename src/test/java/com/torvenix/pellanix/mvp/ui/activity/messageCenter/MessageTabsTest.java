/*
 * Covers three message-center paths against StandInServer's store. The replies test reads the
 * reply and like badges, opens the reply sub list through follow, and marks all replies read from
 * the action bar and its confirm dialog. The system-messages test opens one message, then signs in
 * as a new account and expects the same message still unread there. The sub-list test adds twelve
 * notices and scrolls to the top to load the older page. The fragment and messages helpers find a
 * center page by type after idling and read a list's adapter data.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.layout;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMessageFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Message center: the replies and likes with their unread counts and marking all replies read; the system messages; a notice sub list's older page. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabsTest {

    @Test
    public void repliesAreCountedListedAndAllMarkedRead() {
        // The server handle comes from start, so the store can be checked after signIn.
        StandInServer server = StandInServer.start();
        signIn("xiaoming01", "abc12345");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Fragment replies = fragment(center, ReplyAndLikeFragment.class);
        TextView replyBadge = replies.getView().findViewById(R.id.tv_reply_head_red_point_num);
        // The unread counts load asynchronously; the reply badge must become visible and read 1.
        assertTrue(waitFor(() -> replyBadge.getVisibility() == View.VISIBLE && "1".equals(replyBadge.getText().toString())));
        // The like badge is read once, after the reply wait, and must also read 1 by then.
        assertEquals("1", ((TextView) replies.getView().findViewById(R.id.tv_like_head_red_point_num)).getText().toString());

        replies.getView().findViewById(R.id.rl_reply_head_container).performClick();
        MsgSubListActivity sub = follow(center, MsgSubListActivity.class);
        RecyclerView list = sub.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> messages(list).size() == 1));
        // m5 is the single reply in the sub list.
        assertEquals("m5", messages(list).get(0).getId());

        ((com.pellanix.basecommonlib.widget.BamenActionBar) sub.findViewById(R.id.ab_title)).getRightTitle().performClick();
        // The right title of the action bar opens a confirm dialog, and tapping its tv_confirm
        // sends the mark-all.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> server.store.find("messageReads", "messageId", "m5") != null));
        // m6 gets no read record, so the mark-all reaches only messages of this sub list.
        assertNull(server.store.find("messageReads", "messageId", "m6"));
    }

    @Test
    public void systemMessagesAreListedAndOpeningOneMarksItReadForThatUserOnly() {
        StandInServer server = StandInServer.start();
        signIn("xiaoming01", "abc12345");
        RecyclerView list = systemMessages();
        assertTrue(waitFor(() -> messages(list).size() == 2));
        // Every system message must be a type-3 record in the store.
        for (UserMessageEntity m : messages(list)) assertEquals("3", server.store.find("userMessages", "id", m.getId()).get("type").getAsString());

        String id = messages(list).get(0).getId();
        // Opening the first row marks it read for the user signed in at that moment.
        row(list, 0).performClick();
        assertTrue(waitFor(() -> server.store.find("messageReads", "messageId", id) != null));
        // A second account is created and signed in, so the same messages can be viewed as another
        // user.
        newAccount(server, "reader61", "secret61", null);
        signIn("reader61", "secret61");
        // A new center is built for the new user, since the earlier list was loaded under the
        // first sign-in.
        RecyclerView other = systemMessages();
        assertTrue(waitFor(() -> messages(other).size() == 2));
        assertEquals(id, messages(other).get(0).getId());
        // The message the first user opened is still readState 0 here, so the read record applies
        // to that user only.
        assertEquals(0, messages(other).get(0).getReadState());
    }

    @Test
    public void aNoticeSubListLoadsItsOlderPageAtTheTop() {
        StandInServer server = StandInServer.start();
        signIn("xiaoming01", "abc12345");
        // Twelve notices of type 2 and subType 1 are added before the sub list opens, with ids n0
        // to n11.
        for (int i = 0; i < 12; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "n" + i);
            m.addProperty("type", "2");
            m.addProperty("subType", "1");
            m.addProperty("title", "公告" + i);
            m.addProperty("content", "公告内容" + i);
            m.addProperty("readState", 0);
            server.store.add("userMessages", m);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgSubListActivity.class)
                .putExtra("type", "2").putExtra("targetId", "1");
        MsgSubListActivity sub = Robolectric.buildActivity(MsgSubListActivity.class, intent).setup().visible().get();
        RecyclerView list = sub.findViewById(R.id.recycler_view);
        // The first page of the sub list holds ten messages.
        assertTrue(waitFor(() -> messages(list).size() == 10));

        // the newest page stands at the bottom; the older one comes above it when the top shows
        list.scrollToPosition(0);
        // layout runs after the scroll, so the list reaches its top before the wait checks for the
        // older page.
        layout(list);
        // Fourteen is the first page's 10 plus an older page of 4; reaching this count shows the
        // older page was added.
        assertTrue(waitFor(() -> messages(list).size() == 14));
    }

    private static RecyclerView systemMessages() {
        // Each call builds a new center and moves it to index 2, the system-messages page, so the
        // list reflects the current sign-in.
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ((ViewPager) center.findViewById(R.id.message_center_viewpager)).setCurrentItem(2);
        return fragment(center, SysMessageFragment.class).getView().findViewById(R.id.recycler_view);
    }

    private static Fragment fragment(MessageCenterActivity activity, Class<? extends Fragment> type) {
        // Idles before searching so pages created by setup or a pager move are attached. A missing
        // type throws an AssertionError that names the class.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getName());
    }

    @SuppressWarnings("unchecked")
    private static List<UserMessageEntity> messages(RecyclerView list) {
        // The cast is unchecked; every list passed here holds a BaseQuickAdapter over
        // UserMessageEntity, and the data list it returns is what the waits poll.
        return ((BaseQuickAdapter<UserMessageEntity, ?>) list.getAdapter()).getData();
    }
}
