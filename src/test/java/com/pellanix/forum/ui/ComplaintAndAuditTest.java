package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.open;
import static com.pellanix.forum.ForumTestSupport.settle;
import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport;
import com.pellanix.forum.ForumTestSupport.Answer;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Complaints: the complaint screen shows the server's reasons and sends the picked one with the
 * description; one without a reason is refused. Audit: the audit screen lists the posts waiting for audit; passing one publishes it, not passing one rejects it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintAndAuditTest {
    /**
     * The tall screen qualifier matters because getChildCount counts only rows the RecyclerView
     * has attached, so a shorter screen could hold fewer than the four reasons the wait below
     * needs.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void complaintScreenSendsThePickedReason() {
        StandInServer server = signIn(1001);
        // The b_id extra names the post under complaint; the stored complaint is later matched on
        // b_post_id "2".
        ActivityController<ComplaintActivity> screen = open(server, ComplaintActivity.class, new Intent().putExtra("flag", "0").putExtra("b_id", "2"));
        RecyclerView reasons = screen.get().findViewById(R.id.rv_complaint_list);
        // The reasons come from the server, so the rows exist only after its answer arrives;
        // reading a child before this wait could find nothing.
        assertTrue(waitFor(() -> reasons.getChildCount() == 4));
        assertEquals("人身攻击", ((TextView) reasons.getChildAt(2).findViewById(R.id.tv_complaint_type)).getText().toString());
        // Row 2 is clicked right after its text is checked, so the stored option_text must be that
        // same reason.
        reasons.getChildAt(2).performClick();
        ((EditText) screen.get().findViewById(R.id.et_complaint_describe)).setText("骂人了");
        ((BamenActionBar) screen.get().findViewById(R.id.actionBar)).getRightTitle().performClick();

        // Only a record that carries both the post id and the typed description counts, so an
        // older complaint on the same post cannot satisfy the wait.
        assertTrue(waitFor(() -> stored(server, "bbsComplaints", c -> "2".equals(str(c, "b_post_id")) && "骂人了".equals(str(c, "complaint_content"))) != null));
        assertEquals("人身攻击", str(stored(server, "bbsComplaints", c -> "骂人了".equals(str(c, "complaint_content"))), "option_text"));
        settle();
        screen.pause().stop().destroy();
    }

    /**
     * Calls the service directly with option id 99 and empty trailing strings, bypassing the
     * screen, and expects a state of 0 and no stored complaint with that option.
     */
    @Test
    public void complaintWithoutAReasonIsRefused() {
        StandInServer server = signIn(1001);
        Answer<MsgInfo> none = new Answer<>();
        // The Answer collects the service's callback result, which get() then returns.
        BamenForumService.getComplaintState("0", "2", "1003", "消除小能手", 99, "", "", RuntimeEnvironment.getApplication(), none);
        assertEquals(0, none.get().state);
        // Nothing may be stored for option 99, so the refusal leaves the store unchanged.
        assertNull(stored(server, "bbsComplaints", c -> "99".equals(str(c, "option_id"))));
    }

    @Test
    public void auditScreenListsTheWaitingPostsAndPassesOneAndRejectsTheOther() {
        StandInServer server = signIn(1004);
        // a second waiting post of the board, replied to before the seed's
        JsonObject other = JsonParser.parseString("{id:'91',b_forum_id:'22',bamen_user_id:'1003',post_name:'等待驳回的帖子',post_content:'正文',"
                + "create_time:'2026-12-10 11:00:00',reply_time:'2026-12-10 11:00:00',audit_state:'2'}").getAsJsonObject();
        // The store's lists are shared with the server's request handling, so the test adds to
        // them only while holding the store's lock.
        synchronized (server.store) {
            server.store.list("bbsPosts").add(other);
        }
        ActivityController<AuditActivity> screen = open(server, AuditActivity.class, new Intent().putExtra("forumId", "22"));
        RecyclerView list = screen.get().findViewById(R.id.recycler_post);
        // Rows are read by position below, so the adapter's count and the attached rows must both
        // reach three first.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        View row = list.getChildAt(0);
        assertEquals("等待审核的分享帖", ((TextView) row.findViewById(R.id.tv_audit_item_content)).getText().toString());
        // Checks layout: the row's admin button must sit in the right half of its row.
        assertTrue(row.findViewById(R.id.iv_audit_item_admin).getLeft() > row.getWidth() / 2);
        assertEquals("等待驳回的帖子", ((TextView) list.getChildAt(1).findViewById(R.id.tv_audit_item_content)).getText().toString());

        // 通过 (the dialog's confirm) publishes the first, 不通过 (its cancel) rejects the second
        row.findViewById(R.id.iv_audit_item_admin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Passing sets the seeded post "5" to audit_state "1".
        assertTrue(waitFor(() -> "1".equals(str(stored(server, "bbsPosts", p -> "5".equals(str(p, "id"))), "audit_state"))));
        list.getChildAt(1).findViewById(R.id.iv_audit_item_admin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // other is the same object the store holds, so its audit_state is read directly and "3"
        // marks the rejection.
        assertTrue(waitFor(() -> "3".equals(str(other, "audit_state"))));
        settle();
        // The added post is taken out again under the same lock, so the store is left as the test
        // found it.
        synchronized (server.store) {
            server.store.list("bbsPosts").remove(other);
        }
        screen.pause().stop().destroy();
    }
}
