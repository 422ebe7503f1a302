/*
 * Follows a pushed notice from the message center to its detail page. After login the center's
 * pager moves to index 1, the notice fragment's list is searched for the message with id m4, and
 * its row is tapped. The started intent must target GoodGamePushActivity, which is built from it
 * and must show the content the server store holds for m4. The expected text comes from
 * server.store, so the test does not repeat the message's wording.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.NoticeAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.NoticeFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** A pushed notice ("notice.details") opened from the notices tab shows its text, read from the server. */
@RunWith(RobolectricTestRunner.class)
public class GoodGamePushActivityTest {

    @Test
    public void openingAPushedNoticeShowsItsText() {
        // login returns the server, which is kept so its store can supply the expected text.
        StandInServer server = login("xiaoming01", "abc12345");

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ((ViewPager) center.findViewById(R.id.message_center_viewpager)).setCurrentItem(1);
        // Idling lets the pager attach the notices fragment before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        NoticeFragment notices = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            // If more than one NoticeFragment is attached, the last one found is used.
            if (f instanceof NoticeFragment) notices = (NoticeFragment) f;
        }
        RecyclerView list = notices.getView().findViewById(R.id.recycler_view);
        NoticeAdapter adapter = (NoticeAdapter) list.getAdapter();
        // The wait only confirms that m4 has loaded; its position is looked up again afterwards
        // because the wait's result is not kept.
        assertTrue(waitFor(() -> pushedRow(adapter) >= 0));
        int pushed = pushedRow(adapter);
        row(list, pushed).performClick();

        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(GoodGamePushActivity.class.getName(), opened.getComponent().getClassName());
        GoodGamePushActivity detail = Robolectric.buildActivity(GoodGamePushActivity.class, opened).setup().get();
        TextView content = detail.findViewById(R.id.tv_notice_content);
        // The store's own record for m4 gives the expected content. The detail page shows it after
        // a load, so the check below waits rather than reading once.
        String expected = server.store.find("userMessages", "id", "m4").get("content").getAsString();
        assertTrue(waitFor(() -> expected.equals(content.getText().toString())));
    }

    /** The row of the notice whose jump opens the pushed-notice page (m4 in the server's data). */
    private static int pushedRow(NoticeAdapter adapter) {
        // Linear search by id, giving -1 until m4 is in the data, which keeps the caller's wait
        // polling.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("m4".equals(adapter.getData().get(i).getId())) return i;
        }
        return -1;
    }
}
