/*
 * Opens comment 7002's detail page while signed in, taps its report control, and checks that the
 * next started activity is the report screen. It then builds that screen from the same captured
 * intent, so whatever the detail page put in the intent carries over. On the report screen it
 * picks the second of the three reasons, adds a supplemental text, and submits through the action
 * bar's right title. The stored report is found in the server's reports by commentId, and its
 * content must equal the chosen reason's text.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comment report: from a comment's detail page, a report with a chosen reason reaches the server and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class CommentReportActivityTest {

    @Test
    public void reportOfACommentIsStored() {
        StandInServer server = login("xiaoming01", "abc12345");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("appId", "1001").putExtra("commentId", 7002).putExtra("position", 1);
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();
        // Any non-empty like count means the comment has loaded, so the report control refers to a
        // loaded comment.
        assertTrue(waitFor(() -> detail.findViewById(R.id.comment_detail_star) != null
                && ((TextView) detail.findViewById(R.id.comment_detail_star)).getText().length() > 0));
        detail.findViewById(R.id.comment_item_report).performClick();
        // Robolectric records the started activity without launching it, so the intent is captured
        // here and the screen is built from it below.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentReportActivity.class.getName(), intent.getComponent().getClassName());

        CommentReportActivity report = Robolectric.buildActivity(CommentReportActivity.class, intent).setup().get();
        RecyclerView reasons = report.findViewById(R.id.recycler_reason);
        TextView name = report.findViewById(R.id.tv_user_name);
        // The reasons list and the reported user's name both load asynchronously; the test expects
        // exactly three reasons.
        assertTrue(waitFor(() -> reasons.getAdapter().getItemCount() == 3 && name.getText().length() > 0));
        ReportShareAdapter adapter = (ReportShareAdapter) reasons.getAdapter();
        // Calling the item click listener directly selects index 1, the same as tapping the second
        // row.
        adapter.getOnItemClickListener().onItemClick(adapter, reasons, 1);
        ((EditText) report.findViewById(R.id.report_et)).setText("评论里有不雅词语");
        ((BamenActionBar) report.findViewById(R.id.actionBar)).getRightTitle().performClick();

        assertTrue(waitFor(report::isFinishing));
        // If the store holds several reports for 7002, the loop keeps the last one found.
        JsonObject stored = null;
        for (JsonElement e : server.store.list("reports")) {
            if (e.getAsJsonObject().has("commentId") && "7002".equals(e.getAsJsonObject().get("commentId").getAsString())) stored = e.getAsJsonObject();
        }
        assertEquals(adapter.getData().get(1).getContent(), stored.get("content").getAsString());
        assertEquals("评论里有不雅词语", stored.get("supplementalReason").getAsString());
    }
}
