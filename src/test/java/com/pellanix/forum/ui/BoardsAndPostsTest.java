package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;

/** A board opens with its name from the server and its topics on screen, in reply order and, through its sort, in post order, and after a refresh still once each; its 发帖 opens the editor of the board; a post opens with its title and counts one more view, and one the user collected with its 收藏 selected; its sort row reads 全部 只看楼主 正序 倒序 and lists the replies it names, once also when the list end was off screen; one opened at a comment jumps to the page the user chooses; one left before the server answered fills no header later; with rewards on, a post opened from its board row spans the page (its text, 打赏, 2人打赏 and the sort row on screen) and its 打赏 opens the post's reward. */
@RunWith(RobolectricTestRunner.class)
public class BoardsAndPostsTest {

    @Test
    public void boardShowsItsName() {
        signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoradDetailActivity.class);
        intent.putExtra("forumId", "11");
        BoradDetailActivity activity = Robolectric.buildActivity(BoradDetailActivity.class, intent).setup().get();

        assertTrue(waitFor(() -> "天天跑酷".contentEquals(activity.mTvTile.getText())));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void boardListShowsItsTopic() {
        com.xytx.server.StandInServer server = signIn(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoradDetailActivity.class).putExtra("forumId", "21");
        BoradDetailActivity activity = com.pellanix.forum.ForumTestSupport.open(server, BoradDetailActivity.class, intent).get();
        // The list's header row, then the topic's row below it on screen.
        assertTrue(waitFor(() -> activity.findViewById(com.torvenix.forum.R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(com.torvenix.forum.R.id.recyclerView)).getChildCount() > 1));
        // the board's head and its posts come in two answers: both are taken before the rows are read
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        RecyclerView topics = activity.findViewById(com.torvenix.forum.R.id.recyclerView);
        assertEquals("魔改研究所", ((TextView) topics.getChildAt(1).findViewById(R.id.tv_user_nick)).getText().toString());
        assertTrue(com.torvenix.pellanix.AppTestSupport.onFirstScreen(topics.getChildAt(1).findViewById(R.id.tv_post_name)));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void boardCountsThePostsItLists() {
        com.xytx.server.StandInServer server = signIn(1002);
        // 资源分享 holds a post awaiting audit and a refused one; a published post is moved in beside them.
        com.pellanix.forum.ForumTestSupport.stored(server, "bbsPosts", p -> "4".equals(p.get("id").getAsString())).addProperty("b_forum_id", "22");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoradDetailActivity.class).putExtra("forumId", "22");
        BoradDetailActivity activity = com.pellanix.forum.ForumTestSupport.open(server, BoradDetailActivity.class, intent).get();
        assertTrue(waitFor(() -> activity.findViewById(com.torvenix.forum.R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(com.torvenix.forum.R.id.recyclerView)).getChildCount() > 1));
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        RecyclerView topics = activity.findViewById(com.torvenix.forum.R.id.recyclerView);
        int listed = 0;
        for (int i = 0; i < topics.getChildCount(); i++) if (topics.getChildAt(i).findViewById(R.id.tv_post_name) != null) listed++;
        assertEquals(1, listed);
        assertEquals("帖子数：1", activity.borad_topic_num.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void boardSortOrdersByReplyTimeThenByPostTime() {
        com.xytx.server.StandInServer server = signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoradDetailActivity.class).putExtra("forumId", "12");
        BoradDetailActivity activity = com.pellanix.forum.ForumTestSupport.open(server, BoradDetailActivity.class, intent).get();
        // 消除大作战's 消除连击的小窍门 was posted before 三消高分心得 and replied to after it
        assertTrue(waitFor(() -> titles(activity).equals(Arrays.asList("消除连击的小窍门", "三消高分心得"))));
        TextView order = activity.findViewById(com.torvenix.forum.R.id.reverse_order);
        assertEquals("回复时间排序", order.getText().toString());
        // the sort and display-mode head spans the list, 大图浏览 at its right end
        assertEquals(activity.findViewById(com.torvenix.forum.R.id.recyclerView).getWidth(), activity.findViewById(com.torvenix.forum.R.id.tv_display_mode).getRight());
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        activity.findViewById(com.torvenix.forum.R.id.split_linear).performClick();
        TextView other = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reply);
        assertEquals("发帖时间排序", other.getText().toString());
        other.performClick();
        assertTrue(waitFor(() -> titles(activity).equals(Arrays.asList("三消高分心得", "消除连击的小窍门"))));
        assertEquals("发帖时间排序", order.getText().toString());
        com.pellanix.forum.ForumTestSupport.settle();
    }

