/*
 * Drives the forum's post page, comment detail page and reply services against a local server
 * whose JSON lists ("bbsComments", "bbsReplies") the tests read and edit directly. Most tests sign
 * in as a user, open an activity through the support helpers, and tap views. They then use settle
 * or waitFor to let requests answer before checking either the server's store or the texts the
 * list shows. Rows that a test adds to the store are changed under the store's lock and removed
 * before the test ends. The last two tests call BamenForumService directly and read each
 * callback's value through an Answer.
 */
package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.open;
import static com.pellanix.forum.ForumTestSupport.settle;
import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static com.pellanix.forum.ForumTestSupport.texts;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport;
import com.pellanix.forum.ForumTestSupport.Answer;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditImageDao;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.pellanix.greendaolib.db.DaoSession;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * A reply written in the post screen's reply dialog is stored under the post and listed once beside the
 * post's earlier comment; the comment detail
 * screen shows the comment's post and its replies; a reply to a comment shows in the comment's
 * replies; an empty reply is refused; a comment edited is changed in place and reads as just written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplyAndCommentDetailTest {
    @Test
    public void replyFromThePostScreenIsStoredUnderThePostAndListedOnce() {
        StandInServer server = signIn(1004);
        // A comment already on post 4 before the screen opens, so the test can check that the new
        // reply is listed beside it rather than replacing or duplicating it.
        JsonObject earlier = com.google.gson.JsonParser.parseString("{id:'85',b_post_id:'4',bamen_user_id:'1002',comment_user_content:'先到的评论',"
                + "floor:'1',create_time:'2026-12-08 09:00:00',audit_state:'1'}").getAsJsonObject();
        // Every change the tests make to a store list takes the store's own lock, the same lock
        // taken again below when this row is removed.
        synchronized (server.store) {
            server.store.list("bbsComments").add(earlier);
        }
        ActivityController<TopicActivity> screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "4"));
        TopicActivity topic = screen.get();
        assertTrue(settle());
        // The reply tap first passes the speech check and then starts the real-name activity for a
        // result; the dialog only opens once that result comes back.
        topic.findViewById(R.id.topic_bottom_reply).performClick();
        assertTrue(settle());
        // The speech check passed and the real-name step opened; that step answers OK as for a verified user.
        Intent realName = shadowOf(topic).getNextStartedActivityForResult().intent;
        shadowOf(topic).receiveResult(realName, Activity.RESULT_OK, new Intent());
        assertTrue(settle());
        // The reply dialog is a fragment found by its tag "reply_post"; its view exists only after
        // the settle that follows the OK result.
        View dialog = topic.getSupportFragmentManager().findFragmentByTag("reply_post").getView();
        ((EditText) dialog.findViewById(R.id.et_dialog_reply)).setText("第二关也有捷径");
        dialog.findViewById(R.id.tv_dialog_reply_submit).performClick();

        // waitFor polls until a stored comment on post 4 holds the typed words, so the check does
        // not depend on when the send's request is answered.
        assertTrue(waitFor(() -> stored(server, "bbsComments", c -> "4".equals(str(c, "b_post_id"))
                && str(c, "comment_user_content") != null && str(c, "comment_user_content").contains("第二关也有捷径")) != null));
        settle();
        RecyclerView page = topic.findViewById(com.torvenix.forum.R.id.recyclerView);
        // Exactly one row for each text: the earlier comment survives the refresh after sending,
        // and the new reply is not added twice.
        assertEquals(1, rows(page, "先到的评论"));
        assertEquals(1, rows(page, "第二关也有捷径"));
        // Taking the seeded comment out again leaves post 4's comment list as it was before this
        // test.
        synchronized (server.store) {
            server.store.list("bbsComments").remove(earlier);
        }
        screen.pause().stop().destroy();
    }

    /** The comment rows of the post page that show the content. */
    private static long rows(RecyclerView page, String content) {
        // Without a window pass the list has no size, so it is laid out by hand first; only rows
        // bound inside that 4000-pixel height are counted.
        layOut(page);
        long n = 0;
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            // Only comment rows (ReplierLayout) count, so the post's own header or footer text
            // cannot add to n.
            if (row instanceof com.pellanix.forum.ui.section.ReplierLayout && texts(row).stream().anyMatch(t -> t.contains(content))) n++;
        }
        return n;
    }

    private static void layOut(RecyclerView page) {
        // The sizes are in pixels with EXACTLY specs, so the list binds as many rows as fit in
        // 1080 by 4000 regardless of the configured screen.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
    }

    /** How far (dp) below the row's top its view shows. */
    private static float down(View row, int id) {
        int[] top = new int[2], at = new int[2];
        // Both positions are window coordinates, so their difference is the view's offset inside
        // the row whatever the row's own position is.
        row.getLocationInWindow(top);
        row.findViewById(id).getLocationInWindow(at);
        // The pixel gap is divided by density to give dp; for example, 120 pixels below the row's
        // top at density 2 gives 60.
        return (at[1] - top[1]) / row.getResources().getDisplayMetrics().density;
    }

    /** True when the list's rows show both texts, the first above the second. */
    private static boolean above(RecyclerView page, String first, String second) {
        layOut(page);
        // a and b stay at -1 when a text is not found, and then the a < b test fails.
        int a = -1, b = -1, i = 0;
        // texts(page) yields the shown texts in order, so an index is a position down the list; a
        // text appearing more than once keeps its last index.
        for (String t : texts(page)) {
            if (t.contains(first)) a = i;
            if (t.contains(second)) b = i;
            i++;
        }
        return a >= 0 && a < b;
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void postPageListsCommentsOldestFirstInAscendingOrderAndNewestFirstInDescending() {
        StandInServer server = signIn(1001);
        ActivityController<TopicActivity> screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "1"));
        TopicActivity topic = screen.get();
        assertTrue(settle());
        RecyclerView page = topic.findViewById(com.torvenix.forum.R.id.recyclerView);
        assertTrue(above(page, "学到了，谢谢楼主", "第三个弯道确实难"));
        // a comment row reads as one: its author's name and floor in its first line, its words right below
        View row = PostMenuTest.commentRow(page, "学到了，谢谢楼主");
        // Limits in dp from the row's top: the nick must start within 40, the floor label within
        // 60 and the content within 100, so name and floor share the first line and the words sit
        // right below.
        assertTrue(down(row, R.id.tv_user_nick) < 40 && down(row, R.id.position) < 60 && down(row, com.torvenix.forum.R.id.content) < 100);
        // the footer's ask for more, made as the list was laid out, answered before the tap (the page keeps one
        // request at a time and drops the sort's while it waits)
        assertTrue(settle());
        // The reverse-order tap reloads the comments, and the settle below waits for that load
        // before the order is checked again.
        topic.findViewById(R.id.reverse_order).performClick();
        assertTrue(settle());
        assertTrue(above(page, "第三个弯道确实难", "学到了，谢谢楼主"));
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void commentDetailShowsTheCommentAndItsReplies() {
        StandInServer server = signIn(1001);
        ActivityController<CommentDetailActivity> screen = open(server, CommentDetailActivity.class, new Intent().putExtra("b_comment_id", "1"));
        View shown = screen.get().getWindow().getDecorView();
        // The texts are the post's title, the comment, the reply count heading, a reply author and
        // a reply, all in the decor view at once.
        assertTrue(waitFor(() -> texts(shown).containsAll(Arrays.asList("第十关一命通关攻略", "学到了，谢谢楼主", "全部回复(2)", "跑酷达人", "不客气"))));
        // the comment's head spans the list, its sort words readable
        RecyclerView replies = screen.get().findViewById(com.torvenix.forum.R.id.recyclerView);
        settle();
        // Child 0 is the comment's head row, which must span the full list width.
        assertEquals(replies.getWidth(), replies.getChildAt(0).getWidth());
        assertTrue(replies.getChildAt(0).findViewById(R.id.positive_order).getWidth() > 0 && replies.getChildAt(0).findViewById(R.id.reverse_order).getWidth() > 0);
        // the list takes the page down to its reply bar
        assertTrue(replies.getHeight() > shown.getHeight() * 3 / 4);
        // scrolled to its foot, the replies end after the last one (oldest first): the page settles with the list's end
        layOut(replies);
        // Laying the list out tall makes its footer ask for more replies, and the settle lets that
        // request answer before the order is checked.
        assertTrue(settle());
        assertTrue(above(replies, "不客气", "楼主好人"));
        // A reply to a reply is shown as "回复@" plus the answered author's name before its words;
        // the second text is the end-of-list footer.
        assertTrue(texts(replies).containsAll(Arrays.asList("回复@跑酷达人:楼主好人", "我也是有底线的")));
        // the reply bar's tap (after the speech check) opens the real-name gate
        screen.get().findViewById(R.id.view_reply_down).performClick();
        // The real-name activity is started for a result only after the speech check's request
        // answers, so the test polls for it instead of reading it right away.
        assertTrue(waitFor(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null));
        assertEquals(RealAuthenticationPostDialog.class.getName(), shadowOf(screen.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void savingOneReplyDraftKeepsAnotherDraftsPicture() {
        StandInServer server = signIn(1002);
        String picture = "周末<img data-type=\"bbcode-img\" src=\"http://127.0.0.1:18080/standin-image/a.png\" wh=\"w_640@h_360\" />";
        // post 4's draft, then post 5's draft saved twice: its second save replaces its own picture row
        for (String fid : new String[]{"4", "5", "5"}) {
            AddPostActivity write = open(server, AddPostActivity.class, new Intent().putExtra("fid", fid)).get();
            ((RichEditor) write.findViewById(R.id.add_post_content)).setHtml(picture);
            // Pressing back on a non-empty editor asks whether to keep the draft, and tv_confirm
            // accepts, which writes the draft and its image row.
            write.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            settle();
        }
        DaoSession db = BamenDBManager.getInstance().getDaoSession();
        // greenDAO's unique() fails when more than one row matches, so this also requires exactly
        // one draft for post 4.
        AuditReplyTable draft = db.getAuditReplyTableDao().queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq("4")).unique();
        // One image row must still point at post 4's draft after post 5's drafts are saved.
        assertEquals(1, db.getAuditImageDao().queryBuilder().where(AuditImageDao.Properties.AuditReplyId.eq(draft.getId())).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void editedCommentChangesInPlaceAndReadsAsJustWritten() {
        StandInServer server = signIn(1002);
        AddPostActivity write = open(server, AddPostActivity.class, new Intent().putExtra("fid", "4")).get();
        ((RichEditor) write.findViewById(R.id.add_post_content)).setHtml("周末去爬山");
        // The first send creates a new comment; the test then finds it by content to learn the id
        // the server gave it.
        write.findViewById(R.id.tv_discuss_send).performClick();
        assertTrue(waitFor(() -> stored(server, "bbsComments", c -> "周末去爬山".equals(str(c, "comment_user_content"))) != null));
        JsonObject mine = stored(server, "bbsComments", c -> "周末去爬山".equals(str(c, "comment_user_content")));
        Comment comment = new Comment();
        comment.id = str(mine, "id");
        comment.comment_user_content = "周末去爬山";
        // Passing a Comment with an id as the "comment" extra opens the editor in edit mode for
        // that comment instead of writing a new one.
        AddPostActivity edit = open(server, AddPostActivity.class, new Intent().putExtra("fid", "4").putExtra("comment", comment)).get();
        ((RichEditor) edit.findViewById(R.id.add_post_content)).setHtml("周末去钓鱼");
        edit.findViewById(R.id.tv_discuss_send).performClick();
        // The check reads the same JsonObject found before the edit, so it passes only if the
        // server changed that stored row in place.
        assertTrue(waitFor(() -> "周末去钓鱼".equals(str(mine, "comment_user_content"))));
        // No stored comment still has the old words, so the edit did not leave a second copy of
        // the comment.
        assertEquals(null, stored(server, "bbsComments", c -> "周末去爬山".equals(str(c, "comment_user_content"))));

        ActivityController<CommentDetailActivity> screen = open(server, CommentDetailActivity.class, new Intent().putExtra("b_comment_id", comment.id));
        View shown = screen.get().getWindow().getDecorView();
        // "刚刚" is the time label for a comment written just now, which the edited comment must
        // show.
        assertTrue(waitFor(() -> texts(shown).containsAll(Arrays.asList("周末去钓鱼", "刚刚"))));
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void replyFromAReplysRowAnswersItsAuthor() {
        StandInServer server = signIn(1004);
        ActivityController<CommentDetailActivity> screen = open(server, CommentDetailActivity.class, new Intent().putExtra("b_comment_id", "1"));
        CommentDetailActivity page = screen.get();
        assertTrue(settle());
        RecyclerView replies = page.findViewById(com.torvenix.forum.R.id.recyclerView);
        View row = null;
        // The row searched for is a reply row (CommentReplierLayout) holding "不客气", not the
        // comment's head row above it.
        for (int i = 0; i < replies.getChildCount(); i++) {
            if (replies.getChildAt(i) instanceof com.pellanix.forum.ui.section.CommentReplierLayout && texts(replies.getChildAt(i)).contains("不客气")) row = replies.getChildAt(i);
        }
        // the reply row spans the list, its text reads as body text and its 回复 can be tapped
        assertEquals(replies.getWidth(), row.getWidth());
        View words = ((android.view.ViewGroup) row.findViewById(R.id.reply_comments_content)).getChildAt(0);
        // Body text is 15sp: scaledDensity times 15 gives the expected pixel size, checked within
        // half a pixel.
        assertEquals(15 * row.getResources().getDisplayMetrics().scaledDensity, ((android.widget.TextView) words).getTextSize(), 0.5f);
        View reply = row.findViewById(R.id.tv_comment);
        assertTrue(reply.getWidth() > 0 && reply.getHeight() > 0);
        reply.performClick();
        Intent realName = shadowOf(page).getNextStartedActivityForResult().intent;
        // The real-name result carries back the request's extras, which the page needs to know
        // which reply is being answered.
        shadowOf(page).receiveResult(realName, Activity.RESULT_OK, new Intent().putExtras(realName.getExtras()));
        assertTrue(settle());
        // Answering a reply's author opens the dialog tagged "reply_comment_comment", unlike
        // "reply_post" used on the post screen.
        View dialog = page.getSupportFragmentManager().findFragmentByTag("reply_comment_comment").getView();
        ((EditText) dialog.findViewById(R.id.et_dialog_reply)).setText("一起加油");
        android.widget.TextView send = dialog.findViewById(R.id.tv_dialog_reply_submit);
        assertEquals("发送", send.getText().toString());
        send.performClick();
        assertTrue(waitFor(() -> stored(server, "bbsReplies", r -> "一起加油".equals(str(r, "reply_comments_content"))) != null));
        JsonObject mine = stored(server, "bbsReplies", r -> "一起加油".equals(str(r, "reply_comments_content")));
        assertTrue(settle());
        layOut(replies);
        // A reply sent from a reply's row is listed as "回复@" plus that reply's author, followed by
        // the typed words.
        assertTrue(texts(replies).contains("回复@跑酷达人:一起加油"));
        // The sent reply is removed so that comment 1 keeps the replies the other tests expect.
        synchronized (server.store) {
            server.store.list("bbsReplies").remove(mine);
        }
        screen.pause().stop().destroy();
    }

    /** A comment of post 2 by 1003 with the given replies (by 1001, one minute apart); added to the store. */
    private static JsonObject commentWithReplies(StandInServer server, String id, int replies) {
        // The comment goes on post 2 at floor 9; its id is the caller's, so different tests can
        // add separate comments without clashing.
        JsonObject c = com.google.gson.JsonParser.parseString("{id:'" + id + "',b_post_id:'2',bamen_user_id:'1003',comment_user_content:'求个回复',"
                + "floor:'9',create_time:'2026-12-08 09:00:00',audit_state:'1'}").getAsJsonObject();
        synchronized (server.store) {
            server.store.list("bbsComments").add(c);
            // Reply ids are the comment id, then "0", then the index; for comment "86" that gives
            // "8601" up to "86012", each one distinct. The minute is 10+i, so reply 1 is at minute
            // 11 and reply 12 at minute 22, which puts them in ascending time order.
            for (int i = 1; i <= replies; i++) {
                server.store.list("bbsReplies").add(com.google.gson.JsonParser.parseString("{id:'" + id + "0" + i + "',b_comment_id:'" + id
                        + "',bamen_user_id:'1001',by_user_id:'1003',by_type:'1',reply_comments_content:'第" + i + "条回复',"
                        + "create_time:'2026-12-08 10:" + (10 + i) + ":00'}").getAsJsonObject());
            }
        }
        return c;
    }

    private static void remove(StandInServer server, JsonObject comment) {
        synchronized (server.store) {
            server.store.list("bbsComments").remove(comment);
            // The iterator's own remove deletes matches while the loop walks the list; every reply
            // whose b_comment_id matches the comment's id goes.
            for (java.util.Iterator<com.google.gson.JsonElement> r = server.store.list("bbsReplies").iterator(); r.hasNext(); ) {
                if (str(comment, "id").equals(str(r.next().getAsJsonObject(), "b_comment_id"))) r.remove();
            }
        }
    }

    /** Lays the list out tall and lets its footer's asks for more be answered, until the list ends. */
    private static void scrollToTheEnd(RecyclerView page) {
        // Each round lets the footer request one more page; with ten replies to a page, twelve
        // replies need two pages and then a request that returns nothing.
        for (int i = 0; i < 4; i++) {
            layOut(page);
            assertTrue(settle());
        }
        layOut(page);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void everyReplyIsReachedAfterAResort() {
        StandInServer server = signIn(1001);
        JsonObject comment = commentWithReplies(server, "86", 12);
        ActivityController<CommentDetailActivity> screen = open(server, CommentDetailActivity.class, new Intent().putExtra("b_comment_id", "86"));
        RecyclerView replies = screen.get().findViewById(com.torvenix.forum.R.id.recyclerView);
        assertTrue(settle());
        // Oldest first, reply 1 is above reply 12, which only shows after the second page has
        // loaded.
        scrollToTheEnd(replies);
        assertTrue(above(replies, "第1条回复", "第12条回复"));
        screen.get().findViewById(R.id.reverse_order).performClick();
        assertTrue(settle());
        // After the resort the list starts again from its first page, so the footer must load the
        // rest again.
        scrollToTheEnd(replies);
        // newest first, the oldest reached again past the first page of ten
        assertTrue(above(replies, "第12条回复", "第1条回复"));
        // The end-of-list footer shows, so no page of replies is left unloaded after the resort.
        assertTrue(texts(replies).contains("我也是有底线的"));
        remove(server, comment);
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void commentWithoutRepliesSaysSoBelowIt() {
        StandInServer server = signIn(1001);
        // Zero replies: the loop in commentWithReplies does not run, so only the comment row is
        // added.
        JsonObject comment = commentWithReplies(server, "87", 0);
        ActivityController<CommentDetailActivity> screen = open(server, CommentDetailActivity.class, new Intent().putExtra("b_comment_id", "87"));
        RecyclerView replies = screen.get().findViewById(com.torvenix.forum.R.id.recyclerView);
        assertTrue(settle());
        scrollToTheEnd(replies);
        assertTrue(texts(replies).contains("求个回复"));
        // The empty-replies text shows under the comment, inside the same list as the comment.
        assertTrue(texts(replies).contains("回复评论数目为空"));
        remove(server, comment);
        screen.pause().stop().destroy();
    }

    @Test
    public void replyShowsUnderTheComment() {
        signIn(1004);
        Context context = RuntimeEnvironment.getApplication();
        Answer<MsgInfo> sent = new Answer<>();
        // Sends a reply to comment 2 as user 1004, answering user 1003; state 1 in the callback
        // means it was accepted.
        BamenForumService.addReplyComment(null, "2", "同感，弯道太难了", "1", "1003", null, context, sent);
        assertEquals(1, sent.get().state);

        Answer<ReplyCommentInfo> replies = new Answer<>();
        // Asks for the first ten replies of comment 2, oldest first ("asc"), so the new reply
        // comes after the one already there.
        BamenForumService.getReplyCommentList("0", "2", "asc", 0, 10, context, replies);
        ReplyCommentInfo info = replies.get();
        assertEquals(2, info.size);
        assertEquals("同感，弯道太难了", info.data.get(1).reply_comments_content);
        // deleting_permissions is "1" on the new reply because the signed-in user wrote it.
        assertEquals("1", info.data.get(1).deleting_permissions);

        Answer<CommentInfo> detail = new Answer<>();
        BamenForumService.getCommentDetail("2", context, detail);
        // The comment's reply count rises to 2 with the new reply.
        assertEquals(2, detail.get().data.comment_num);
    }

    @Test
    public void emptyReplyIsRefused() {
        signIn(1004);
        Answer<MsgInfo> sent = new Answer<>();
        BamenForumService.addReplyComment(null, "2", "", "1", "1003", null, RuntimeEnvironment.getApplication(), sent);
        // assertNotNull checks that the callback was answered at all before its state is read.
        assertNotNull(sent.get());
        assertEquals(0, sent.value.state);
    }
}
