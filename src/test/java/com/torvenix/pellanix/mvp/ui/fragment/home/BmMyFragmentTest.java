/*
 * Hosts BmMyFragment in a bare FragmentActivity after a login, then checks what the tab shows and
 * which activity its feedback entry starts. The nickname is read at once. The beans label is
 * polled, and its expected text is computed from the account record in the server's store rather
 * than fixed in the test.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pellanix.forum.ui.BoradDetailActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** User center: the user tab shows who is logged in and the beans the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class BmMyFragmentTest {

    @Test
    public void userTabShowsTheLoggedInUserAndItsBeans() {
        StandInServer server = login("xiaoming01", "abc12345");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BmMyFragment tab = BmMyFragment.newInstance();
        // commitNow, rather than commit, attaches the fragment synchronously, so getView() below
        // is non-null without running the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView nickname = tab.getView().findViewById(R.id.tv_my_nickname);
        TextView beans = tab.getView().findViewById(R.id.tv_my_beans);
        assertEquals("小明", nickname.getText().toString());
        // The expectation follows whatever bean balance the store holds for user 10001, with the
        // unit text appended.
        String held = server.store.find("accounts", "userId", "10001").get("beans").getAsInt() + "八门豆";
        assertTrue(waitFor(() -> held.equals(beans.getText().toString())));
    }

    @Test
    public void feedbackEntryOpensTheForumBoardItsUrlNames() {
        login("xiaoming01", "abc12345");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BmMyFragment tab = BmMyFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // myFragmentGoPage turns the bbs.forum URL into a started activity, which is read back
        // below through the host's shadow. The forumId extra must carry the 21 from the URL's
        // query.
        PageJumpUtil.myFragmentGoPage(host, tab, "bm://bbs.forum?forumId=21", "菜单", "意见反馈");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BoradDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("21", opened.getStringExtra("forumId"));
    }
}
