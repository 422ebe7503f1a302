package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.comment.CommentReplyListInfo;
import com.torvenix.pellanix.mvp.ui.adapter.CommentReplyAdapter;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comment detail: a like of the comment counts once on the server, and a reply joins the comment's reply list on its floor. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    @Test
    public void likeAndReplyReachTheComment() {
        StandInServer server = login("xiaoming01", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("appId", "1001").putExtra("commentId", 7001).putExtra("position", 0);
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // The screen loads asynchronously, so the wait needs the view to exist and then the
        // starting count of 1; the later check for 2 depends on this starting value.
        assertTrue(waitFor(() -> detail.findViewById(R.id.comment_detail_star) != null
                && "1".equals(((TextView) detail.findViewById(R.id.comment_detail_star)).getText().toString())));

        detail.findViewById(R.id.comment_detail_star_img_iv).performClick();
        JsonObject comment = server.store.find("comments", "id", "7001");
        // The like counts once: the store's praisers for 7001 gain 10001, and the screen's count
        // goes from 1 to 2.
        assertTrue(waitFor(() -> comment.getAsJsonArray("praisers").toString().contains("10001")));
        assertTrue(waitFor(() -> "2".equals(((TextView) detail.findViewById(R.id.comment_detail_star)).getText().toString())));

        String text = "我也在玩，一起组队吧";
        ((EditText) detail.findViewById(R.id.comment_detail_content)).setText(text);
        detail.findViewById(R.id.comment_detail_commit).performClick();
        assertTrue(waitFor(() -> reply(server, text) != null));
        assertEquals("7001", reply(server, text).get("commentId").getAsString());
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        CommentReplyAdapter adapter = (CommentReplyAdapter) list.getAdapter();
        int[] at = {-1};
        // The reply's index is looked up in the adapter data rather than assumed, since existing
        // replies may come before it; if the text appears twice, the last match wins.
        assertTrue(waitFor(() -> {
            for (CommentReplyListInfo info : adapter.getData()) if (text.equals(info.getContent())) at[0] = adapter.getData().indexOf(info);
            return at[0] >= 0;
        }));
        // Header views shift adapter positions, so the data index plus getHeaderLayoutCount gives
        // the adapter position. The row is created and bound by hand, so no layout pass is needed.
        // For example, index 2 with one header binds position 3, and the floor reads 3 followed by
        // the floor string.
        int position = at[0] + adapter.getHeaderLayoutCount();
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        TextView floor = row.itemView.findViewById(R.id.comment_detail_item_level);
        assertEquals((at[0] + 1) + detail.getString(R.string.floor), floor.getText().toString());
    }

    /**
     * Returns the first stored reply whose content equals the text, or null, so that waitFor can
     * poll until the server has it.
     */
    private static JsonObject reply(StandInServer server, String text) {
        for (JsonElement e : server.store.list("commentReplies")) {
            if (text.equals(e.getAsJsonObject().get("content").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
