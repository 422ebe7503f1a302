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
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.pellanix.forum.ForumTestSupport;
import com.pellanix.forum.ForumTestSupport.Answer;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.gamevideo.mvp.view.activity.VideoReportingActivity;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Complaints: the complaint screen shows the server's reasons and sends the picked one with the
 * description; one without a reason is refused. The forum menu's 投诉 reports the post or the comment. Audit: the audit screen lists the posts waiting for audit and passing one publishes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplaintAndAuditTest {
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void complaintScreenSendsThePickedReason() {
        StandInServer server = signIn(1001);
        ActivityController<ComplaintActivity> screen = open(server, ComplaintActivity.class, new Intent().putExtra("flag", "0").putExtra("b_id", "2"));
        RecyclerView reasons = screen.get().findViewById(R.id.rv_complaint_list);
        assertTrue(waitFor(() -> reasons.getChildCount() == 4));
        assertEquals("人身攻击", ((TextView) reasons.getChildAt(2).findViewById(R.id.tv_complaint_type)).getText().toString());
        reasons.getChildAt(2).performClick();
        ((EditText) screen.get().findViewById(R.id.et_complaint_describe)).setText("骂人了");
        ((BamenActionBar) screen.get().findViewById(R.id.actionBar)).getRightTitle().performClick();

        assertTrue(waitFor(() -> stored(server, "bbsComplaints", c -> "2".equals(str(c, "b_post_id")) && "骂人了".equals(str(c, "complaint_content"))) != null));
        assertEquals("人身攻击", str(stored(server, "bbsComplaints", c -> "骂人了".equals(str(c, "complaint_content"))), "option_text"));
        settle();
        screen.pause().stop().destroy();
    }

    @Test
    public void complaintWithoutAReasonIsRefused() {
        StandInServer server = signIn(1001);
        Answer<MsgInfo> none = new Answer<>();
        BamenForumService.getComplaintState("0", "2", "1003", "消除小能手", 99, "", "", RuntimeEnvironment.getApplication(), none);
        assertEquals(0, none.get().state);
        assertNull(stored(server, "bbsComplaints", c -> "99".equals(str(c, "option_id"))));
    }

    /**
     * The post menu's and a comment menu's 投诉 (DeletePopupWindow) open the report screen with the post's or the
     * comment's id as "video_id" and the state "2" or "3"; the report is stored against that post or comment.
     */
    @Test
    public void menuComplaintsAreStoredAgainstThePostAndTheComment() {
        StandInServer server = signIn(1001);
        VideoReportingActivity post = complaint(server, "2", "2");
        submit(post);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertNull(stored(server, "gvReports", r -> true));
        ((RadioButton) reasonsOf(post).getChildAt(1)).performClick();
        submit(post);
        assertTrue(waitFor(post::isFinishing));
        assertEquals("2", str(stored(server, "gvReports", r -> "2".equals(str(r, "state"))), "b_post_id"));

        VideoReportingActivity comment = complaint(server, "2", "3");
        ((RadioButton) reasonsOf(comment).getChildAt(0)).performClick();
        submit(comment);
        assertTrue(waitFor(comment::isFinishing));
        JsonObject report = stored(server, "gvReports", r -> "3".equals(str(r, "state")));
        assertEquals("2", str(report, "b_comment_id"));
        assertNull(str(report, "video_id"));

        // a post that is not there (a video has its id) is refused
        VideoReportingActivity missing = complaint(server, "7", "2");
        ((RadioButton) reasonsOf(missing).getChildAt(0)).performClick();
        submit(missing);
        assertTrue(waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(stored(server, "gvReports", r -> "7".equals(str(r, "b_post_id")) || "7".equals(str(r, "video_id"))));
    }

    /** Opens the report screen with the extras DeletePopupWindow's 投诉 puts in its bundle, once its reasons show. */
    private static VideoReportingActivity complaint(StandInServer server, String id, String state) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", id);
        bundle.putString("state", state);
        VideoReportingActivity screen = open(server, VideoReportingActivity.class, new Intent().putExtras(bundle)).get();
        assertTrue(waitFor(() -> reasonsOf(screen).getChildCount() == 4));
        return screen;
    }

    /** The screen's reasons, then its words and its 提交 below them. */
    private static RadioGroup reasonsOf(VideoReportingActivity screen) {
        return (RadioGroup) form(screen).getChildAt(1);
    }

    private static void submit(VideoReportingActivity screen) {
        Button submit = (Button) form(screen).getChildAt(3);
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
    }

    private static ViewGroup form(VideoReportingActivity screen) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void auditScreenListsTheWaitingPostAndPassingPublishesIt() {
        StandInServer server = signIn(1004);
        ActivityController<AuditActivity> screen = open(server, AuditActivity.class, new Intent().putExtra("forumId", "22"));
        RecyclerView list = screen.get().findViewById(R.id.recycler_post);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        View row = list.getChildAt(0);
        assertEquals("等待审核的分享帖", ((TextView) row.findViewById(R.id.tv_audit_item_content)).getText().toString());

        row.findViewById(R.id.iv_audit_item_admin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> "1".equals(str(stored(server, "bbsPosts", p -> "5".equals(str(p, "id"))), "audit_state"))));
        settle();
        screen.pause().stop().destroy();
    }
}
