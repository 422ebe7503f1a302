/*
 * These tests cover the forum user's pages under Robolectric, against the server that
 * ForumTestSupport.signIn starts after signing in the given user id. Some call a page model
 * directly with params() and block on its first emission. Others build ForumUserActivity,
 * MyDraftActivity or DressUpActivity and poll their views with waitFor until the asynchronous
 * loads are bound. Several tests change data other tests rely on: store collections, the worn
 * titles of an account, the follow state. They put it back in finally blocks or by repeating the
 * action. Drafts are written straight into the local video database and then read back through the
 * pages.
 */
package com.torvenix.forum.user;

import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.pellanix.forum.ForumTestSupport;
import com.pellanix.forum.ui.DressUpActivity;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.mvp.FavoriteModel;
import com.torvenix.forum.user.mvp.model.ForumUserModel;
import com.torvenix.forum.user.mvp.model.ToBePublishedModel;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.mvp.PublishModel;
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishFragment;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.mvp.ReplyModel;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.user.ui.activity.MyDraftActivity;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.mvp.model.GVVideoReleaseModel;
import com.torvenix.gamevideo.mvp.view.adapter.DraftsContainRvAdapter;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The forum user's pages: the head (name, follow state), another user's page showing that user, published posts, drafts waiting for audit,
 * liked posts, replies and earnings, each read from the stand-in through the pages' models; the
 * drafts page, opened from the user's own page, lists the drafts the release screen saved, a frame read late kept off a row rebound to another draft; dressing up wears
 * the head frame picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumUserPagesTest {

    /**
     * Builds the request map the models expect from the app's request helper, then asks for the
     * first page. page_start is put after the helper runs, so it replaces any value the helper
     * set.
     */
    private Map<String, String> params() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("page_start", "0");
        return map;
    }

    @Test
    public void headShowsTheUserAndTheFollowState() {
        ForumTestSupport.signIn(1001);
        Map<String, String> map = params();
        map.put("by_user_id", "1002");
        // blockingFirst waits for the model's first emission, so the asserts run on the server's
        // answer instead of racing it.
        ForumDataObject<ForumUserData> head = new ForumUserModel().getUserHead(map).blockingFirst();
        assertEquals("1", head.getState());
        assertEquals("跑酷达人", head.getData().getUser_nick());
        // Any positive follow_state passes; 1001 is expected to follow 1002 in the seeded data.
        assertTrue(head.getData().getFollow_state() > 0);
    }

    @Test
    public void anotherUsersPageShowsThatUserAndTheirPosts() {
        ForumTestSupport.signIn(1003);
        // Signed in as 1003, the byUserId extra opens 1002's page. The label "已关注" is expected
        // because 1003 follows 1002, which the follow test near the end restores.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumUserActivity.class).putExtra("byUserId", "1002");
        ActivityController<ForumUserActivity> page = Robolectric.buildActivity(ForumUserActivity.class, intent).setup();
        com.google.android.material.appbar.CollapsingToolbarLayout head = page.get().findViewById(R.id.coll_toolbar_forum_user);
        // The toolbar title is set only after the head loads, so it is polled. String.valueOf
        // turns a null title into "null", so the comparison never throws.
        assertTrue(waitFor(() -> "跑酷达人".contentEquals(String.valueOf(head.getTitle()))));
        assertEquals("已关注", ((TextView) page.get().findViewById(R.id.btn_follow)).getText().toString());
        // 1002 praised a comment and no post, and liked video 6: 喜欢 counts the video alone
        assertTrue(waitFor(() -> ForumTestSupport.texts(page.get().getWindow().getDecorView()).contains("喜欢(1)")));
        RecyclerView posts = page.get().findViewById(R.id.rlv_fragment_publish_post);
        List<String> titles = new java.util.ArrayList<>();
        // titles is cleared on each poll so a retry does not pile up entries from earlier passes.
        // The lambda returns false until the adapter exists and holds at least one post.
        assertTrue(waitFor(() -> {
            titles.clear();
            if (posts.getAdapter() == null) return false;
            for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) posts.getAdapter()).getData()) titles.add(((PublishBean) o).getTitle());
            return !titles.isEmpty();
        }));
        assertTrue(titles.contains("第十关一命通关攻略"));
        // The list must leave out that other post, so it is not simply every post on the server.
        assertTrue(!titles.contains("新角色值得抽吗"));
        // a post row reads top down: title, then its counters and like
        assertTrue(waitFor(() -> posts.getChildCount() > 0 && posts.getChildAt(0).findViewById(R.id.tv_post_title) != null));
        // Compares the title's bottom with the top of the parent of the like checkbox, the strip
        // that holds the counters. The title must end strictly above it: a bottom of 120 against a
        // top of 130 passes, 130 against 130 fails. The reply check below allows equality.
        assertTrue(posts.getChildAt(0).findViewById(R.id.tv_post_title).getBottom() < ((android.view.View) posts.getChildAt(0).findViewById(R.id.cb_post_thumbs_num).getParent()).getTop());
        // so does a reply row of the 回复 tab: what was replied, then the counters and like
        ((androidx.viewpager.widget.ViewPager) page.get().findViewById(R.id.vp_forum_user)).setCurrentItem(2);
        // A one-slot array lets the lambda store the list it finds, since a local captured by a
        // lambda must be effectively final.
        RecyclerView[] replies = new RecyclerView[1];
        assertTrue(waitFor(() -> (replies[0] = page.get().findViewById(R.id.rlv_fragment_reply_post)) != null && replies[0].getChildCount() > 0
                && replies[0].getChildAt(0).findViewById(R.id.tv_forum_user_comment_title) != null));
        assertTrue(replies[0].getChildAt(0).findViewById(R.id.tv_forum_user_comment_title).getBottom() <= ((android.view.View) replies[0].getChildAt(0).findViewById(R.id.cb_forum_user_comment_thumbs_num).getParent()).getTop());
        // The activity is destroyed at the end so it does not outlive the test.
        page.destroy();
    }

    @Test
    public void aTapOnAPublishedRowOpensThePost() {
        ForumTestSupport.signIn(1003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumUserActivity.class).putExtra("byUserId", "1002");
        ActivityController<ForumUserActivity> page = Robolectric.buildActivity(ForumUserActivity.class, intent).setup();
        RecyclerView posts = page.get().findViewById(R.id.rlv_fragment_publish_post);
        assertTrue(waitFor(() -> posts.getChildCount() > 0 && posts.getChildAt(0).findViewById(R.id.tv_post_title) != null));
        android.view.View row = posts.getChildAt(0), title = row.findViewById(R.id.tv_post_title);
        // The data bound to row 0 is kept so the tap's resulting intent can be checked against its
        // target_id.
        PublishBean post = (PublishBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().get(0);
        // a finger's tap on the row's title
        float x = title.getLeft() + title.getWidth() / 2f, y = title.getTop() + title.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap. The row's own touch handling
        // decides what opens, unlike a direct performClick.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it below.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(com.pellanix.forum.ui.TopicActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(post.getTarget_id(), next.getStringExtra("topicId"));
        page.destroy();
    }

    @Test
    public void publishedToBePublishedLikedAndReplies() {
        ForumTestSupport.signIn(1001);
        List<PublishBean> published = new PublishModel().getPublishPostList(params()).blockingFirst().getData();
        // Each published title is checked, and none may be the rejected post.
        for (PublishBean p : published) assertTrue(!"被驳回的帖子".equals(p.getTitle()));

        List<ToBePulishedData> waiting = new ToBePublishedModel().getInterface(params()).blockingFirst().getData();
        boolean rejected = false;
        // Among the waiting drafts, those with audit_state "3" are compared on audit_explain, and
        // rejected takes the result of that comparison.
        for (ToBePulishedData d : waiting) if ("3".equals(d.getAudit_state())) rejected = "请勿发布外链".equals(d.getAudit_explain());
        assertTrue(rejected);

        List<FavoriteBean> liked = new FavoriteModel().getFavoritePostList(params()).blockingFirst().getData();
        // Only a floor of two liked posts is required, so further seeded likes do not break the
        // test.
        assertTrue(liked.size() >= 2);

        List<ReplyBean> replies = new ReplyModel().getReplyPostList(params()).blockingFirst().getData();
        // newest first: 1001's comment on the video 消消乐三星攻略, later than the one on the post 第十关一命通关攻略
        assertEquals("消消乐三星攻略", replies.get(0).getTitle());
    }

    @Test
    public void aReleasedVideoThatPassedIsListedUnderPublishedShortVideos() {
        // signIn returns the server object, so the test can reach its store directly.
        com.xytx.server.StandInServer server = ForumTestSupport.signIn(1004);
        Map<String, Object> release = new java.util.HashMap<>();
        release.put("token", "gv-token-1004");
        release.put("video_url", "http://127.0.0.1:18080/gamevideo/video/mogai-boss.mp4");
        release.put("title", "魔改传奇首领速通");
        release.put("app_id", "103");
        // Releases a video as 1004 with that user's token and an app id. State "1" confirms the
        // server accepted it.
        assertEquals("1", new GVVideoReleaseModel().videoRelease(release).blockingFirst().getState());
        server.store.find("gvVideos", "title", "魔改传奇首领速通").addProperty("state", "2"); // the audit passes it (the back end's part)

        // With no byUserId extra, the page opens for the signed-in user, 1004.
        ActivityController<ForumUserActivity> page = Robolectric.buildActivity(ForumUserActivity.class).setup();
        for (androidx.fragment.app.Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            // The rb_game_video radio in the publish fragment switches to the short-video list.
            // That list is the container's second child, which is why the poll reads
            // getChildAt(1).
            if (f instanceof ForumUserPublishFragment) f.getView().findViewById(R.id.rb_game_video).performClick();
        }
        android.view.ViewGroup lists = page.get().findViewById(R.id.fl_fragment_forum_user_publish_container);
        List<String> titles = new java.util.ArrayList<>();
        assertTrue(waitFor(() -> {
            titles.clear();
            RecyclerView videos = lists.getChildCount() > 1 ? lists.getChildAt(1).findViewById(R.id.rlv_fragment_publish_post) : null;
            if (videos == null || videos.getAdapter() == null) return false;
            for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) videos.getAdapter()).getData()) {
                // Only entries the list reports with state "1" are collected, so the released
                // video must come back that way after the store marked it "2".
                if ("1".equals(((PublishBean) o).getState())) titles.add(((PublishBean) o).getTitle());
            }
            return titles.contains("魔改传奇首领速通");
        }));
        // the tab counts what its lists hold: the post, the seeded video and this one; 回复 its post comment and its video comment
        List<String> texts = ForumTestSupport.texts(page.get().getWindow().getDecorView());
        // texts.toString() is the failure message, so a failing run prints every text on the page.
        assertTrue(texts.toString(), texts.contains("发布(3)") && texts.contains("回复(2)"));
        page.destroy();
    }

    @Test
    public void dressUpWearsThePickedHeadFrame() {
        com.xytx.server.StandInServer server = ForumTestSupport.signIn(1003);
        // ForumTestSupport.open starts the screen against this server. 1003's owned-frames list is
        // expected to hold exactly one entry.
        DressUpActivity screen = ForumTestSupport.open(server, DressUpActivity.class, new Intent()).get();
        RecyclerView owned = screen.findViewById(R.id.recycler_head_own_pendant);
        assertTrue(waitFor(() -> owned.getAdapter() != null && owned.getAdapter().getItemCount() == 1 && owned.getChildCount() == 1));
        assertEquals("樱花头像框", ((TextView) owned.getChildAt(0).findViewById(R.id.tv_head_item_name)).getText().toString());
        // Clicking the frame's image picks it to wear. The poll then reads 1003's account from the
        // store until head_frame.url is the picked frame's image.
        owned.getChildAt(0).findViewById(R.id.layout_head_item_image).performClick();
        assertTrue(waitFor(() -> "http://127.0.0.1:18080/img/frame/sakura.png".equals(ForumTestSupport.str(
                ForumTestSupport.stored(server, "accounts", u -> "1003".equals(ForumTestSupport.str(u, "userId"))).getAsJsonObject("head_frame"), "url"))));
    }

    @Test
    public void aWornTitleStaysCheckedWhenItsRowIsBoundAgain() {
        com.xytx.server.StandInServer server = ForumTestSupport.signIn(1004);
        List<com.google.gson.JsonObject> added = new java.util.ArrayList<>();
        // The 30 titles are added under the store's lock, so the server does not read the
        // collection halfway through the additions.
        synchronized (server.store) {
            for (int i = 0; i < 30; i++) {
                com.google.gson.JsonObject t = new com.google.gson.JsonObject();
                // The ids run from 100 to 129 and the names from 头衔0 to 头衔29. Each lists 1004 as
                // its owner, and the owned list is expected to hold exactly these 30.
                t.addProperty("id", 100 + i);
                t.addProperty("state", "0");
                t.addProperty("t_name", "头衔" + i);
                t.addProperty("url", server.baseUrl() + "/img/title/t" + i + ".png");
                t.addProperty("source", "1");
                com.google.gson.JsonArray owners = new com.google.gson.JsonArray();
                owners.add(1004);
                t.add("owners", owners);
                added.add(server.store.add("bbsDressUps", t));
            }
        }
        com.google.gson.JsonObject me = ForumTestSupport.stored(server, "accounts", u -> "1004".equals(ForumTestSupport.str(u, "userId")));
        // The account's current title_infos is removed and kept in worn so the finally block can
        // restore it.
        com.google.gson.JsonElement worn = me.remove("title_infos");
        com.google.gson.JsonArray wearing = new com.google.gson.JsonArray();
        // The worn entry is a deep copy of the first added title, so it is an object separate from
        // the stored dress-up.
        wearing.add(added.get(0).deepCopy());
        me.add("title_infos", wearing);
        try {
            ActivityController<DressUpActivity> screen = ForumTestSupport.open(server, DressUpActivity.class, new Intent());
            RecyclerView owned = screen.get().findViewById(R.id.recycler_title_own_pendant);
            assertTrue(waitFor(() -> owned.getAdapter() != null && owned.getAdapter().getItemCount() == 30 && owned.getChildCount() > 0));
            // scrolled through twice, so its rows are bound more often than it has items; then each
            // row shown is checked only when it is the worn title
            for (int step = 0; step < 20; step++) {
                // target cycles through 0, 3, …, 27 twice over 20 steps. Rows leave and re-enter
                // the screen, and their view holders are rebound to other positions.
                int target = (step % 10) * 3;
                owned.scrollToPosition(target);
                assertTrue(waitFor(() -> owned.findViewHolderForAdapterPosition(target) != null));
            }
            owned.scrollToPosition(0);
            assertTrue(waitFor(() -> owned.findViewHolderForAdapterPosition(0) != null));
            for (int i = 0; i < owned.getChildCount(); i++) {
                android.view.View row = owned.getChildAt(i);
                // Only position 0 holds the worn title, so that row's checkbox must be checked and
                // every other visible row's must not.
                boolean first = owned.getChildAdapterPosition(row) == 0;
                assertEquals(first, ((android.widget.CheckBox) row.findViewById(R.id.cb_title_item_selected)).isChecked());
            }
            screen.destroy();
        } finally {
            // The 30 added titles are taken out of the collection again, under the same lock,
            // whether or not the asserts passed.
            synchronized (server.store) {
                for (com.google.gson.JsonObject t : added) server.store.list("bbsDressUps").remove(t);
            }
            // The temporary title_infos is dropped, and the saved value is put back only if the
            // account had one.
            me.remove("title_infos");
            if (worn != null) me.add("title_infos", worn);
        }
    }

    @Test
    public void aPickedNewHeadFrameStaysCheckedWhenItsRowIsBoundAgain() {
        com.xytx.server.StandInServer server = ForumTestSupport.signIn(1003);
        List<com.google.gson.JsonObject> added = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (int i = 0; i < 30; i++) {
                com.google.gson.JsonObject f = new com.google.gson.JsonObject();
                // The ids run from 200 to 229, and the empty owners array puts each frame among
                // those 1003 does not own.
                f.addProperty("id", 200 + i);
                f.addProperty("state", "1");
                f.addProperty("head_name", "头像框" + i);
                f.addProperty("img_url", server.baseUrl() + "img/frame/f" + i + ".png");
                f.addProperty("source", "1");
                f.addProperty("source_details", "100");
                f.add("owners", new com.google.gson.JsonArray());
                added.add(server.store.add("bbsDressUps", f));
            }
        }
        try {
            ActivityController<DressUpActivity> screen = ForumTestSupport.open(server, DressUpActivity.class, new Intent());
            RecyclerView others = screen.get().findViewById(R.id.recycler_head_new_pendant);
            // the 30 added follow the seeded frames 1003 does not own
            assertTrue(waitFor(() -> others.getAdapter() != null && others.getAdapter().getItemCount() > 30 && others.findViewHolderForAdapterPosition(1) != null));
            // The frame at position 1 of the not-owned list is picked before scrolling starts.
            others.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_head_item_image).performClick();
            // scrolled away and back, so its row is bound again
            for (int step = 0; step < 20; step++) {
                int target = (step % 10) * 3;
                others.scrollToPosition(target);
                // Scrolling cycles twice over positions 0 to 27, so the picked row is rebound to
                // other items in between.
                assertTrue(waitFor(() -> others.findViewHolderForAdapterPosition(target) != null));
            }
            others.scrollToPosition(0);
            assertTrue(waitFor(() -> others.findViewHolderForAdapterPosition(1) != null));
            for (int i = 0; i < others.getChildCount(); i++) {
                android.view.View row = others.getChildAt(i);
                // After the scrolling, only the row at position 1 may show a checked box.
                assertEquals(others.getChildAdapterPosition(row) == 1, ((android.widget.CheckBox) row.findViewById(R.id.cb_head_item_image)).isChecked());
            }
            screen.destroy();
        } finally {
            synchronized (server.store) {
                for (com.google.gson.JsonObject f : added) server.store.list("bbsDressUps").remove(f);
            }
        }
    }

    @Test
    public void earningsCountRewardsReceived() {
        ForumTestSupport.signIn(1001);
        EarningsData earnings = new EarningsModel().getEarningsAmount(params()).blockingFirst();
        assertEquals("1", earnings.getState());
        // reward_dou arrives as a string and is parsed as a long; a non-numeric value throws and
        // fails the test. At least 10 must have been received.
        assertTrue(Long.parseLong(earnings.getData().getReward_dou()) >= 10);
    }

    @Test
    public void draftsPageListsTheUsersSavedDrafts() {
        ForumTestSupport.signIn(1001);
        // Saved as the release screen's "save to drafts" keeps them: the user, the time in seconds.
        for (Object[] d : new Object[][]{{1001L, "草稿一", 100L}, {1001L, "草稿二", 200L}, {1002L, "别人的草稿", 300L}}) {
            VideoUploadBean draft = new VideoUploadBean();
            draft.setUserId((Long) d[0]);
            draft.setDescription((String) d[1]);
            draft.setUploadTimeLong((Long) d[2]);
            draft.setUploadTime("2026-12-14 08:00:00");
            draft.setCompressPath("/sdcard/" + d[1] + ".mp4");
            draft.setSize(1);
            draft.setIcon(new byte[0]);
            draft.setSaveDrafts(true);
            // The drafts are inserted straight into the local video database, where the page reads
            // them.
            GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao().insert(draft);
        }
        ActivityController<ForumUserActivity> page = Robolectric.buildActivity(ForumUserActivity.class).setup();
        TextView count = page.get().findViewById(R.id.tv_forum_user_draft_num);
        // contentEquals compares against the CharSequence the TextView holds, without converting
        // it to a String first.
        assertTrue(waitFor(() -> "2".contentEquals(count.getText())));

        page.get().findViewById(R.id.fl_forum_user_draft).performClick();
        // The intent the click started is passed to buildActivity, so the drafts screen receives
        // the extras the page sent.
        ActivityController<MyDraftActivity> drafts = Robolectric.buildActivity(MyDraftActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup();
        RecyclerView list = drafts.get().findViewById(R.id.rv_issue_drafts);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        TextView newest = list.getChildAt(0).findViewById(R.id.tv_gv_iss_drafts_title);
        assertEquals("草稿二", newest.getText().toString());
        assertEquals("草稿一", ((TextView) list.getChildAt(1).findViewById(R.id.tv_gv_iss_drafts_title)).getText().toString());

        list.getChildAt(0).performClick();
        // Tapping the top row, 草稿二, must open the release screen with that draft's compress path
        // as video_path.
        Intent edit = shadowOf(drafts.get()).getNextStartedActivity();
        assertEquals(VideoReleaseActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("/sdcard/草稿二.mp4", edit.getStringExtra("video_path"));
        drafts.destroy();
        page.destroy();
    }

    @Test
    public void aFrameReadLateLeavesTheRowToTheDraftItWasReboundTo() {
        VideoUploadBean first = new VideoUploadBean();
        first.setCompressPath("/sdcard/草稿一.mp4");
        // Registers a 7×7 frame at time 1 for the first draft's path, so reading that draft's
        // frame yields a bitmap.
        ShadowMediaMetadataRetriever.addFrame(first.getCompressPath(), 1, Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888));
        VideoUploadBean second = new VideoUploadBean();
        second.setSize(1);
        // The second draft carries an empty icon array.
        second.setIcon(new byte[0]);
        first.setUploadTime("2026-12-14 08:00:00");
        second.setUploadTime("2026-12-14 08:00:00");
        DraftsContainRvAdapter adapter = new DraftsContainRvAdapter(new ArrayList<>(Arrays.asList(first, second)));
        // createViewHolder needs a parent, so a FrameLayout in a plain activity serves. The view
        // type is 0.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(Robolectric.setupActivity(Activity.class)), 0);
        adapter.bindViewHolder(row, 0);
        // Scrolled on: the row is rebound to the second draft before the first one's frame is read.
        adapter.bindViewHolder(row, 1);
        // The poll waits until the first draft's icon, unset at first, has been filled by the
        // frame read.
        assertTrue(waitFor(() -> first.getIcon() != null));
        // The row's image must hold a drawable with no bitmap, not the 7×7 frame read for the
        // first draft.
        assertNull(((BitmapDrawable) ((ImageView) row.getView(R.id.img_gv_iss_drafts_head)).getDrawable()).getBitmap());
    }

    @Test
    public void followTappedBeforeTheHeadArrivesStillWorksOnceItHas() throws InterruptedException {
        com.xytx.server.StandInServer server = ForumTestSupport.signIn(1003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumUserActivity.class).putExtra("byUserId", "1002");
        ActivityController<ForumUserActivity> page = ForumTestSupport.open(server, ForumUserActivity.class, intent);
        TextView follow = page.get().findViewById(R.id.btn_follow);
        // ForumTestSupport.act runs the click against the server. This first tap follows.
        ForumTestSupport.act(server, follow::performClick);
        assertTrue(waitFor(() -> "已关注".contentEquals(follow.getText())));
        // Each tap after the first waits 1.1 s after the one before it.
        Thread.sleep(1100);
        ForumTestSupport.act(server, follow::performClick);
        // The second tap unfollows, and the label turns to "+ 关注".
        assertTrue(waitFor(() -> "+ 关注".contentEquals(follow.getText())));
        // 1003 follows 1002 again, as the other cases expect
        Thread.sleep(1100);
        ForumTestSupport.act(server, follow::performClick);
        assertTrue(waitFor(() -> "已关注".contentEquals(follow.getText())));
        page.destroy();
    }

    @Test
    public void aRecreatedPageShowsOnePublishedList() {
        ForumTestSupport.signIn(1001);
        ActivityController<ForumUserActivity> page = Robolectric.buildActivity(ForumUserActivity.class).setup();
        assertTrue(waitFor(() -> page.get().findViewById(R.id.rlv_fragment_publish_post) != null));
        // recreate rebuilds the activity and its fragments in place, as on a configuration change.
        page.recreate();
        android.view.ViewGroup lists = page.get().findViewById(R.id.fl_fragment_forum_user_publish_container);
        assertTrue(waitFor(() -> lists.getChildCount() > 0));
        int shown = 0;
        for (int i = 0; i < lists.getChildCount(); i++) if (lists.getChildAt(i).getVisibility() == android.view.View.VISIBLE) shown++;
        // After recreation the container must show exactly one of its children, so a restored list
        // and a new one never appear together.
        assertEquals(1, shown);
        page.destroy();
    }

    @Test
    public void labelsOpenTheDressUpHallThroughItsRoute() {
        ForumTestSupport.signIn(1001);
        ActivityController<ForumUserActivity> page = Robolectric.buildActivity(ForumUserActivity.class).setup();
        // The start is checked right after the click with no poll, so the route must start
        // DressUpActivity within the click itself.
        page.get().findViewById(R.id.ll_forum_user_label_container).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DressUpActivity.class.getName(), next.getComponent().getClassName());
        page.destroy();
    }
}
