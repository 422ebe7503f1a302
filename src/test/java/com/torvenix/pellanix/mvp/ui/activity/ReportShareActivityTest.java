/*
 * Drives two report flows through Robolectric against a StandInServer, checking the toast text,
 * whether the report screen finishes and the records the server keeps under "reports". The first
 * test opens ReportShareActivity directly with extras naming the target and picks the first reason
 * through the adapter's click listener. It then submits twice: without a contact it expects a
 * toast and no stored report, and with a phone number it expects the report stored. The second
 * test starts from BmAppShareDetailActivity, follows its report button to the appsharedetail
 * ReportShareActivity, and checks the stored record's target, module and reason.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Report of a shared app: an infringement report needs a contact; with one it reaches the server and the screen closes.
 * The report from a shared app's detail page reaches the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportShareActivityTest {

    @Test
    public void infringementReportNeedsAContactThenIsStored() {
        StandInServer server = StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportShareActivity.class);
        intent.putExtra("gameName", "星海远征");
        intent.putExtra("nikeName", "玩家");
        // The store is later searched for targetId "777" as a string, so this long extra has to
        // reach the server with that value.
        intent.putExtra("targetId", 777L);
        intent.putExtra("targetUserId", 5L);
        ReportShareActivity activity = Robolectric.buildActivity(ReportShareActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.report_recyclerView);
        // The reasons load asynchronously, so the list is polled until all three rows exist before
        // the adapter is cast and used.
        assertTrue(waitFor(() -> reasons.getAdapter().getItemCount() == 3));

        ReportShareAdapter adapter = (ReportShareAdapter) reasons.getAdapter();
        assertEquals("涉及侵权", adapter.getData().get(0).getContent());
        // Calling the listener directly selects position 0, the infringement reason asserted
        // above, without needing the row views to be laid out.
        adapter.getOnItemClickListener().onItemClick(adapter, reasons, 0);
        BamenActionBar actionBar = activity.findViewById(R.id.actionBar);
        actionBar.getRightTitle().performClick();
        assertEquals(activity.getString(R.string.need_edit_link_way), ShadowToast.getTextOfLatestToast());
        // A null lookup shows that the missing-contact check stopped the submission before
        // anything reached the server.
        assertNull(server.store.find("reports", "targetId", "777"));

        ((EditText) activity.findViewById(R.id.et_report_phone)).setText("13800000000");
        actionBar.getRightTitle().performClick();
        // Finishing marks a completed submission, so the store is read only after it, when the
        // record must be there.
        assertTrue(waitFor(activity::isFinishing));
        JsonObject report = server.store.find("reports", "targetId", "777");
        assertEquals("涉及侵权", report.get("reason").getAsString());
        assertEquals("13800000000", report.get("contact").getAsString());
    }

    @Test
    public void sharedAppIsReportedFromItsDetailPage() {
        StandInServer server = StandInServer.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BmAppShareDetailActivity.class).putExtra("appId", "8810");
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, open).setup().get();
        TextView sharer = detail.findViewById(R.id.share_user_name);
        assertTrue(waitFor(() -> sharer.getText().length() > 0));
        ((com.pellanix.basecommonlib.widget.BamenActionBar) detail.findViewById(R.id.home_detail_title)).getRightBtn2().performClick();
        // Pending main-looper work runs first so the report activity's start intent is recorded
        // before follow reads it.
        idle();
        com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity report =
                follow(detail, com.torvenix.pellanix.mvp.ui.activity.appsharedetail.ReportShareActivity.class);
        RecyclerView reasons = report.findViewById(R.id.report_recyclerView);
        assertTrue(waitFor(() -> reasons.getAdapter().getItemCount() == 3));

        ReportShareAdapter adapter = (ReportShareAdapter) reasons.getAdapter();
        // Position 1 is the reason that the stored record later shows as "含有病毒".
        adapter.getOnItemClickListener().onItemClick(adapter, reasons, 1);
        ((EditText) report.findViewById(R.id.report_et)).setText("安装后一直弹出广告");
        ((com.pellanix.basecommonlib.widget.BamenActionBar) report.findViewById(R.id.actionBar)).getRightTitle().performClick();
        assertTrue(waitFor(report::isFinishing));
        // The record is found by its supplementary text, which ties it to this submission; its
        // targetId then has to match the appId extra "8810".
        JsonObject stored = server.store.find("reports", "supplementalReason", "安装后一直弹出广告");
        assertEquals("8810", stored.get("targetId").getAsString());
        assertEquals("APP_SHARE", stored.get("systemModule").getAsString());
        assertEquals("含有病毒", stored.get("reason").getAsString());
    }
}
