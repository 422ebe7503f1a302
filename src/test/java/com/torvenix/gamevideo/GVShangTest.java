/*
 * Tests the video-reward screen against the server's store. Each test signs in, then opens
 * GVShangActivity with the video, author, nickname, type and position extras. It waits until the
 * points label is filled, picks a preset or types an amount, and taps the reward button. Once the
 * activity finishes, it reads the newest gvRewards entry and, where needed, the live account
 * objects. One test swaps the server's tier list for a shorter one and puts the original back in
 * finally. The last test then signs in as the author and reads MyAssetsActivity's income list.
 */
package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.mvp.ui.activity.task.MyAssetsActivity;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rewarding a video: the screen shows the user's points, and the chosen (or typed, with its tier's words) amount goes to the author. */
@RunWith(RobolectricTestRunner.class)
public class GVShangTest {

    @Test
    public void rewardsTheAuthorWithTheChosenPoints() {
        // The server is kept for reading accounts and rewards.
        StandInServer server = GvTestSupport.signIn(1001);
        // The user's points as the store holds them now (500 in user.json; the forum's rewards spend the same).
        JsonObject me = server.store.find("accounts", "userId", "1001");
        // The final check reads this same store object again, so the debit shows there without a
        // second lookup.
        int before = me.get("beans").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVShangActivity.class)
                .putExtra("video_id", "1").putExtra("video_user_id", "1002")
                .putExtra("user_nick", "跑酷达人").putExtra("shangType", "gameVideo").putExtra("position", "0");
        GVShangActivity activity = Robolectric.buildActivity(GVShangActivity.class, intent).setup().get();
        TextView points = activity.findViewById(R.id.gv_shang_reward_bmbeansnumb);

        // The label ends with a full-width colon and the balance, for example "：500" when before
        // is 500.
        assertTrue(GvTestSupport.waitFor(() -> points.getText().toString().endsWith("：" + before)));

        // The third preset of the server's list is 10 points.
        ((RadioButton) activity.findViewById(R.id.gv_shang_reward_three)).setChecked(true);
        // The third preset is checked before the tap, so its amount is the one sent.
        activity.findViewById(R.id.gv_shang_btn_reward).performClick();

