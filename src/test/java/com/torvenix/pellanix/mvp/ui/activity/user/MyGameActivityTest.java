package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.UpdateShareAppActivity;
import com.torvenix.pellanix.mvp.ui.fragment.user.MyCollectFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.MyCommentsFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.MyShareFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User center: my games lists the games the user played, collected and shared, and the user's comments (the last two when their tab is opened). */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    @Test
    public void myGamesListsPlayedCollectedSharedAndComments() {
        StandInServer server = login("xiaoming01", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.user.game", null);
        MyGameActivity games = follow(host, MyGameActivity.class);
        BaseQuickAdapter<?, ?> played = null, collected = null, shared = null, comments = null;
        // The played and collected lists share a fragment class: a status argument of false marks
        // the played list and true the collected one. The share and comment lists use a different
        // RecyclerView id.
        for (Fragment f : games.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCollectFragment && !f.getArguments().getBoolean("status")) played = adapter(f, R.id.recycler_view);
            if (f instanceof MyCollectFragment && f.getArguments().getBoolean("status")) collected = adapter(f, R.id.recycler_view);
            if (f instanceof MyShareFragment) shared = adapter(f, R.id.common_recyclerview);
            if (f instanceof MyCommentsFragment) comments = adapter(f, R.id.common_recyclerview);
        }
        // The loop reassigned the originals, so they are copied into new locals the lambdas below
        // can capture as effectively final.
        BaseQuickAdapter<?, ?> p = played, c = collected, s = shared, m = comments;
        assertTrue(waitWithClock(() -> p.getData().size() == 3));
        assertTrue(waitWithClock(() -> c.getData().size() == 2));
        ViewPager tabs = games.findViewById(R.id.id_vp_fragmentContainer);
        // Turning to the shares tab, and later the comments tab, is what loads their data, so each
        // count is awaited only after its turn.
        tabs.setCurrentItem(2);
        int sharedByUser = ofUser(server, "sharedApps");
        // Guards the seed data: the store must hold more than one share with this userId, so the
        // size check compares a real list.
        assertTrue(sharedByUser > 1);
        assertTrue(waitWithClock(() -> s.getData().size() == sharedByUser));
        tabs.setCurrentItem(3);
        int commentsByUser = ofUser(server, "comments");
        assertTrue(commentsByUser > 1);
        assertTrue(waitWithClock(() -> m.getData().size() == commentsByUser));
        // The first played and collected entries are checked by name, so list order matters as
        // well as size.
        assertEquals("像素农场", ((AppInfoEntity) p.getData().get(0)).getApp().getName());
        assertEquals("三国策略", ((AppInfoEntity) c.getData().get(0)).getApp().getName());
    }

    @Test
    public void aTappedShareOpensThatSharesDetailPage() {
        login("xiaoming01", "abc12345");
        Fragment shares = sharesPage();
        RecyclerView list = shares.getView().findViewById(R.id.common_recyclerview);
        BaseQuickAdapter<?, ?> s = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // At least two items are needed because the test reads and taps the one at index 1.
        assertTrue(waitWithClock(() -> s.getData().size() > 1));
        AppInfoEntity tapped = (AppInfoEntity) s.getData().get(1);
        // The status text of that row is checked on screen before it is tapped.
        assertEquals("审核中", ((TextView) row(list, 1).findViewById(R.id.myShare_game_status)).getText().toString());
        row(list, 1).performClick();
        BmAppShareDetailActivity detail = follow(shares.getActivity(), BmAppShareDetailActivity.class);
        // The detail page receives the tapped app's id as a String extra named appId.
        assertEquals(String.valueOf(tapped.getApp().getId()), detail.getIntent().getStringExtra("appId"));
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        // The header name fills in asynchronously and is polled until it equals the tapped app's
        // name; contentEquals compares it with the CharSequence getText returns.
        assertTrue(waitWithClock(() -> tapped.getApp().getName().contentEquals(name.getText())));
    }

    @Test
    public void aPassedShareReadsItsLineAndOffersItsUpdate() {
        StandInServer server = login("lanlan2020", "qwe98765");
        // 小明 rewards 兰兰's passed share 萌宠乐园 with 10 beans (on top of any earlier rewards); the back office rejected her 方块世界
        JsonObject reward = new JsonObject();
        reward.addProperty("appId", "8810");
        reward.addProperty("userId", "10001");
        reward.addProperty("amount", 10);
        server.store.add("rewardRecords", reward);
        // The expected beans sum the amount of every rewardRecords entry for appId 8810, including
        // the one just added, so earlier rewards in the store are counted too.
        int beans = 0;
        for (JsonElement e : server.store.list("rewardRecords")) {
            if ("8810".equals(e.getAsJsonObject().get("appId").getAsString())) beans += e.getAsJsonObject().get("amount").getAsInt();
        }
        server.store.find("sharedApps", "id", "8810").addProperty("size", 30000); // its seeded package (an earlier test updates it)
        // The state and auditReason set on share 8811 are what the second row's reason text is
        // checked against.
        server.store.find("sharedApps", "id", "8811").addProperty("state", 3);
        server.store.find("sharedApps", "id", "8811").addProperty("auditReason", "安装包无法安装");
        Fragment shares = sharesPage();
        RecyclerView list = shares.getView().findViewById(R.id.common_recyclerview);
        // Waits until the adapter holds two items and the second row is laid out, since row(list,
        // 1) can be null before layout.
        assertTrue(waitWithClock(() -> list.getAdapter().getItemCount() > 1 && row(list, 1) != null));
        View passed = row(list, 0);
        assertEquals("已通过", ((TextView) passed.findViewById(R.id.myShare_game_status)).getText().toString());
        // The reward line embeds the summed beans, so it matches however many rewards the store
        // held.
        assertEquals("获得打赏" + beans + "八门豆", ((TextView) passed.findViewById(R.id.myShare_game_reason)).getText().toString());
        assertEquals("2026-11-28 09:30:00", ((TextView) passed.findViewById(R.id.myShare_game_time)).getText().toString());
        assertEquals("29KB", ((TextView) passed.findViewById(R.id.myShare_game_size)).getText().toString()); // 30000 bytes
        assertEquals("原因：安装包无法安装", ((TextView) row(list, 1).findViewById(R.id.myShare_game_reason)).getText().toString());
        // The passed row's update button opens UpdateShareAppActivity. Its name, version and size
        // are compared with the share's record in the store.
        passed.findViewById(R.id.myShare_game_update).performClick();
        UpdateShareAppActivity update = follow(shares.getActivity(), UpdateShareAppActivity.class);
        JsonObject share = server.store.find("sharedApps", "id", "8810");
        assertEquals(share.get("name").getAsString(), ((TextView) update.findViewById(R.id.tv_update_app_name)).getText().toString());
        assertEquals("当前版本：" + share.get("version").getAsString(), ((TextView) update.findViewById(R.id.tv_current_version)).getText().toString());
        // The same 29KB as the row, so the update page reads the size set above.
        assertEquals("游戏大小：29KB", ((TextView) update.findViewById(R.id.tv_current_size)).getText().toString());
    }

    /** 我的游戏 opened as the user center does, turned to its 分享 page. */
    private static Fragment sharesPage() {
        // A plain Activity hosts the route jump, and AppTestSupport.follow yields the
        // MyGameActivity that the jump started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.user.game", null);
        MyGameActivity games = follow(host, MyGameActivity.class);
        ((ViewPager) games.findViewById(R.id.id_vp_fragmentContainer)).setCurrentItem(2);
        Fragment shares = null;
        // Keeps the last MyShareFragment found. If none is registered, it returns null and the
        // caller's getView call throws.
        for (Fragment f : games.getSupportFragmentManager().getFragments()) if (f instanceof MyShareFragment) shares = f;
        return shares;
    }

    /**
     * Counts the records in a store collection whose userId is "10001". The shares and comments
     * tabs are compared against this figure.
     */
    private static int ofUser(StandInServer server, String collection) {
        int n = 0;
        for (JsonElement e : server.store.list(collection)) {
            if ("10001".equals(e.getAsJsonObject().get("userId").getAsString())) n++;
        }
        return n;
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment f, int listId) {
        // The fragment's view must already exist, since getView is null before the view is created
        // and the lookup would throw.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(listId)).getAdapter();
    }
}
