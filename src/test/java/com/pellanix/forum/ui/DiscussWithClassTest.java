/*
 * Walks a new discussion through the class picker and checks that the stored post carries the
 * picked class. The test opens the writing screen for board 11 and captures the start-for-result
 * intent it sends to the class screen. It builds that screen, binds its second row by hand and
 * clicks it, then hands the result back to the writing screen. Finally it submits the post and
 * polls the store for it.
 */
package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.richeditor.RichEditor;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Writing a discussion in a board: its class is picked on the class screen, shown on the writing
 * screen, and the sent post is stored in that class.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussWithClassTest {

    @Test
    public void postIsStoredInThePickedClass() {
        StandInServer server = signIn(1001);
        Intent open = new Intent().putExtra("forumId", "11").putExtra("forumName", "天天跑酷");
        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class, open).setup().get();
        View classRow = activity.findViewById(R.id.linear_select_post);
        // The class row is not visible when the screen opens, so the test waits until it is before
        // clicking it.
        assertTrue(waitFor(() -> classRow.getVisibility() == View.VISIBLE));

        classRow.performClick();
        // The same intent is kept and passed to receiveResult, which matches the returned result
        // to this request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChoosePostClassifyActivity chooser = Robolectric.buildActivity(ChoosePostClassifyActivity.class, pick).setup().visible().get();
        RecyclerView list = chooser.findViewById(R.id.recycler_view);
        // The row is created and bound by hand at position 1, so the test does not depend on which
        // rows a layout pass has attached.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        TextView second = (TextView) row.itemView;
        assertEquals("攻略", second.getText().toString());
        second.performClick();
        // Clicking a class must set RESULT_OK on the chooser before its result intent is handed
        // back.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("攻略", ((TextView) activity.findViewById(R.id.tv_post_type)).getText().toString());

        ((EditText) activity.findViewById(R.id.add_discuss_title)).setText("分类里的新帖");
        ((RichEditor) activity.findViewById(R.id.add_discuss_content)).setHtml("第十关要先收集磁铁");
        activity.findViewById(R.id.add_discuss_submit).performClick();
        assertTrue(waitFor(() -> stored(server, "bbsPosts", p -> "分类里的新帖".equals(str(p, "post_name"))) != null));
        // The stored class_id must be the id the picked class carried back, here 111.
        assertEquals("111", str(stored(server, "bbsPosts", p -> "分类里的新帖".equals(str(p, "post_name"))), "class_id"));
    }
}