        // Finishing the activity marks that the reward went through.
        assertTrue(GvTestSupport.waitFor(activity::isFinishing));
        // With 500 points before, 490 must remain.
        assertEquals(before - 10, me.get("beans").getAsInt());
        // The newest reward: the forum's rewards share the collection, so its id is not known here.
        com.google.gson.JsonArray rewards = server.store.list("gvRewards");
        // The last element of the list is the newest reward.
        JsonObject reward = rewards.get(rewards.size() - 1).getAsJsonObject();
        assertEquals("1001", reward.get("user_id").getAsString());
        assertEquals("1", reward.get("foreign_id").getAsString());
        assertEquals("1002", reward.get("reward_user_id").getAsString());
        // The stored amount is the preset's 10.
        assertEquals(10, reward.get("bamen_dou_num").getAsInt());
    }

    @Test
    public void aTypedAmountTakesTheWordsOfItsTier() {
        StandInServer server = GvTestSupport.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVShangActivity.class)
                .putExtra("video_id", "2").putExtra("video_user_id", "1002")
                .putExtra("user_nick", "跑酷达人").putExtra("shangType", "gameVideo").putExtra("position", "0");
        GVShangActivity activity = Robolectric.buildActivity(GVShangActivity.class, intent).setup().get();
        TextView points = activity.findViewById(R.id.gv_shang_reward_bmbeansnumb);
        // Any points text means the screen has loaded its data; the balance itself is not checked
        // here.
        assertTrue(GvTestSupport.waitFor(() -> points.getText().length() > 0));

        // 30 lies in the third of the server's five tiers (10 to 49).
        ((EditText) activity.findViewById(R.id.gv_shang_reward_other)).setText("30");
        // The hint is read straight after setText, with no wait, so the tier's words must already
        // be set.
        String words = ((EditText) activity.findViewById(R.id.gv_shang_reward_hint)).getHint().toString();
        // Either word of the tier passes; the actual text is the failure message.
        assertTrue(words, words.equals("太精彩了") || words.equals("学到了"));
        activity.findViewById(R.id.gv_shang_btn_reward).performClick();

        assertTrue(GvTestSupport.waitFor(activity::isFinishing));
        com.google.gson.JsonArray rewards = server.store.list("gvRewards");
        JsonObject reward = rewards.get(rewards.size() - 1).getAsJsonObject();
        assertEquals(30, reward.get("bamen_dou_num").getAsInt());
        // The words sent with the reward match the hint that was shown.
        assertEquals(words, reward.get("reward_words").getAsString());
    }

    @Test
    public void aTypedAmountAboveFewerTiersStillRewards() {
        StandInServer server = GvTestSupport.signIn(1001);
        // The first config record is edited in place, so the screen loads the changed list.
        JsonObject config = server.store.list("gvRewardConfig").get(0).getAsJsonObject();
        com.google.gson.JsonArray tiers = config.getAsJsonArray("default_list");
        // the server sends three tiers (1 to 49) instead of five
        com.google.gson.JsonArray three = new com.google.gson.JsonArray();
        // Only the first three tiers are kept, covering 1 to 49.
        for (int i = 0; i < 3; i++) {
            three.add(tiers.get(i));
        }
        // The original array stays in tiers for the restore.
        config.add("default_list", three);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVShangActivity.class)
                    .putExtra("video_id", "2").putExtra("video_user_id", "1002")
                    .putExtra("user_nick", "跑酷达人").putExtra("shangType", "gameVideo").putExtra("position", "0");
            GVShangActivity activity = Robolectric.buildActivity(GVShangActivity.class, intent).setup().get();
            TextView points = activity.findViewById(R.id.gv_shang_reward_bmbeansnumb);
            assertTrue(GvTestSupport.waitFor(() -> points.getText().length() > 0));

            ((EditText) activity.findViewById(R.id.gv_shang_reward_other)).setText("60");
            // 60 is above every remaining tier, yet the reward still goes through.
            activity.findViewById(R.id.gv_shang_btn_reward).performClick();

            assertTrue(GvTestSupport.waitFor(activity::isFinishing));
            com.google.gson.JsonArray rewards = server.store.list("gvRewards");
            assertEquals(60, rewards.get(rewards.size() - 1).getAsJsonObject().get("bamen_dou_num").getAsInt());
        } finally {
            // The five-tier list is restored even when an assertion fails.
            config.add("default_list", tiers);
        }
    }

    @Test
    public void theAuthorGetsThePointsWithAnIncomeRecord() {
        StandInServer server = GvTestSupport.signIn(1001);
        // The author's live account object is read before and after the reward.
        JsonObject author = server.store.find("accounts", "userId", "1004");
        int before = author.get("beans").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVShangActivity.class)
                .putExtra("video_id", "5").putExtra("video_user_id", "1004")
                .putExtra("user_nick", "魔改研究所").putExtra("shangType", "gameVideo").putExtra("position", "0");
        GVShangActivity activity = Robolectric.buildActivity(GVShangActivity.class, intent).setup().get();
        TextView points = activity.findViewById(R.id.gv_shang_reward_bmbeansnumb);
        assertTrue(GvTestSupport.waitFor(() -> points.getText().length() > 0));
        ((EditText) activity.findViewById(R.id.gv_shang_reward_other)).setText("8");
        activity.findViewById(R.id.gv_shang_btn_reward).performClick();
        assertTrue(GvTestSupport.waitFor(activity::isFinishing));
        // An author starting at 100 must end at 108.
        assertEquals(before + 8, author.get("beans").getAsInt());

        // the author's 我的资产 lists it first under 收入
        GvTestSupport.signIn(1004);
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        // The income list is the recycler_view of the first fragment, and its ids come from
        // another module's R.
        RecyclerView income = assets.getSupportFragmentManager().getFragments().get(0).getView().findViewById(com.xytx.alwzs.R.id.recycler_view);
        // row returns the bound view at that position, or null while the row is not bound yet.
        assertTrue(GvTestSupport.waitFor(() -> AppTestSupport.row(income, 0) != null));
        assertEquals("视频获得打赏", ((TextView) AppTestSupport.row(income, 0).findViewById(com.xytx.alwzs.R.id.id_tv_item_bamenBean_name)).getText().toString());
        assertEquals("+8积分", ((TextView) AppTestSupport.row(income, 0).findViewById(com.xytx.alwzs.R.id.id_tv_item_bamenBean_spend)).getText().toString());
    }
}
