/*
 * Checks the message center's hint bar and notices tab against server state. After login the
 * hint's close button is tapped and must stop showing. The pager then moves to index 1, and the
 * notices list must hold two entries, each stored with type 2. Tapping the unread one must then
 * produce a messageReads record for its id.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.NoticeAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.NoticeFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Message center: the hint bar closes with its 关闭; the notices tab lists the notices; opening an unread one marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void noticesAreListedAndOpeningOneMarksItRead() {
        StandInServer server = login("xiaoming01", "abc12345");

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        // the hint bar closes with its 关闭, which goes with it
        activity.findViewById(R.id.iv_msg_hint_close).performClick();
        // isShown is false once the view or any ancestor is not visible, so hiding either the
        // button or its bar satisfies this.
        assertFalse(activity.findViewById(R.id.iv_msg_hint_close).isShown());
        ((ViewPager) activity.findViewById(R.id.message_center_viewpager)).setCurrentItem(1);
        // Idle so the notices fragment is attached before the fragment manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        NoticeFragment notices = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment) notices = (NoticeFragment) f;
        }
        RecyclerView list = notices.getView().findViewById(R.id.recycler_view);
        NoticeAdapter adapter = (NoticeAdapter) list.getAdapter();
        // The loop below needs both notices loaded before it reads them.
        assertTrue(waitFor(() -> adapter.getData().size() == 2));

        int unread = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            UserMessageEntity m = adapter.getData().get(i);
            // Every listed message must be a type-2 record in the store, so the tab holds notices
            // only.
            assertEquals("2", server.store.find("userMessages", "id", m.getId()).get("type").getAsString());
            // readState 0 marks an unread message; if several are unread, the last one's index is
            // kept.
            if (m.getReadState() == 0) unread = i;
        }
        // The id is captured before the tap so the wait can look up its read record.
        String id = adapter.getData().get(unread).getId();
        row(list, unread).performClick();

        // Marking a message read shows up as a messageReads record keyed by messageId; the wait
        // polls the store for it.
        assertTrue(waitFor(() -> server.store.find("messageReads", "messageId", id) != null));
    }
}
