package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.open;
import static com.pellanix.forum.ForumTestSupport.settle;
import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static com.pellanix.forum.ForumTestSupport.texts;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellanix.forum.ui.section.ReplierLayout;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.gamevideo.mvp.view.activity.VideoReportingActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The post page's menus: a plain user gets complaint, share and page on another's post; on his own post
 * delete, edit, share and page, and editing and deleting it work, as does deleting his own comment; a board
 * moderator gets the entry of his permission key, and pinning works; only a board's auditor sees its 审核记录 on the board page; a board's auditor opens a waiting post from the audit list, and its 审核通过 publishes it, 审核驳回 rejects another.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMenuTest {

    /**
     * JUnit runs this after every test, failed ones included, so permissions loaded by one test
     * can never show extra menu entries in the next.
     */
    @After
    public void signOut() {
        // The forum permissions and the flags read from them are kept process-wide; a process starts without them.
        FindFragment.KEY_FORUM_PERMISSION = new HashMap<>();
        // The chained assignment sets all four flags to false.
        LoginActivity.IsForum = LoginActivity.IsGod = LoginActivity.IsDel = LoginActivity.IsAudit = false;
    }

    @Test
    public void plainUserGetsComplaintShareAndPageOnAnothersPostAndComplainsOfItAndOfAComment() {
        StandInServer server = signIn(1001);
        ActivityController<TopicActivity> screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "2"));
        View menu = screen.get().findViewById(R.id.iv_user_post);
        // The menu button shows only once the post has loaded, so clicking it earlier could open
        // nothing.
        assertTrue(waitFor(() -> menu.getVisibility() == View.VISIBLE));
        menu.performClick();
        // shownEntries keeps the popup's order, so this also checks the order of the entries.
        assertEquals(Arrays.asList("投诉", "分享", "跳页"), shownEntries());

        // 投诉 opens the report screen; without a reason it is refused, with one it is stored against the post.
        entry("投诉").performClick();
        VideoReportingActivity post = complaint(server);
        submit(post);
        // A send without a reason must only show this toast; the match-all predicate below then
        // requires that no report at all was stored.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertNull(stored(server, "gvReports", r -> true));
        ((RadioButton) reasonsOf(post).getChildAt(1)).performClick();
        submit(post);
        assertTrue(waitFor(post::isFinishing));
        // Reports are told apart by state: the post's report carries "2", and the comment's report
        // below carries "3".
        assertEquals("2", str(stored(server, "gvReports", r -> "2".equals(str(r, "state"))), "b_post_id"));

        // another user's comment on the post: its 投诉 is stored against the comment
        RecyclerView page = screen.get().findViewById(com.torvenix.forum.R.id.recyclerView);
        // commentRow measures and lays out the page on every call, so polling it also makes newly
        // loaded rows attach.
        assertTrue(waitFor(() -> commentRow(page, "手感不错，推荐") != null));
        commentRow(page, "手感不错，推荐").findViewById(R.id.iv_del_complaint_comment).performClick();
        entry("投诉").performClick();
        VideoReportingActivity comment = complaint(server);
        ((RadioButton) reasonsOf(comment).getChildAt(0)).performClick();
        submit(comment);
        assertTrue(waitFor(comment::isFinishing));
        JsonObject report = stored(server, "gvReports", r -> "3".equals(str(r, "state")));
        assertEquals("3", str(report, "b_comment_id"));
        // str gives null for a field the report lacks, so a comment report must carry no video_id.
        assertNull(str(report, "video_id"));
        settle();
        screen.pause().stop().destroy();
    }

    @Test
    public void ownPostIsEditedAndDeletedFromItsMenu() {
        StandInServer server = signIn(1001);
        // The post's author is the signed-in user, which is what makes the menu offer delete and
        // edit.
        JsonObject post = addPost(server, "81", "12", "1001", "我的三消记录");
        ActivityController<TopicActivity> screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "81"));
        TopicActivity topic = screen.get();
        View menu = topic.findViewById(R.id.iv_user_post);
        assertTrue(waitFor(() -> menu.getVisibility() == View.VISIBLE));
        menu.performClick();
        assertEquals(Arrays.asList("删除", "编辑", "分享", "跳页"), shownEntries());

        entry("编辑").performClick();
        // The real-name step hands its extras back, as for a verified user; the editor opens with the post.
        Intent realName = shadowOf(topic).getNextStartedActivityForResult().intent;
        shadowOf(topic).receiveResult(realName, Activity.RESULT_OK, new Intent().putExtras(realName.getExtras()));
        // getNextStartedActivityForResult removes each request it returns, so after the real-name
        // request was read this one is the editor's.
        Intent editing = shadowOf(topic).getNextStartedActivityForResult().intent;
        AddDiscussActivity edit = open(server, AddDiscussActivity.class, editing).get();
        // settle must report true before the title is read, since the editor fills it from the
        // loaded post.
        assertTrue(settle());
        EditText title = edit.findViewById(R.id.add_discuss_title);
        assertEquals("我的三消记录", title.getText().toString());
        title.setText("我的三消记录（更新）");
        edit.findViewById(R.id.add_discuss_submit).performClick();
        // post is the stored object itself, so the server's edit shows in it; the wait also
        // requires the editor to close.
        assertTrue(waitFor(() -> "我的三消记录（更新）".equals(str(post, "post_name")) && edit.isFinishing()));
        assertEquals("正文", str(post, "post_content"));
        // Handing the editor's result back must make the post page finish.
        shadowOf(topic).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(topic.isFinishing());
        screen.pause().stop().destroy();

        // The first page has finished, so a fresh page is opened on the edited post for the delete
        // step.
        screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "81"));
        TopicActivity again = screen.get();
        View menuAgain = again.findViewById(R.id.iv_user_post);
        assertTrue(waitFor(() -> menuAgain.getVisibility() == View.VISIBLE));
        menuAgain.performClick();
        entry("删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The delete is confirmed only when the post has left the store and the page is finishing.
        assertTrue(waitFor(() -> stored(server, "bbsPosts", p -> "81".equals(str(p, "id"))) == null && again.isFinishing()));
        settle();
        screen.pause().stop().destroy();
    }

    @Test
    public void ownCommentIsDeletedFromItsMenu() {
        StandInServer server = signIn(1001);
        // A comment by the signed-in user on post 2, which makes its menu offer only delete.
        JsonObject comment = JsonParser.parseString("{id:'81',b_post_id:'2',bamen_user_id:'1001',comment_user_content:'抽了，不亏',"
                + "floor:'2',create_time:'2026-12-10 10:00:00',audit_state:'1'}").getAsJsonObject();
        synchronized (server.store) {
            server.store.list("bbsComments").add(comment);
        }
        ActivityController<TopicActivity> screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "2"));
        RecyclerView page = screen.get().findViewById(com.torvenix.forum.R.id.recyclerView);
        assertTrue(waitFor(() -> commentRow(page, "抽了，不亏") != null));
        commentRow(page, "抽了，不亏").findViewById(R.id.iv_del_complaint_comment).performClick();
        assertEquals(Arrays.asList("删除"), shownEntries());
        entry("删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> stored(server, "bbsComments", c -> "81".equals(str(c, "id"))) == null));
        settle();
        screen.pause().stop().destroy();
    }

    @Test
    public void moderatorPinsAPostWithTheEntryOfHisKey() {
        StandInServer server = signIn(1002);
        // The moderator's permission key must be loaded before the page opens; the post on board
        // 11 belongs to another user.
        loadPermissions("4_1_11_6");
        JsonObject post = addPost(server, "82", "11", "1003", "跑酷新手求带");
        ActivityController<TopicActivity> screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "82"));
        View menu = screen.get().findViewById(R.id.iv_admin_post);
        assertTrue(waitFor(() -> menu.getVisibility() == View.VISIBLE));
        menu.performClick();
        assertEquals(Arrays.asList("设置置顶帖", "设置精华贴"), shownEntries());
        entry("设置置顶帖").performClick();
        // The pin shows as top_state "1" on the stored post.
        assertTrue(waitFor(() -> "1".equals(str(post, "top_state"))));
        settle();
        // The added post is removed again under the store's lock.
        synchronized (server.store) {
            server.store.list("bbsPosts").remove(post);
        }
        screen.pause().stop().destroy();
    }

    /** The report screen that the menu's 投诉 started, once its reasons show. */
    private static VideoReportingActivity complaint(StandInServer server) {
        // The report screen's intent is read from the application's shadow and must name the
        // report activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoReportingActivity.class.getName(), started.getComponent().getClassName());
        VideoReportingActivity screen = open(server, VideoReportingActivity.class, started).get();
        // The four reasons come from the server, so the screen is returned only once they show.
        assertTrue(waitFor(() -> reasonsOf(screen).getChildCount() == 4));
        return screen;
    }

    /** The screen's reasons, then its words and its 提交 below them. */
    private static RadioGroup reasonsOf(VideoReportingActivity screen) {
        // The form's children are found by position: index 1 holds the reasons and index 3 the
        // submit button, so a change to the layout breaks these helpers.
        return (RadioGroup) form(screen).getChildAt(1);
    }

    private static void submit(VideoReportingActivity screen) {
        Button submit = (Button) form(screen).getChildAt(3);
        // The label is checked so that a shifted layout fails here instead of clicking the wrong
        // view.
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
    }

    private static ViewGroup form(VideoReportingActivity screen) {
        // The form is the first child of the first child of the content view.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void auditorOpensAWaitingPostFromTheAuditListAndPassesItAndRejectsAnother() {
        StandInServer server = signIn(1004);
        loadPermissions("4_1_22_9");
        // from the board's audit list the auditor opens the waiting post; its admin button (the audit) shows
        ActivityController<AuditActivity> audit = open(server, AuditActivity.class, new Intent().putExtra("forumId", "22"));
        RecyclerView waiting = audit.get().findViewById(R.id.recycler_post);
        // The board's audit list must show its two waiting rows before the first one is clicked.
        assertTrue(waitFor(() -> waiting.getChildCount() == 2));
        waiting.getChildAt(0).performClick();
        // The post page is opened from the intent the audit list started, so it gets the list's
        // extras.
        ActivityController<TopicActivity> screen = open(server, TopicActivity.class, shadowOf(audit.get()).getNextStartedActivity());
        View admin = screen.get().findViewById(R.id.iv_admin_post);
        assertTrue(waitFor(() -> admin.getVisibility() == View.VISIBLE));
        // A post opened this way offers only the admin menu; the user menu stays hidden.
        assertEquals(View.GONE, screen.get().findViewById(R.id.iv_user_post).getVisibility());
        // 审核通过 publishes it
        admin.performClick();
        entry("审核通过").performClick();
        assertTrue(waitFor(() -> "1".equals(str(stored(server, "bbsPosts", p -> "5".equals(str(p, "id"))), "audit_state"))));
        settle();
        screen.pause().stop().destroy();
        audit.pause().stop().destroy();

        // 审核驳回 on another waiting post of the board rejects it
        JsonObject other = addPost(server, "83", "22", "1003", "等待驳回的帖子");
        // Setting audit_state "2" makes the new post wait for audit, replacing the "1" that
        // addPost gives it.
        other.addProperty("audit_state", "2");
        screen = open(server, TopicActivity.class, new Intent().putExtra("topicId", "83"));
        View adminOther = screen.get().findViewById(R.id.iv_admin_post);
        assertTrue(waitFor(() -> adminOther.getVisibility() == View.VISIBLE));
        adminOther.performClick();
        entry("审核驳回").performClick();
        assertTrue(waitFor(() -> "3".equals(str(other, "audit_state"))));
        settle();
        synchronized (server.store) {
            server.store.list("bbsPosts").remove(other);
        }
        screen.pause().stop().destroy();
    }

    @Test
    public void onlyTheBoardsAuditorSeesItsAuditEntry() {
        StandInServer server = signIn(1002);
        loadPermissions("4_1_11_6");
        // A moderator of board 11 opens board 22, for which he holds no audit key.
        BoradDetailActivity plain = open(server, BoradDetailActivity.class, new Intent().putExtra("forumId", "22")).get();
        // The test waits for the board's title first, so the hidden entry is checked only after
        // the page has loaded.
        assertTrue(waitFor(() -> "资源分享".contentEquals(plain.mTvTile.getText())));
        assertFalse(plain.findViewById(R.id.id_activity_audit_msg_record).isShown());

        // The returned server is not used; the auditor's page is opened against the first server.
        signIn(1004);
        loadPermissions("4_1_22_9");
        BoradDetailActivity auditor = open(server, BoradDetailActivity.class, new Intent().putExtra("forumId", "22")).get();
        TextView entry = auditor.findViewById(R.id.id_activity_audit_msg_record);
        // isShown is true only when the view and all its ancestors are visible, so the entry must
        // really be on screen.
        assertTrue(waitFor(entry::isShown));
        assertEquals("审核记录", entry.getText().toString());
        settle();
    }

    /** The user opens the community page, which loads his forum permissions. */
    private static void loadPermissions(String key) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its permission request starts here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FindFragment.newInstance()).commitNow();
        // The map is assigned a new empty map after each test, so the wait ends only when this key
        // has been loaded.
        assertTrue(waitFor(() -> FindFragment.KEY_FORUM_PERMISSION != null && FindFragment.KEY_FORUM_PERMISSION.containsKey(key)));
    }

    private static JsonObject addPost(StandInServer server, String id, String forumId, String userId, String name) {
        // Every added post starts published, with an empty class and the same body and times;
        // callers change fields afterwards on the returned object.
        JsonObject post = JsonParser.parseString("{b_forum_id:'" + forumId + "',class_id:'',post_content:'正文',post_content_introduction:'正文',"
                + "create_time:'2026-12-10 09:00:00',reply_time:'2026-12-10 09:00:00',browse_num:0,audit_state:'1'}").getAsJsonObject();
        post.addProperty("id", id);
        post.addProperty("bamen_user_id", userId);
        post.addProperty("post_name", name);
        synchronized (server.store) {
            server.store.list("bbsPosts").add(post);
        }
        return post;
    }

    private static ViewGroup menu() {
        // Each call reads the latest popup window again, so after a new menu opens the helpers see
        // its entries.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The words of the menu's entries that show. */
    private static List<String> shownEntries() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu().getChildCount(); i++) {
            // Only entries whose own visibility is VISIBLE are listed; hidden entries stay in the
            // popup but are left out.
            if (menu().getChildAt(i).getVisibility() == View.VISIBLE) out.add(((TextView) menu().getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static View entry(String word) {
        for (int i = 0; i < menu().getChildCount(); i++) {
            // Unlike shownEntries, this matches hidden entries too, so it finds an entry by its
            // text alone.
            if (word.contentEquals(((TextView) menu().getChildAt(i)).getText())) return menu().getChildAt(i);
        }
        // The error lists the entries that show, to make a missing entry easy to see.
        throw new AssertionError("no entry " + word + " in " + shownEntries());
    }

    static ReplierLayout commentRow(RecyclerView page, String content) {
        // A fixed 1080 by 4000 exact measure and layout attaches as many rows as fit before they
        // are searched.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            // A row matches when any of its texts contains the given words, so part of a comment
            // is enough.
            if (row instanceof ReplierLayout && texts(row).stream().anyMatch(t -> t.contains(content))) return (ReplierLayout) row;
        }
        // Null means no matching row is attached yet, which lets callers poll this method with
        // waitFor.
        return null;
    }
}
