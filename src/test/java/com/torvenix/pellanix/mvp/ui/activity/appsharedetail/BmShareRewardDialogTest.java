/*
 * Exercises the share reward card and the paths that lead to it under Robolectric, checking the
 * effects both on screen and in the server's store. Reward cards are built directly from an Intent
 * carrying the extras the share detail page would hand on. The detail page itself is opened only
 * after MainActivity has run and the reward_switch preference has turned true. The given helpers
 * find a reward record by share and user, and shows finds the expected comment and amount in the
 * records list. One test removes two of the server's preset amounts and restores them in finally,
 * because later tests use the same store.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.submitRealName;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.dialog.RealAuthenticationDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationNewDialog;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rewarding a shared app: on the reward card (the sharer, 当前积分, the presets, 其他积分数, 打赏 down it) a tapped preset's
 * beans given with a comment reach the sharer and show in the share's reward records and the giver's 积分明细 under 支出;
 * after a start, the share's detail offers the reward, whose five amounts each suggest their own comment; a user not
 * yet real-named reaches it through the real-name gate's ID-card choice; on a small screen the detail's header is
 * swiped up to show its page with the reward and the report.
 */
@RunWith(RobolectricTestRunner.class)
public class BmShareRewardDialogTest {

    @Test
    public void rewardReachesTheSharerAndIsListedInTheRecordsAndUnderSpending() {
        // login returns the running server, and its store is read before and after the reward to
        // compare bean balances.
        StandInServer server = login("lanlan2020", "qwe98765");
        SystemUserCache.putTel("13900000002");
        // the extras the share's detail page hands on: a share of 小明 (10001)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmShareRewardDialog.class)
                .putExtra("headUrl", "").putExtra("nikeName", "小明").putExtra("targetId", 8801L).putExtra("targetUserId", 10001L);
        // The card is an activity built from the Intent above; share 8801 and sharer 10001 are the
        // ids the store lookups below rely on.
        BmShareRewardDialog reward = Robolectric.buildActivity(BmShareRewardDialog.class, intent).setup().get();
        RadioButton ten = reward.findViewById(R.id.rb_reward_two);
        // The preset amounts come from the server, so the test waits until the second preset reads
        // 10.
        assertTrue(waitFor(() -> "10".contentEquals(ten.getText())));
        // the card reads down: the sharer, 当前积分, the presets side by side, 其他积分数, 打赏, each within the window
        int[] at = new int[2];
        // top starts at -1, so the first view passes the ordering check at any y of 0 or more.
        int top = -1;
        // Each view must have a height, lie strictly below the previous one and end inside the
        // decor view, which proves the card's top-to-bottom order.
        for (int id : new int[]{R.id.tv_reward_adminname, R.id.tv_reward_bmbeansnumb, R.id.rb_reward_two, R.id.et_reward_other, R.id.btn_reward}) {
            View v = reward.findViewById(id);
            v.getLocationInWindow(at);
            assertTrue(v.getHeight() > 0 && at[1] > top && at[1] + v.getHeight() <= reward.getWindow().getDecorView().getHeight());
            top = at[1];
        }
        // The first and fifth presets share a top edge, so all presets sit in one row.
        assertEquals(reward.findViewById(R.id.rb_reward_one).getTop(), reward.findViewById(R.id.rb_reward_five).getTop());
        // The balances of the giver (10002, the signed-in account) and of the sharer are read
        // before the tap so the exact change can be checked.
        int beans = server.store.find("accounts", "userId", "10002").get("beans").getAsInt();
        int sharer = server.store.find("accounts", "userId", "10001").get("beans").getAsInt();
        // Tapping the preset selects 10 beans; the comment is typed next, and the reward button
        // sends both together.
        ten.performClick();
        ((EditText) reward.findViewById(R.id.et_reward)).setText("好游戏，谢谢分享");
        reward.findViewById(R.id.btn_reward).performClick();
        // Sending is asynchronous, so the test waits for a record of share 8801 by user 10002 to
        // appear in rewardRecords.
        assertTrue(waitFor(() -> given(server) != null));
        assertEquals(10, given(server).get("amount").getAsInt());
        // Beans move between the two accounts. For example, a giver holding 100 ends at 90 and the
        // sharer gains the same 10.
        assertEquals(beans - 10, server.store.find("accounts", "userId", "10002").get("beans").getAsInt());
        assertEquals(sharer + 10, server.store.find("accounts", "userId", "10001").get("beans").getAsInt());
        // 我的资产's 支出 tab lists the reward with its amount
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        ((View) ((CommonNavigator) ((MagicIndicator) assets.findViewById(R.id.magic_indicator_myAssets)).getNavigator()).getPagerTitleView(1)).performClick();
        // Index 1 is the spending page opened by the title tap above, and its list is looked up
        // inside that fragment's view.
        RecyclerView spent = assets.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        // row returns null until the first row is laid out, so this wait also waits for the
        // spending list to load.
        assertTrue(waitFor(() -> row(spent, 0) != null));
        assertEquals("分享打赏", ((TextView) row(spent, 0).findViewById(R.id.id_tv_item_bamenBean_name)).getText().toString());
        // The amount appears with a leading minus sign and the points unit, which here gives
        // -10积分.
        assertEquals("-10积分", ((TextView) row(spent, 0).findViewById(R.id.id_tv_item_bamenBean_spend)).getText().toString());

        // The more entry on the card starts the reward records screen, and the intent it started
        // is used to build that screen.
        reward.findViewById(R.id.ll_reward_more).performClick();
        Intent records = shadowOf(reward).getNextStartedActivity();
        RewardRecordActivity list = Robolectric.buildActivity(RewardRecordActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The wait passes once any record in the list carries the typed comment with amount 10.
        assertTrue(waitFor(() -> rows.getAdapter() != null && shows((BaseQuickAdapter<?, ?>) rows.getAdapter())));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void onASmallScreenTheDetailPageIsSwipedUpToItsRewardAndReport() {
        login("xiaoming01", "abc12345");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity sets the reward_switch preference, and the test waits for it
        // before opening the share detail.
        assertTrue(waitFor(() -> DataPreferencesUtil.getBoolean("reward_switch")));
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BmAppShareDetailActivity.class).putExtra("appId", "8810")).setup().get();
        View page = detail.findViewById(R.id.home_detail_vp), decor = detail.getWindow().getDecorView();
        // The reward entry may not exist yet, so it is null-checked before isShown. The pager must
        // also be taller than half the decor view.
        assertTrue(waitWithClock(() -> detail.findViewById(R.id.tv_topic_reward) != null && detail.findViewById(R.id.tv_topic_reward).isShown()
                && detail.findViewById(R.id.app_detail_report).isShown() && page.getHeight() > decor.getHeight() / 2));
        // the share is another user's: its update entry stays hidden
        assertFalse(detail.findViewById(R.id.myShare_game_update).isShown());

        // the user swipes the header up from just above the tabs to the top of the screen
        int[] tabs = new int[2];
        // The tabs' y position in the window is the reference point: the drag starts one pixel
        // above them, inside the header.
        detail.findViewById(R.id.home_details_magic).getLocationInWindow(tabs);
        // All the events share down time t, and each event adds 10 ms, so they form a single
        // gesture.
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, tabs[1] - 1, 0));
        // Moves go up in 50 px steps from 51 px above the tabs while y stays positive. For
        // example, tabs at y 1000 give moves at 949, 899 and so on down to 49.
        for (int y = tabs[1] - 51; y > 0; y -= 50) decor.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 540, y, 0));
        // Lifting the finger at y 0 ends the swipe at the top of the screen.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 540, 0, 0));
        // After the swipe, both views must be shown at their full height rather than clipped by
        // the screen edge.
        assertTrue(waitWithClock(() -> wholeOnScreen(detail.findViewById(R.id.tv_topic_reward)) && wholeOnScreen(detail.findViewById(R.id.app_detail_report))));
    }

    /**
     * Returns true only when the view has a height, some of it is visible, and the visible rect is
     * as tall as the view, so no part is cut off vertically.
     */
    private static boolean wholeOnScreen(View view) {
        Rect shown = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /**
     * A shorthand for the record of share 8801 given by user 10002, which is the pair the first
     * test rewards.
     */
    private static JsonObject given(StandInServer server) {
        return given(server, "8801", "10002");
    }

    /**
     * Scans rewardRecords and returns the first record whose appId and userId match, or null if
     * none does. Ids are compared as strings, so numeric values in the store still match through
     * getAsString.
     */
    private static JsonObject given(StandInServer server, String appId, String userId) {
        for (JsonElement e : server.store.list("rewardRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (appId.equals(r.get("appId").getAsString()) && userId.equals(r.get("userId").getAsString())) return r;
        }
        return null;
    }

    /**
     * Every item is cast to ShareRewardBean, and the method returns true on the first item with
     * the typed comment and amount 10.
     */
    private static boolean shows(BaseQuickAdapter<?, ?> adapter) {
        for (Object o : adapter.getData()) {
            ShareRewardBean bean = (ShareRewardBean) o;
            if ("好游戏，谢谢分享".equals(bean.getComment()) && bean.getAmount() == 10) return true;
        }
        return false;
    }

    @Test
    public void afterAStartTheShareOffersTheRewardWhoseAmountsEachSuggestTheirComment() {
        login("lanlan2020", "qwe98765");
        SystemUserCache.putTel("13900000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        // This is the same wait on reward_switch as above, done before opening share 8810.
        assertTrue(waitFor(() -> DataPreferencesUtil.getBoolean("reward_switch")));
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BmAppShareDetailActivity.class).putExtra("appId", "8810")).setup().get();
        assertTrue(waitFor(() -> detail.findViewById(R.id.tv_topic_reward) != null && detail.findViewById(R.id.tv_topic_reward).isShown()));

        // The reward card for share 8810 is built directly, with the extras the detail page would
        // pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmShareRewardDialog.class)
                .putExtra("headUrl", "").putExtra("nikeName", "小明").putExtra("targetId", 8810L).putExtra("targetUserId", 10001L);
        BmShareRewardDialog reward = Robolectric.buildActivity(BmShareRewardDialog.class, intent).setup().get();
        EditText comment = reward.findViewById(R.id.et_reward);
        RadioButton five = reward.findViewById(R.id.rb_reward_five);
        // Both the fifth preset's label and the comment hint arrive after loading, and the first
        // hint is recorded before any tap.
        assertTrue(waitFor(() -> five.getText().length() > 0 && comment.getHint() != null));
        String first = comment.getHint().toString();
        five.performClick();
        // Tapping the fifth preset must replace the hint shown first, and the new hint must not be
        // empty.
        assertTrue(waitFor(() -> !first.contentEquals(comment.getHint())));
        assertNotEquals("", comment.getHint().toString());
    }

    @Test
    public void withThreePresetsTheFifthIsTappedWithoutHarmAndTheSecondStillSuggestsItsComment() {
        StandInServer server = login("lanlan2020", "qwe98765");
        SystemUserCache.putTel("13900000002");
        // the server offers only its first three amounts (the store is shared, so the other two go back after)
        JsonElement fifth = server.store.list("rewardAmounts").remove(4);
        JsonElement fourth = server.store.list("rewardAmounts").remove(3);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmShareRewardDialog.class)
                    .putExtra("headUrl", "").putExtra("nikeName", "小明").putExtra("targetId", 8801L).putExtra("targetUserId", 10001L);
            BmShareRewardDialog reward = Robolectric.buildActivity(BmShareRewardDialog.class, intent).setup().get();
            EditText comment = reward.findViewById(R.id.et_reward);
            RadioButton twenty = reward.findViewById(R.id.rb_reward_three);
            // With only three presets, the third is expected to read 20 once it has loaded.
            assertTrue(waitFor(() -> "20".contentEquals(twenty.getText()) && comment.getHint() != null));
            // The fifth preset now has no server amount behind it, and tapping it must not finish
            // the card.
            reward.findViewById(R.id.rb_reward_five).performClick();
            reward.findViewById(R.id.rb_reward_two).performClick();
            // Tapping the second preset afterwards still sets that preset's own suggested comment
            // as the hint.
            assertTrue(waitFor(() -> "好游戏，谢谢分享".contentEquals(comment.getHint())));
            assertFalse(reward.isFinishing());
        } finally {
            // Adding the fourth amount and then the fifth puts them back at indices 3 and 4 in
            // their first order, for later tests that use the same store.
            server.store.list("rewardAmounts").add(fourth);
            server.store.list("rewardAmounts").add(fifth);
        }
    }

    @Test
    public void aUserNotRealNamedRewardsTheShareAfterTheIdCardCheck() {
        // A new account is made on the started server and given 50 beans, which covers the 10-bean
        // preset used below.
        JsonObject account = newAccount(StandInServer.start(), "sharereal01", "secret01", "13700000404");
        account.addProperty("beans", 50);
        StandInServer server = login("sharereal01", "secret01");
        SystemUserCache.putTel("13700000404");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> DataPreferencesUtil.getBoolean("reward_switch")));
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BmAppShareDetailActivity.class).putExtra("appId", "8810")).setup().get();
        assertTrue(waitFor(() -> detail.findViewById(R.id.tv_topic_reward) != null && detail.findViewById(R.id.tv_topic_reward).isShown()));
        // For this user, tapping the reward entry opens the real-name gate instead of the reward
        // card.
        detail.findViewById(R.id.tv_topic_reward).performClick();

        RealAuthenticationNewDialog gate = follow(detail, RealAuthenticationNewDialog.class);
        // the start's own dialogs may come later: the gate's choices are the real-name dialog
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RealAuthenticationDialog && d.isShowing())));
        Button idCard = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RealAuthenticationDialog).findFirst().get().findViewById(R.id.btn_real_cardId);
        assertEquals("身份证认证", idCard.getText().toString());
        // The ID-card choice moves on from the gate to RealNameActivity.
        idCard.performClick();
        RealNameActivity real = follow(gate, RealNameActivity.class);
        assertEquals("打赏和兑换需要进行身份核验。\n实名+手机号认证时需本人实名手机号验证，否则无法通过验证。", ((TextView) real.findViewById(R.id.tv_real_type)).getText().toString());
        submitRealName(server, real, "李四", "110101199202021234", "13700000404");
        // After the real-name form is sent, the gate finishes with RESULT_OK.
        assertTrue(waitFor(gate::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());

        // The gate's result is handed back to the detail page by hand, and the detail page then
        // starts the reward card.
        shadowOf(detail).receiveResult(gate.getIntent(), Activity.RESULT_OK, shadowOf(gate).getResultIntent());
        BmShareRewardDialog reward = follow(detail, BmShareRewardDialog.class);
        RadioButton ten = reward.findViewById(R.id.rb_reward_two);
        assertTrue(waitFor(() -> "10".contentEquals(ten.getText())));
        ten.performClick();
        reward.findViewById(R.id.btn_reward).performClick();
        // The reward is checked through the record for share 8810 under the new account's own user
        // id.
        assertTrue(waitFor(() -> given(server, "8810", account.get("userId").getAsString()) != null));
    }
}
