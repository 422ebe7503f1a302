package com.torvenix.forum.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.pellanix.forum.ForumTestSupport;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.find.search.ui.adapter.SearchVideoAdapter;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.pellanix.AppTestSupport;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.ui.adapter.ConcernsAdapter;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.forum.find.concerns.mvp.model.ConcernsModel;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.game.mvp.GameModel;
import com.torvenix.forum.find.concerns.ui.adapter.GameAdapter;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.mvp.ResourcesModel;
import com.torvenix.forum.utils.RequestHelperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The find pages: followed authors' posts, game boards' posts and the selected resources; the
 * followed page asks for a signed-in user. The find page opens on the followed page once the user follows
 * someone; the search's short-video tab lists the videos found, and its user tab shows head, name and counts,
 * and the follow button in a row that opens the user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPagesTest {

    /**
     * A fresh request map is built on each call, so a test can add or blank keys without touching
     * another request.
     */
    private Map<String, String> params() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("page_start", "0");
        return map;
    }

    @Test
    public void followedGameAndResourcePosts() {
        ForumTestSupport.signIn(1001);
        // blockingFirst waits for the first reply of the request.
        List<ConcernsBean> followed = new ConcernsModel().getConcernsPostList(params()).blockingFirst().getData();
        assertTrue(followed.size() > 0);
        // Every followed post must come from user 1002, 1003 or 1004.
        for (ConcernsBean b : followed) assertTrue("1002".equals(b.getUser_id()) || "1003".equals(b.getUser_id()) || "1004".equals(b.getUser_id()));

        List<GameBean> games = new GameModel().getGamePostList(params()).blockingFirst().getData();
        // the game boards' posts, and the videos of their games (天天跑酷, 消消乐)
        for (GameBean g : games) assertTrue("天天跑酷".equals(g.getForum_name()) || "消除大作战".equals(g.getForum_name()) || "消消乐".equals(g.getForum_name()));

        ForumDataObject<ResourcesBean> resources = new ResourcesModel().getResourcesList(params()).blockingFirst();
        // The selected list must hold at least two posts.
        assertTrue(resources.getData().getSelected_post_list().size() >= 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void findPageOpensOnFollowedOnceTheUserFollowsSomeone() {
        StandInServer server = StandInServer.start();
        JsonObject fan = AppTestSupport.newAccount(server, "findfan01", "fan12345", null);
        JsonObject session = new JsonObject();
        session.addProperty("token", "gv-token-" + fan.get("userId").getAsLong());
        session.add("userId", fan.get("userId"));
        // A session row pairing a token with the new user's id is stored on the server before
        // signing in as that user.
        server.store.add("sessions", session);
        ForumTestSupport.signIn(fan.get("userId").getAsLong());
        Map<String, String> follow = params();
        follow.put("by_user_id", "1004");
        ForumTestSupport.Answer<com.torvenix.gamevideo.bean.GVDataObject> followed = new ForumTestSupport.Answer<>();
        // The new user follows 1004; get() waits for the answer, so the follow is stored before
        // the find page is built.
        BamenForumService.alterAttention(follow, followed);
        followed.get();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FindFragment.newInstance()).commitNow();
        ViewPager pages = host.findViewById(R.id.vp_find);
        // Page 0 of the pager is the followed page the find page opens on.
        assertTrue(ForumTestSupport.waitFor(() -> pages.getCurrentItem() == 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void shortVideoTabListsTheVideosFound() {
        // Tab 1 of the search pager is the short-video tab.
        SearchActivity screen = searched("隐藏", 1);
        RecyclerView videos = screen.findViewById(R.id.rlv_fragment_search_video);
        // Exactly one video is found for 隐藏, and its row shows the name 消除小能手.
        assertTrue(ForumTestSupport.waitFor(() -> ((SearchVideoAdapter) videos.getAdapter()).getData().size() == 1 && videos.getChildCount() > 0));
        assertEquals("消除小能手", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_post_topic_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void userTabRowShowsTheNameBetweenTheHeadAndTheFollowButtonAndOpensTheUsersPage() {
        SearchActivity screen = searched("消除", 2);
        RecyclerView users = screen.findViewById(R.id.rlv_fragment_search_user);
        // The wait also needs a laid-out width, so the screen positions read below are real.
        assertTrue(ForumTestSupport.waitFor(() -> users.getChildCount() > 0 && users.getChildAt(0).findViewById(R.id.ll_root_container) != null
                && users.getChildAt(0).getWidth() > 0));
        ViewGroup row = users.getChildAt(0).findViewById(R.id.ll_root_container);
        // The name is the first child of the row's second child.
        TextView name = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals("消除小能手", name.getText().toString());
        int[] head = new int[2], nick = new int[2], follow = new int[2];
        row.getChildAt(0).getLocationOnScreen(head);
        name.getLocationOnScreen(nick);
        users.getChildAt(0).findViewById(R.id.btn_follow).getLocationOnScreen(follow);
        // Left to right on screen: the head ends at or before the name's start, and the name ends
        // at or before the follow button's start.
        assertTrue(name.getWidth() > 0 && head[0] + row.getChildAt(0).getWidth() <= nick[0] && nick[0] + name.getWidth() <= follow[0]);
        row.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForumUserActivity.class.getName(), opened.getComponent().getClassName());
        // Clicking the row starts ForumUserActivity for user 1003, passed as byUserId.
        assertEquals("1003", opened.getStringExtra("byUserId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void userTabRowCountsThePublishedPostsAndPassedVideosAsTheUsersPage() {
        SearchActivity screen = searched("消除", 2);
        RecyclerView users = screen.findViewById(R.id.rlv_fragment_search_user);
        assertTrue(ForumTestSupport.waitFor(() -> users.getChildCount() > 0 && users.getChildAt(0).findViewById(R.id.ll_root_container) != null));
        ViewGroup texts = (ViewGroup) ((ViewGroup) users.getChildAt(0).findViewById(R.id.ll_root_container)).getChildAt(1);
        // The second text is split on two spaces, and its first part must read 发布 6, the count of
        // published posts.
        assertEquals("发布 6", ((TextView) texts.getChildAt(1)).getText().toString().split("  ")[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void searchScreenReadsTopDownAndItsClearControlsShowTheirWords() {
        StandInServer server = ForumTestSupport.signIn(1002);
        SearchActivity screen = ForumTestSupport.open(server, SearchActivity.class, new Intent()).get();
        int last = -1;
        // Each of the four views must sit lower on screen than the one before; last starts at -1,
        // so the first view passes at any y of 0 or more.
        for (int id : new int[] {R.id.tv_search, R.id.icon_search_close, R.id.flow_hotLayout, R.id.home_details_magic}) {
            int[] at = new int[2];
            screen.findViewById(id).getLocationOnScreen(at);
            assertTrue(at[1] > last);
            last = at[1];
        }
        // Each clear icon's label is the first child of the icon's parent.
        assertEquals("清空", ((TextView) ((ViewGroup) screen.findViewById(R.id.icon_search_close).getParent()).getChildAt(0)).getText().toString());
        assertEquals("清除", ((TextView) ((ViewGroup) screen.findViewById(R.id.iv_search_clear).getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void tapOnAFollowedPostRowOpensThePost() {
        RecyclerView rows = findPage(0, R.id.rlv_concerns);
        ConcernsAdapter adapter = (ConcernsAdapter) rows.getAdapter();
        int at = 0;
        while (!"2".equals(adapter.getData().get(at).getState())) at++;
        rows.scrollToPosition(at);
        // The index is copied so the lambda below can use it.
        int row = at;
        assertTrue(ForumTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null));
        // Tapped through touch events on the window rather than performClick, as a finger would.
        tap(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_post_title));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        // The opened topic is the row's target_id.
        assertEquals(adapter.getData().get(at).getTarget_id(), opened.getStringExtra("topicId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void resourceRowMenuOffersShareAndComplaint() {
        RecyclerView rows = findPage(2, R.id.rlv_resources);
        int first = 0;
        while (rows.getChildAt(first).findViewById(R.id.tv_post_title) == null) first++;
        View row = rows.getChildAt(first);
        tap(row.findViewById(R.id.iv_post_content_more_point));
        // The row's more button opens a popup window; its content holds the share and complaint
        // actions.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("分享", ((TextView) menu.findViewById(R.id.tv_action_share)).getText().toString());
        assertEquals("投诉", ((TextView) menu.findViewById(R.id.tv_action_complain)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void gameShortVideoTabListsTheGamesVideosWhichATapOpensAndThePostTabNone() {
        View root = findPage(1, R.id.rlv_fragment_game_post).getRootView();
        ViewGroup pages = root.findViewById(R.id.fl_fragment_game_container);
        // Switching to the short-video sub page adds it to the container, as page 1 in order first
        // shown.
        root.findViewById(R.id.rb_game_video).performClick();
        RecyclerView videos = shown(pages, 1);
        List<GameBean> listed = ((GameAdapter) videos.getAdapter()).getData();
        // Every listed video has state "1", and the first one is 我的跑酷最高分.
        for (GameBean b : listed) assertEquals("1", b.getState());
        assertEquals("我的跑酷最高分", listed.get(0).getTitle());
        tap(videos.getChildAt(0).findViewById(R.id.tv_post_title));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping a video opens VideoDetailsActivity with the row's target_id as video_id.
        assertEquals(listed.get(0).getTarget_id(), opened.getStringExtra("video_id"));

        root.findViewById(R.id.rb_game_post).performClick();
        // The post sub page, added third, lists only items with state "2".
        for (GameBean b : ((GameAdapter) shown(pages, 2).getAdapter()).getData()) assertEquals("2", b.getState());
    }

    /** The list of the game page's given sub page (0 全部, 1 短视频, 2 帖子, in the order first shown), once it shows rows. */
    private static RecyclerView shown(ViewGroup pages, int page) {
        // A one-element array lets the wait condition store the list it found, so the same list is
        // returned once the condition holds.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(ForumTestSupport.waitFor(() -> pages.getChildCount() > page
                && (list[0] = pages.getChildAt(page).findViewById(R.id.rlv_fragment_game_post)).getChildCount() > 0
                && list[0].getChildAt(0).findViewById(R.id.tv_post_title) != null));
        return list[0];
    }

    /** The find page of 1001 (who follows 1002 to 1004), once it opened on 关注, turned to the given tab with post rows shown. */
    private static RecyclerView findPage(int tab, int listId) {
        ForumTestSupport.signIn(1001);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FindFragment.newInstance()).commitNow();
        ViewPager pages = host.findViewById(R.id.vp_find);
        // Holds the pager's last scroll state; it stays -1 until the first change.
        int[] state = {-1};
        pages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int s) {
                state[0] = s;
            }
        });
        // Waits until the page has opened on the followed tab before turning to the wanted tab.
        assertTrue(ForumTestSupport.waitFor(() -> pages.getCurrentItem() == 0));
        pages.setCurrentItem(tab);
        // Polls until the pager's scroll is idle and the target list's last row shows a post
        // title, so the page has fully settled with rows.
        assertTrue(ForumTestSupport.waitFor(() -> {
            pages.computeScroll(); // the pager's part of each frame drawn: this host draws none
            RecyclerView list = host.findViewById(listId);
            return state[0] == ViewPager.SCROLL_STATE_IDLE && list != null && list.getChildCount() > 0
                    && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_post_title) != null;
        }));
        return host.findViewById(listId);
    }

    /** A finger's tap at the middle of the view, through its window as the user's. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The tap point is the view's centre in window coordinates.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are sent to the root view, then the
        // looper is idled so the click handler runs.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void followedPageNeedsASignedInUser() {
        ForumTestSupport.signIn(1001);
        Map<String, String> map = params();
        // With the token blanked, the followed request answers with state "0".
        map.put("token", "");
        assertEquals("0", new ConcernsModel().getConcernsPostList(map).blockingFirst().getState());
    }

    /** The search screen of 1002 after searching the word, on the given tab (0 帖子, 1 短视频, 2 用户). */
    private static SearchActivity searched(String word, int tab) {
        // Signs in as 1002, opens search, types the word, fires the keyboard search through act,
        // then turns the result pager to the tab.
        StandInServer server = ForumTestSupport.signIn(1002);
        SearchActivity screen = ForumTestSupport.open(server, SearchActivity.class, new Intent()).get();
        EditText key = screen.findViewById(R.id.id_ib_include_viewSearch_inputKey);
        key.setText(word);
        ForumTestSupport.act(server, () -> key.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        ((ViewPager) screen.findViewById(R.id.home_detail_vp)).setCurrentItem(tab);
        return screen;
    }
}