    @Test
    public void boardsPostStripOpensTheEditor() {
        com.xytx.server.StandInServer server = signIn(1002);
        com.google.gson.JsonObject account = server.store.find("accounts", "userId", "1002");
        account.addProperty("realName", "王小明");
        BoradDetailActivity activity = com.pellanix.forum.ForumTestSupport.open(server, BoradDetailActivity.class,
                new Intent().putExtra("forumId", "22")).get();
        assertTrue(waitFor(() -> "资源分享".contentEquals(activity.mTvTile.getText())));
        assertEquals(Arrays.asList("发帖"), com.pellanix.forum.ForumTestSupport.texts(activity.mFLayoutAddPost));
        activity.mFLayoutAddPost.performClick();
        // the real-name gate passes the verified user on to the editor of this board
        ShadowActivity.IntentForResult[] gate = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> (gate[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
        RealAuthenticationPostDialog dialog = Robolectric.buildActivity(RealAuthenticationPostDialog.class, gate[0].intent).setup().get();
        assertTrue(waitFor(dialog::isFinishing));
        shadowOf(activity).receiveResult(gate[0].intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddDiscussActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("22", editor.getStringExtra("forumId"));
        com.pellanix.forum.ForumTestSupport.settle();
        account.remove("realName");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void communityHeadSortShowsEachPostOnceInPostOrder() {
        com.xytx.server.StandInServer server = signIn(1001);
        // beside 21's 今天天气真好 an older post replied to later
        com.google.gson.JsonObject old = com.google.gson.JsonParser.parseString("{id:'84',b_forum_id:'21',bamen_user_id:'1002',post_name:'老帖新回',"
                + "post_content:'正文',post_content_introduction:'正文',create_time:'2026-12-01 09:00:00',reply_time:'2026-12-30 09:00:00',browse_num:0,audit_state:'1'}").getAsJsonObject();
        synchronized (server.store) {
            server.store.list("bbsPosts").add(old);
        }
        androidx.fragment.app.FragmentActivity head = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        head.getSupportFragmentManager().beginTransaction().add(android.R.id.content, com.pellanix.forum.ui.fragment.WateringFragment.getInstance("21")).commitNow();
        assertTrue(waitFor(() -> titles(head).equals(Arrays.asList("老帖新回", "今天天气真好"))));
        // the footer's ask for a third page answered before the tap (its empty answer, read as the sort's page, would
        // clear the sorted rows: WateringFragment keeps one page index for both)
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        head.findViewById(com.torvenix.forum.R.id.split_linear).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reply).performClick();
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        assertEquals(Arrays.asList("今天天气真好", "老帖新回"), titles(head));
        assertEquals(head.findViewById(com.torvenix.forum.R.id.recyclerView).getWidth(), head.findViewById(com.torvenix.forum.R.id.split_linear).getWidth());
        synchronized (server.store) {
            server.store.list("bbsPosts").remove(old);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void communityHeadShowsEachPostOnceAfterARefresh() {
        signIn(1001);
        androidx.fragment.app.FragmentActivity head = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        head.getSupportFragmentManager().beginTransaction().add(android.R.id.content, com.pellanix.forum.ui.fragment.WateringFragment.getInstance("21")).commitNow();
        // the footer has asked for the page after the first when the refresh comes (as MainActivity posts it on a post's result 1002)
        assertTrue(waitFor(() -> !titles(head).isEmpty()) && com.pellanix.forum.ForumTestSupport.settle());
        List<String> first = titles(head);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.pellanix.forum.http.bean.forum.MsgInfo());
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        assertEquals(first, titles(head));
    }

    /** The titles of the board's post rows, top down. */
    private static List<String> titles(android.app.Activity activity) {
        RecyclerView topics = activity.findViewById(com.torvenix.forum.R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; topics != null && i < topics.getChildCount(); i++) {
            TextView name = topics.getChildAt(i).findViewById(R.id.tv_post_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    @Test
    public void postShowsItsTitleAndCountsTheView() {
        com.xytx.server.StandInServer server = signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class);
        intent.putExtra("topicId", "2");
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();

        assertTrue(waitFor(() -> {
            TextView title = activity.findViewById(R.id.tv_topic_title);
            return title != null && "新角色值得抽吗".contentEquals(title.getText());
        }));
        assertEquals("46", com.pellanix.forum.ForumTestSupport.str(
                com.pellanix.forum.ForumTestSupport.stored(server, "bbsPosts", p -> "2".equals(p.get("id").getAsString())), "browse_num"));
    }

    @Test
    public void postTheUserCollectedShowsItsCollectSelected() {
        com.xytx.server.StandInServer server = signIn(1001);
        // 1001 has collected post 1
        TopicActivity topic = com.pellanix.forum.ForumTestSupport.open(server, TopicActivity.class, new Intent().putExtra("topicId", "1")).get();
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        android.view.ViewGroup collect = topic.findViewById(R.id.topic_collect);
        assertEquals(1, ((android.widget.ImageView) collect.getChildAt(0)).getDrawable().getLevel());
        assertTrue(collect.getChildAt(1).isSelected());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void postSortRowShowsItsWordsAndListsTheChosenReplies() {
        com.xytx.server.StandInServer server = signIn(1001);
        TopicActivity topic = com.pellanix.forum.ForumTestSupport.open(server, TopicActivity.class, new Intent().putExtra("topicId", "1")).get();
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        RecyclerView page = topic.findViewById(com.torvenix.forum.R.id.recyclerView);
        android.view.View sort = (android.view.View) topic.findViewById(R.id.ll_show_landload).getParent();
        assertEquals(Arrays.asList("全部", "只看楼主", "正序", "倒序"), com.pellanix.forum.ForumTestSupport.texts(sort));
        for (int id : new int[]{R.id.tv_show_all_reply_post, R.id.show_landload_tv, R.id.positive_order, R.id.reverse_order}) {
            assertTrue(sort.findViewById(id).getWidth() > 0);
        }
        assertEquals(2, replies(page).size());
        // the author 1002 has no reply on post 1: the others' replies go
        sort.findViewById(R.id.ll_show_landload).performClick();
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        assertEquals(new ArrayList<String>(), replies(page));
        assertEquals(android.view.View.VISIBLE, sort.findViewById(R.id.iv_show_landload_indicator).getVisibility());
        assertEquals(android.view.View.GONE, sort.findViewById(R.id.iv_show_all_reply_post_indicator).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void withRewardsOnAPostOpenedFromItsRowSpansThePageAndItsRewardOpens() {
        com.xytx.server.StandInServer server = signIn(1001);
        // the start stores the stand-in's reward switch, which is on
        Robolectric.buildActivity(com.torvenix.pellanix.mvp.ui.activity.MainActivity.class).setup();
        assertTrue(waitFor(() -> com.pellanix.basecommonlib.utils.DataPreferencesUtil.getBoolean("reward_switch")));
        BoradDetailActivity board = com.pellanix.forum.ForumTestSupport.open(server, BoradDetailActivity.class, new Intent().putExtra("forumId", "11")).get();
        assertTrue(waitFor(() -> board.findViewById(com.torvenix.forum.R.id.recyclerView) != null
                && ((RecyclerView) board.findViewById(com.torvenix.forum.R.id.recyclerView)).getChildCount() > 1) && com.pellanix.forum.ForumTestSupport.settle());
        RecyclerView topics = board.findViewById(com.torvenix.forum.R.id.recyclerView);
        for (int i = 0; i < topics.getChildCount(); i++) {
            android.view.View row = topics.getChildAt(i).findViewById(R.id.item_layout);
            if (row != null && com.pellanix.forum.ForumTestSupport.texts(row).contains("第十关一命通关攻略")) row.performClick();
        }
        TopicActivity topic = com.pellanix.forum.ForumTestSupport.open(server, TopicActivity.class, shadowOf(board).getNextStartedActivityForResult().intent).get();
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        // the post's text reads across the page; 打赏, 2人打赏 (set by the page's poll once the rewards came) and the sort
        // row have a size and lie within the window
        assertTrue(waitFor(() -> topic.findViewById(R.id.tv_reward_num) != null
                && "2人打赏".contentEquals(((TextView) topic.findViewById(R.id.tv_reward_num)).getText())));
        assertEquals(topic.findViewById(com.torvenix.forum.R.id.recyclerView).getWidth(), topic.findViewById(R.id.tv_post_content).getWidth());
        int[] at = new int[2];
        for (int id : new int[]{R.id.iv_bm_reward, R.id.tv_reward_num, R.id.tv_show_all_reply_post, R.id.show_landload_tv, R.id.positive_order, R.id.reverse_order}) {
            android.view.View v = topic.findViewById(id);
            v.getLocationInWindow(at);
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[0] + v.getWidth() <= topic.getWindow().getDecorView().getWidth());
        }
        // 打赏 passes the real-name gate of the reward to the reward of this post
        com.google.gson.JsonObject account = server.store.find("accounts", "userId", "1001");
        account.addProperty("realName", "李星河");
        topic.findViewById(R.id.iv_bm_reward).performClick();
        ShadowActivity.IntentForResult gate = shadowOf(topic).getNextStartedActivityForResult();
        com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog dialog = Robolectric.buildActivity(com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog.class, gate.intent).setup().get();
        assertTrue(waitFor(dialog::isFinishing));
        shadowOf(topic).receiveResult(gate.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Intent reward = shadowOf(topic).getNextStartedActivityForResult().intent;
        account.remove("realName");
        assertEquals(RewardDialogActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("1", reward.getStringExtra("b_foreign_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text lays out at its size
    public void withTheListEndOffScreenOnlyAuthorListsTheAuthorsReplyOnce() {
        com.xytx.server.StandInServer server = signIn(1001);
        // a post of 1002 too long for the screen (the footer not yet shown), replied to by 1001, 1003 and its author
        List<com.google.gson.JsonObject> added = new ArrayList<>(Arrays.asList(com.google.gson.JsonParser.parseString("{id:'86',b_forum_id:'11',bamen_user_id:'1002',"
                + "post_name:'长帖',post_content:'" + String.join("", java.util.Collections.nCopies(150, "很长的正文。")) + "',create_time:'2026-12-01 09:00:00',browse_num:0,audit_state:'1'}").getAsJsonObject()));
        String[] by = {"1001", "1003", "1002"};
        for (int i = 0; i < 3; i++) {
            added.add(com.google.gson.JsonParser.parseString("{id:'" + (86 + i) + "',b_post_id:'86',bamen_user_id:'" + by[i] + "',comment_user_content:'回帖"
                    + by[i] + "',floor:'" + (i + 1) + "',create_time:'2026-12-0" + (i + 2) + " 09:00:00',audit_state:'1'}").getAsJsonObject());
        }
        synchronized (server.store) {
            for (com.google.gson.JsonObject o : added) server.store.list(o.has("post_name") ? "bbsPosts" : "bbsComments").add(o);
        }
        TopicActivity topic = com.pellanix.forum.ForumTestSupport.open(server, TopicActivity.class, new Intent().putExtra("topicId", "86")).get();
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        // the tap's scroll to the sort row shows the footer before the author's page comes
        com.pellanix.forum.ForumTestSupport.act(server, topic.findViewById(R.id.ll_show_landload)::performClick);
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        List<String> shown = replies(topic.findViewById(com.torvenix.forum.R.id.recyclerView));
        synchronized (server.store) {
            for (com.google.gson.JsonObject o : added) server.store.list(o.has("post_name") ? "bbsPosts" : "bbsComments").remove(o);
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).contains("回帖1002"));
    }

    @Test
    public void aPostLeftBeforeItsAnswersCameFillsNoHeaderLater() throws InterruptedException {
        com.xytx.server.StandInServer server = signIn(1001);
        // the user leaves post 1, which has 2 rewards, before the server answers: no header of it is shown
        org.robolectric.android.controller.ActivityController<TopicActivity> screen;
        synchronized (server.store) {
            screen = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("topicId", "1")).setup();
            screen.pause().stop().destroy();
        }
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        com.pellanix.forum.ui.adapter.TopicAdapter adapter = (com.pellanix.forum.ui.adapter.TopicAdapter)
                ((RecyclerView) screen.get().findViewById(com.torvenix.forum.R.id.recyclerView)).getAdapter();
        assertTrue(adapter.topicMaps.isEmpty());
        // the closed page waits for a header no more: one that comes later is left as it is
        com.pellanix.forum.ui.section.TopicPagerLayout header = new com.pellanix.forum.ui.section.TopicPagerLayout(RuntimeEnvironment.getApplication());
        adapter.topicMaps.put(new ArrayList<>(), header);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) header.findViewById(R.id.tv_reward_num)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aPostOpenedAtACommentJumpsToTheChosenPage() {
        com.xytx.server.StandInServer server = signIn(1001);
        // a post of 1002 with 15 replies, opened at its third
        List<com.google.gson.JsonObject> added = new ArrayList<>(Arrays.asList(com.google.gson.JsonParser.parseString("{id:'919',b_forum_id:'11',bamen_user_id:'1002',"
                + "post_name:'翻页帖',post_content:'正文',create_time:'2026-12-01 09:00:00',browse_num:0,audit_state:'1'}").getAsJsonObject()));
        for (int i = 1; i <= 15; i++) {
            added.add(com.google.gson.JsonParser.parseString("{id:'" + (919 + i) + "',b_post_id:'919',bamen_user_id:'1003',comment_user_content:'第" + i
                    + "楼',floor:'" + i + "',create_time:'2026-12-02 09:00:00',audit_state:'1'}").getAsJsonObject());
        }
        synchronized (server.store) {
            for (com.google.gson.JsonObject o : added) server.store.list(o.has("post_name") ? "bbsPosts" : "bbsComments").add(o);
        }
        try {
            TopicActivity topic = com.pellanix.forum.ForumTestSupport.open(server, TopicActivity.class,
                    new Intent().putExtra("topicId", "919").putExtra("b_comment_id", "922")).get();
            assertTrue(com.pellanix.forum.ForumTestSupport.settle());
            assertTrue(replies(topic.findViewById(com.torvenix.forum.R.id.recyclerView)).get(0).contains("第1楼"));
            // 跳页 to page 2 lists the replies 11 to 15
            topic.findViewById(R.id.iv_user_post).performClick();
            android.view.ViewGroup menu = (android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int i = 0; i < menu.getChildCount(); i++) {
                if ("跳页".contentEquals(((TextView) menu.getChildAt(i)).getText())) menu.getChildAt(i).performClick();
            }
            android.app.Dialog jump = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((android.widget.EditText) jump.findViewById(R.id.et_jump_number)).setText("2");
            jump.findViewById(R.id.tv_dialog_confirm).performClick();
            assertTrue(com.pellanix.forum.ForumTestSupport.settle());
            List<String> shown = replies(topic.findViewById(com.torvenix.forum.R.id.recyclerView));
            assertEquals(5, shown.size());
            assertTrue(shown.get(0).contains("第11楼"));
        } finally {
            synchronized (server.store) {
                for (com.google.gson.JsonObject o : added) server.store.list(o.has("post_name") ? "bbsPosts" : "bbsComments").remove(o);
            }
        }
    }

    /** The texts of the post page's reply rows, top down, the page laid out tall enough for all (its footer's ask for more answered). */
    private static List<String> replies(RecyclerView page) {
        page.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof com.pellanix.forum.ui.section.ReplierLayout) {
                out.add(String.join("", com.pellanix.forum.ForumTestSupport.texts(page.getChildAt(i).findViewById(com.torvenix.forum.R.id.content))));
            }
        }
        assertTrue(com.pellanix.forum.ForumTestSupport.settle());
        return out;
    }
}
