/*
 * Opens task and reward screens against the server's store and checks both the lists they show and
 * the store rows their actions change. Most screens are reached by PageJumpUtil.jumpToPage from a
 * bare host activity, and the started screen is then taken with follow. The lists are read through
 * their BaseQuickAdapter data, cast to the entity types. Some tests edit the store before opening
 * a screen, so that the screen loads those rows. The share and web view tests read what was handed
 * to other components: the chooser intent, the JavaScript bridge and a field set by reflection.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import com.torvenix.pellanix.data.model.appinfo.ActivityShareInfo;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.LimitTaskInfo;
import com.torvenix.pellanix.mvp.ui.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.AchievementValueDetailsActivity;
import com.torvenix.pellanix.mvp.ui.dialog.NewerWelfareDialog;
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameFreeActivity;
import com.torvenix.pellanix.mvp.ui.fragment.task.BamenBeanListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.AchievementValueFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Tasks: unclaimed rewards and the bean records, achievement values (the income tab when opened), the bean mall, the new-user welfare (its card taken through the free games). */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    @Test
    public void unclaimedRewardsTakenAllAddBeansThatTheBeanRecordsList() {
        // player1004 is an account already in the store; login returns the server that holds its
        // row.
        StandInServer server = login("player1004", "play1004");
        JsonObject user = server.store.find("accounts", "username", "player1004");
        int before = user.get("beans").getAsInt();
        UnclaimedActivity unclaimed = Robolectric.buildActivity(UnclaimedActivity.class).setup().get();
        // The adapter is cast to reach its data list, which the assertions read as entities.
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) unclaimed.findViewById(R.id.rv_unclaimed)).getAdapter();
        assertTrue(waitWithClock(() -> list.getData().size() == 3));

        // One button claims all three unclaimed rewards together.
        unclaimed.findViewById(R.id.btn_unclaimed_receive).performClick();

        // The three rewards add 15 beans in all to the balance read before.
        assertTrue(waitWithClock(() -> user.get("beans").getAsInt() == before + 15));
        // The reward with id 9602 is marked as delivered, with status 1.
        assertEquals(1, server.store.find("unclaimedRewards", "id", "9602").get("deliveryStatus").getAsInt());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://user.points", null);
        MyAssetsActivity assets = follow(host, MyAssetsActivity.class);
        BamenBeanListFragment income = null;
        for (Fragment f : assets.getSupportFragmentManager().getFragments()) {
            // The income list is the bean list fragment whose requestParams argument is 1.
            if (f instanceof BamenBeanListFragment && f.getArguments().getInt("requestParams") == 1) income = (BamenBeanListFragment) f;
        }
        BaseQuickAdapter<?, ?> records = (BaseQuickAdapter<?, ?>) ((RecyclerView) income.getView().findViewById(R.id.recycler_view)).getAdapter();
        assertTrue(waitWithClock(() -> records.getData().size() >= 2));
        // The newest record is a claimed reward of 5 beans, one share of the 15.
        assertEquals("分享一款游戏", ((BamenBeanRecordInfo) records.getData().get(0)).getTransName());
        assertEquals("5", ((BamenBeanRecordInfo) records.getData().get(0)).getAmount());
    }

    @Test
    public void achievementValueDetailsListAllRecordsAndTheIncome() {
        login("xiaoming01", "abc12345");
        AchievementValueDetailsActivity details = Robolectric.buildActivity(AchievementValueDetailsActivity.class).setup().get();
        BaseQuickAdapter<?, ?> all = null, income = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof AchievementValueFragment)) continue;
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
            // The two tabs are told apart by their transFlag argument: an empty flag is the full
            // list and income is the income tab.
            if ("".equals(f.getArguments().getString("transFlag"))) all = a;
            if ("income".equals(f.getArguments().getString("transFlag"))) income = a;
        }
        // all and income are reassigned in the loop, so lambdas can't capture them; these copies
        // are effectively final.
        BaseQuickAdapter<?, ?> a = all, i = income;
        assertTrue(waitWithClock(() -> a.getData().size() == 3));
        ((ViewPager) details.findViewById(R.id.vp_value_details)).setCurrentItem(1);
        assertTrue(waitWithClock(() -> i.getData().size() == 2));
    }

    @Test
    public void beanMallLoadsItsPageAndHandsItTheSignedUser() throws Exception {
        login("xiaoming01", "abc12345");
        // The mall page gets its address from the webUrl extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BamenMallActivity.class).putExtra("webUrl", BmConstants.BMDOU_URL);
        BamenMallActivity mall = Robolectric.buildActivity(BamenMallActivity.class, intent).setup().get();
        // The X5 web view runs on the system's web view while its own core is not installed.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) mall.findViewById(R.id.id_wv_activity_forum_webview)).getView();
        // The web view must have loaded the address passed in the extra.
        assertEquals(BmConstants.BMDOU_URL, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        // The bridge's class is reached only at run time, so getUserInfo is called by reflection
        // with a page path.
        String info = (String) bridge.getClass().getMethod("getUserInfo", String.class).invoke(bridge, "/mall/exchange");
        JSONObject user = new JSONObject(info);
        // The user info returned to the page carries the signed-in user's id and the token
        // constant.
        assertEquals(10001, user.getLong("userId"));
        assertEquals(BmConstants.ACCESSTOKEN, user.getString("AccessToken"));
    }

    @Test
    public void newUserWelfareDialogShowsTheRewards() {
        login("xiaoming01", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is built directly on a bare host, so only its own loading fills it.
        NewerWelfareDialog dialog = new NewerWelfareDialog(host);
        dialog.show();
        RecyclerView rewards = dialog.findViewById(R.id.recycler_view);
        TextView card = dialog.findViewById(R.id.tv_rechargeable_card_name);
        // The card name arrives after showing, so the wait is on the text.
        assertTrue(waitWithClock(() -> "10元平台币卡".equals(card.getText().toString())));
        assertEquals(2, rewards.getAdapter().getItemCount());
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog on screen is this one, not another shown meanwhile.
        assertTrue(shown == dialog && dialog.isShowing());

        // with a card among the rewards, its one button leads to the free games, where the card is taken
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.relative_welfare_old).getVisibility());
        TextView take = dialog.findViewById(R.id.btn_well);
        assertTrue(take.isShown() && "去领取".equals(take.getText().toString()));
        take.performClick();
        assertEquals(GameFreeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Tapping the button also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void activityCenterListsTheActivitiesWithTheirState() {
        StandInServer server = login("xiaoming01", "abc12345");
        // The added activity goes after the seeded ones, so it is expected last in the list.
        server.store.list("activityCenter").add(JsonParser.parseString("{name:'act71',title:'周末双倍积分',startTime:'2026-01-01 00:00:00',endTime:'2099-12-31 23:59:59'}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.activity", null);
        ActivityCenter center = follow(host, ActivityCenter.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) center.findViewById(R.id.recycler_view)).getAdapter();
        // At least the seeded activity and the added one must have loaded.
        assertTrue(waitWithClock(() -> list.getData().size() >= 2));
        ActivityEntity last = (ActivityEntity) list.getData().get(list.getData().size() - 1);
        assertEquals("周末双倍积分", last.getTitle());
        assertEquals("进行中", last.getStatusStr());

        // an activity's page gets the share card of its code
        center.onItemClick(list, null, 0);
        BmWebViewActivity page = follow(center, BmWebViewActivity.class);
        // The share card is loaded after the page opens, so the test waits on the private
        // mShareInfo field.
        assertTrue(waitFor(() -> ReflectionHelpers.getField(page, "mShareInfo") != null));
        assertEquals("新年福利", ((ActivityShareInfo) ReflectionHelpers.getField(page, "mShareInfo")).getTitle());
    }

    @Test
    public void timeLimitedTasksShowWhichGamesTheUserPlayed() {
        StandInServer server = StandInServer.start();
        JsonObject u = newAccount(server, "limit72", "secret72", null);
        // A play record of app 1002 for the new user, which the task list must reflect.
        server.store.list("playRecords").add(JsonParser.parseString("{userId:'" + u.get("userId") + "',appId:1002}"));
        login("limit72", "secret72");
        // The switch is set before the centre opens, so the centre reads it when it is created.
        DataPreferencesUtil.putBoolean("task_switch", true);
        ActivityCenter center = Robolectric.buildActivity(ActivityCenter.class).setup().get();
        // The coupon entry opens the time-limited tasks.
        center.findViewById(R.id.linear_coupon).performClick();
        TimeLimitTaskActivity tasks = follow(center, TimeLimitTaskActivity.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) tasks.findViewById(R.id.recycler_view)).getAdapter();
        assertTrue(waitWithClock(() -> list.getData().size() == 2));
        LimitTaskInfo experience = (LimitTaskInfo) list.getData().get(0);
        // The first task's two apps differ in status, 0 and 1, according to the play record.
        assertEquals(0, experience.getTaskRefAppList().get(0).getTaskStatus());
        assertEquals(1, experience.getTaskRefAppList().get(1).getTaskStatus());
    }

    @Test
    public void invitingFriendsShowsTheInvitedAndSharesTheUsersLink() {
        StandInServer server = StandInServer.start();
        JsonObject u = newAccount(server, "inviter73", "secret73", null);
        for (String friend : new String[]{"阿杰", "小雨"}) {
            // Each friend brings a rebate of 250, written as +2.50元.
            server.store.list("invitedFriends").add(JsonParser.parseString("{userId:'" + u.get("userId") + "',nickname:'" + friend + "',rebateAmount:250,rebateAmountStr:'+2.50元'}"));
        }
        login("inviter73", "secret73");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://invitation.friends", null);
        InvitingFriendsActivity invite = follow(host, InvitingFriendsActivity.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) invite.findViewById(R.id.recycler_view)).getAdapter();
        // Both the list and the invited-users count, which must read 2, have to be loaded.
        assertTrue(waitWithClock(() -> list.getData().size() == 2 && "2".contentEquals(((TextView) invite.findViewById(R.id.tv_invite_users)).getText())));
        // Friends keep the store's order, so 小雨 is second.
        assertEquals("小雨", ((IncomeDetailsEntity) list.getData().get(1)).getNickname());
        // Two rebates of 250 make 500, shown as 5.00元.
        assertEquals("5.00元", ((TextView) invite.findViewById(R.id.tv_invite_amount)).getText().toString());

        invite.findViewById(R.id.btn_invite_share).performClick();
        assertTrue(waitWithClock(() -> shadowOf(invite).peekNextStartedActivity() != null));
        // The started intent is a chooser, and the send intent is inside it under EXTRA_INTENT.
        Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the invite link that carries the user's id as inviter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?inviter=" + u.get("userId")));
    }
}
