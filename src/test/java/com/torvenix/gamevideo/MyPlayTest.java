/*
 * Drives MyPlayActivity, VideoFromCommentActivity and GVCommentActivity under Robolectric against
 * the data of the server that GvTestSupport.signIn starts. Each test signs in user 1001 or 1002
 * and builds a screen through setup. It then waits with waitFor or waitSettled until the server's
 * answers have been run on the main looper. Only then does it read adapter data, view sizes and
 * positions, or records in the server's store. The helpers releasedOf1002, openedVideo and tapOn
 * share the setup of the released list, the comment-opened video and a finger tap, and every test
 * that keeps a controller closes its screen with pause, stop and destroy at the end.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.mvp.view.activity.GVCommentActivity;
import com.torvenix.gamevideo.mvp.view.activity.MyPlayActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVAuditRvAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.GVCommentAllAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.GVReleasedRvAdapter;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Iterator;

/**
 * One's own video home page: the released tab lists one's passed videos from the server, newest first; the
 * 审核中 tab, with its count, shows the videos still under audit; the nick titles the collapsing bar over the head;
 * a tap on a 评论 row's text opens the video commented on, where the author's name stays beside the badges and 关注
 * shows only with the follow button; a 喜欢 row's counts sit in their tap areas.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPlayTest {

    /**
     * User 1002 has exactly two released videos, and the newer one must come first.
     */
    @Test
    public void listsTheReleasedVideosOfTheUser() {
        GvTestSupport.signIn(1002);
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class).setup();
        MyPlayActivity activity = controller.get();

        // The released list sits in a tab page whose views appear only after setup, so its id is
        // looked up only once findViewById stops returning null.
        assertTrue(GvTestSupport.waitFor(() -> activity.findViewById(R.id.rv_gv_issue_released) != null));
        RecyclerView list = activity.findViewById(R.id.rv_gv_issue_released);
        GVReleasedRvAdapter adapter = (GVReleasedRvAdapter) list.getAdapter();
        // Waiting for any data and then asserting the exact count makes a wrong count fail at once
        // rather than after the 30 s timeout.
        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() > 0));
        assertEquals(2, adapter.getData().size());
        assertEquals("跑酷新角色试玩", adapter.getData().get(0).getTitle());
        assertEquals("跑酷一命通关第十关", adapter.getData().get(1).getTitle());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAuditTabShowsTheVideosUnderAudit() {
        GvTestSupport.signIn(1001);
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class).setup();
        MyPlayActivity activity = controller.get();
        // The audit tab's views are created later than the activity, as in the released tab above.
        assertTrue(GvTestSupport.waitFor(() -> activity.findViewById(R.id.rl_gv_issue_audit) != null));
        TextView auditWord = activity.findViewById(R.id.tv_gv_issue_audit);
        TextView auditNum = activity.findViewById(R.id.tv_gv_issue_num_audit);
        assertEquals("审核中", auditWord.getText().toString());
        // The user's counts may come back before the tabs are bound; the tab shows them either way.
        assertTrue(GvTestSupport.waitFor(() -> auditNum.getText().toString().startsWith("(")));
        // A positive width shows this view was laid out and not collapsed to nothing.
        assertTrue(activity.findViewById(R.id.look_allprofit).getWidth() > 0);
        assertTrue(GvTestSupport.nickOnTheBarAndHeadAboveTheTabs(activity, "星河玩家"));

        // Clicking the audit tab must turn the inner pager to page 1 and mark the tab's word as
        // selected.
        activity.findViewById(R.id.rl_gv_issue_audit).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_gv_issue_contain)).getCurrentItem());
        assertTrue(auditWord.isSelected());
        GVAuditRvAdapter adapter = (GVAuditRvAdapter) ((RecyclerView) activity.findViewById(R.id.rv_issue_audit)).getAdapter();
        // The audit adapter is polled for one known title rather than a size, since the test only
        // needs that video to be among those under audit.
        assertTrue(GvTestSupport.waitFor(() -> {
            for (GVAuditBean bean : adapter.getData()) {
                if ("消消乐连击演示".equals(bean.getTitle())) return true;
            }
            return false;
        }));
        controller.pause().stop().destroy();
    }

    @Test
    public void aTapOnACommentRowsTextOpensItsVideo() {
        GvTestSupport.signIn(1001);
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class).setup();
        MyPlayActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_gamevideo_contain)).setCurrentItem(2);
        // After the outer pager is turned to page 2, its comment list is awaited until exactly two
        // rows are laid out as child views.
        RecyclerView rows = activity.findViewById(R.id.rv_comments);
        assertTrue(GvTestSupport.waitFor(() -> rows.getChildCount() == 2));
        View row = rows.getChildAt(0);
        View text = row.findViewById(R.id.tv_gv_comment_content);
        assertEquals("三星原来这么简单", ((TextView) text).getText().toString());
        // The tap goes to the row at the text's position, so the row's own touch handling decides
        // what opens, as it would for a finger.
        tapOn(row, text);
        // The intent the row started is then used to build the video screen; the title check shows
        // that it carries what that screen needs to load the commented video.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        VideoFromCommentActivity video = Robolectric.buildActivity(VideoFromCommentActivity.class, opened).setup().get();
        TextView title = video.findViewById(R.id.gv_videofmc_detail_describe);
        assertTrue(GvTestSupport.waitFor(() -> "消消乐三星攻略".equals(title.getText().toString())));
        controller.pause().stop().destroy();
    }

    @Test
    public void theAuthorsNameStaysBesideTheBadgesOnAVideoOpenedFromAComment() {
        GvTestSupport.signIn(1001);
        // Video 6 is opened directly, without a comment row.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), VideoFromCommentActivity.class).putExtra("id", "6");
        ActivityController<VideoFromCommentActivity> controller = Robolectric.buildActivity(VideoFromCommentActivity.class, opened).setup();
        VideoFromCommentActivity video = controller.get();
        ViewGroup badges = video.findViewById(R.id.gv_videofmc_detail_author_title);
        // Badges are added once the author's data has arrived, so the name is checked only after
        // the container has children.
        assertTrue(GvTestSupport.waitFor(() -> badges.getChildCount() > 0));
        TextView name = video.findViewById(R.id.gv_videofmc_detail_author_name);
        // Shown with a positive width means the badges did not push the name out of its row.
        assertTrue(name != null && name.isShown() && name.getWidth() > 0);
        assertEquals("星河玩家", name.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theFollowWordGoesWithTheFollowButton() {
        // Signed in as 1001, who must begin this test not following 1003.
        StandInServer server = GvTestSupport.signIn(1001);
        // 1001 starts not following 1003, the author of videos 3 and 4 (the seed's follow may still stand).
        for (Iterator<JsonElement> i = server.store.list("gvFollows").iterator(); i.hasNext(); ) {
            JsonObject f = i.next().getAsJsonObject();
            if ("1001".equals(f.get("user_id").getAsString()) && "1003".equals(f.get("by_user_id").getAsString())) i.remove();
        }
        VideoFromCommentActivity video = openedVideo("3");
        View follow = video.findViewById(R.id.gv_videofmc_detail_author_gz);
        View word = video.findViewById(R.id.gv_videofmc_detail_author_gz_word);
        // Before the click, the follow button and its word are both shown.
        assertTrue(follow.isShown() && word.isShown());
        follow.performClick();
        // Once the follow answer hides the button, the word must be hidden as well.
        assertTrue(GvTestSupport.waitFor(() -> !follow.isShown()));
        assertFalse(word.isShown());
        // The followed author's other video opens without either.
        VideoFromCommentActivity next = openedVideo("4");
        assertFalse(next.findViewById(R.id.gv_videofmc_detail_author_gz).isShown()
                || next.findViewById(R.id.gv_videofmc_detail_author_gz_word).isShown());
    }

    @Test
    public void aLikedRowsCountsSitInTheirTapAreasUnderTheTitle() {
        GvTestSupport.signIn(1001);
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class).setup();
        MyPlayActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_gamevideo_contain)).setCurrentItem(1);
        // After the outer pager is turned to page 1, the favourites list is awaited until it shows
        // a row.
        RecyclerView rows = activity.findViewById(R.id.rv_favorites);
        assertTrue(GvTestSupport.waitFor(() -> rows.getChildCount() > 0));
        View row = rows.getChildAt(0);
        // The title's bottom edge must not pass the top of the video container, so the title reads
        // above the video.
        assertTrue(row.findViewById(R.id.tv_gv_favorite_item_title).getBottom() <= row.findViewById(R.id.paly_careview_parent).getTop());
        // Each pair holds a tap area's id first and the id of its count text second.
        int[][] areaAndCount = {{R.id.rl_gv_favorite_item_likenum, R.id.tv_gv_favorite_item_likenum},
                {R.id.rl_gv_favorite_item_commentnum, R.id.tv_gv_favorite_item_commentnum},
                {R.id.rl_gv_favorite_item_rewardnum, R.id.tv_gv_favorite_item_rewardnum},
                {R.id.rl_gv_common_item_share, R.id.tv_gv_common_item_share}};
        for (int[] ids : areaAndCount) {
            View count = row.findViewById(ids[1]);
            // The count must be a direct child of its tap area and have a positive width.
            assertTrue(count.getWidth() > 0 && count.getParent() == row.findViewById(ids[0]));
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void aReleasedVideoIsSharedFromItsRow() {
        ActivityController<MyPlayActivity> controller = releasedOf1002();
        View row = ((RecyclerView) controller.get().findViewById(R.id.rv_gv_issue_released)).getChildAt(0);
        TextView count = row.findViewById(R.id.tv_gv_common_item_share);
        // The share count is read as a number, for example 5, so that after sharing the text must
        // read 6.
        int before = Integer.parseInt(count.getText().toString());
        // Tapping the count opens the share popup, which is then taken as the application's latest
        // popup window.
        tapOn(row, count);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        // Sharing to WeChat is expected to raise the row's share count by one.
        pop.getContentView().findViewById(R.id.share_weChat).performClick();
        assertTrue(GvTestSupport.waitFor(() -> String.valueOf(before + 1).equals(count.getText().toString())));
        controller.pause().stop().destroy();
    }

    @Test
    public void aReleasedRowNamesItsCommentRewardAndShareCounts() {
        ActivityController<MyPlayActivity> controller = releasedOf1002();
        View row = ((RecyclerView) controller.get().findViewById(R.id.rv_gv_issue_released)).getChildAt(0);
        // areas and words are parallel: the tap area at index i must contain a laid-out text
        // reading words[i].
        int[] areas = {R.id.rl_gv_released_item_commentnum, R.id.rl_gv_released_item_rewardnum, R.id.rl_gv_common_item_share};
        String[] words = {"评论", "打赏", "分享"};
        for (int i = 0; i < areas.length; i++) {
            ViewGroup area = row.findViewById(areas[i]);
            boolean named = false;
            for (int c = 0; c < area.getChildCount(); c++) {
                View v = area.getChildAt(c);
                // Any matching child marks the area as named; the loop keeps going but never
                // clears the flag.
                named |= v instanceof TextView && words[i].equals(((TextView) v).getText().toString()) && v.getWidth() > 0;
            }
            assertTrue(words[i], named);
        }
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentFromTheFollowListLeavesTheReleasedCounts() {
        // The first released row's comment count is saved before commenting on another user's
        // video.
        ActivityController<MyPlayActivity> controller = releasedOf1002();
        View row = ((RecyclerView) controller.get().findViewById(R.id.rv_gv_issue_released)).getChildAt(0);
        TextView count = row.findViewById(R.id.tv_gv_released_item_commentnum);
        String before = count.getText().toString();

        // a followed player's video, commented on from the first row of the follow list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVCommentActivity.class)
                .putExtra("video_id", "3").putExtra("position", "0").putExtra("commentType", "myplayFollow");
        // The comment screen opens for video 3 from position 0 of the follow list, with
        // commentType myplayFollow.
        ActivityController<GVCommentActivity> sheet = Robolectric.buildActivity(GVCommentActivity.class, intent).setup();
        GVCommentActivity activity = sheet.get();
        GVCommentAllAdapter adapter = (GVCommentAllAdapter) ((RecyclerView) activity.findViewById(R.id.gv_comment_all_rv)).getAdapter();
        try {
            // waitSettled returns false if the looper does not go idle within 500 tasks, so a
            // screen stuck relaying itself fails here instead of hanging. The video starts with
            // two comments.
            assertTrue(GvTestSupport.waitSettled(() -> adapter.getData().size() == 2));
            ((EditText) activity.findViewById(R.id.gv_input_comment_edit)).setText("三星攻略很有用");
            activity.findViewById(R.id.gv_input_comment_send).performClick();
            // Sending one comment must grow the list from two entries to three.
            assertTrue(GvTestSupport.waitSettled(() -> adapter.getData().size() == 3));
        } finally {
            // The comment screen is closed in finally, so it is destroyed even when an assertion
            // fails, and before the released count is read again.
            sheet.pause().stop().destroy();
        }
        // the released list's first row keeps its own count
        assertEquals(before, count.getText().toString());
        controller.pause().stop().destroy();
    }

    /** 我的视频 of 1002, once its 已发布 list shows rows. */
    private static ActivityController<MyPlayActivity> releasedOf1002() {
        // Signs in 1002 and returns only once the released list has laid out at least one row, so
        // callers can take getChildAt(0) directly.
        GvTestSupport.signIn(1002);
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class).setup();
        MyPlayActivity activity = controller.get();
        assertTrue(GvTestSupport.waitFor(() -> activity.findViewById(R.id.rv_gv_issue_released) != null));
        RecyclerView rows = activity.findViewById(R.id.rv_gv_issue_released);
        assertTrue(GvTestSupport.waitFor(() -> rows.getChildCount() > 0));
        return controller;
    }

    /** The video of the id, opened as from a comment, once its details show. */
    private static VideoFromCommentActivity openedVideo(String id) {
        // The screen is built from an intent holding only the video id; the caller is given it
        // once the description text is non-empty, which means the details arrived.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), VideoFromCommentActivity.class).putExtra("id", id);
        VideoFromCommentActivity video = Robolectric.buildActivity(VideoFromCommentActivity.class, opened).setup().get();
        TextView title = video.findViewById(R.id.gv_videofmc_detail_describe);
        assertTrue(GvTestSupport.waitFor(() -> title.getText().length() > 0));
        return video;
    }

    /** A finger's tap on the row, at the middle of one of its views. */
    private static void tapOn(View row, View at) {
        // Positions are made relative to the row, as dispatchTouchEvent on the row expects. For
        // example, a row at (0, 300) and a view at (40, 420) of 100 by 30 give x = 40 + 50 = 90
        // and y = 120 + 15 = 135.
        int[] r = new int[2], a = new int[2];
        row.getLocationInWindow(r);
        at.getLocationInWindow(a);
        float x = a[0] - r[0] + at.getWidth() / 2f, y = a[1] - r[1] + at.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down and up events share one spot and are 50 ms apart, so they form a plain tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that is already true makes waitFor idle the main looper once and return,
        // running the click that the view posts when it handles the up event.
        GvTestSupport.waitFor(() -> true);
    }
}
