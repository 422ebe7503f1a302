/*
 * Drives the reward screen (RewardDialogActivity) and the reward record screen against the
 * server's "accounts" and "bbsRewardDefaults" lists. Each test reads the target user's beans from
 * the store and opens the reward screen with a foreign id, a reward_type ("1" for a post, "2" for
 * a comment) and user_state. It waits until the author's name has loaded, chooses an amount by
 * typing it or tapping a preset, and taps 打赏. The screen finishing marks a completed reward, after
 * which the beans are read again and compared.
 */
package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.open;
import static com.pellanix.forum.ForumTestSupport.settle;
import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellanix.forum.ForumTestSupport;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rewarding a post on the reward screen moves the typed points to its author; the screen's "more"
 * row then opens the post's reward record, which lists that reward and ends. The screen is a card: the author, 当前积分,
 * the five presets side by side, 其他数量, 打赏 at its foot; a tapped preset rewards its amount; a reward on a comment
 * names and credits the comment's author, not the post's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class RewardScreensTest {
    @Test
    public void rewardShowsInThePostsRecord() {
        StandInServer server = signIn(1001);
        // The author's bean count before the reward; the reward must add exactly the typed amount
        // to it.
        long authorBeans = Long.parseLong(str(stored(server, "accounts", u -> "1003".equals(str(u, "userId"))), "beans"));
        Intent post = new Intent().putExtra("b_foreign_id", "2").putExtra("reward_type", "1").putExtra("user_state", "0");
        ActivityController<RewardDialogActivity> reward = open(server, RewardDialogActivity.class, post);
        TextView author = reward.get().findViewById(R.id.tv_reward_adminname);
        // The author's name loads with the screen's reward info, so a non-empty name means the
        // screen can take a reward.
        assertTrue(waitFor(() -> author.length() > 0));
        ((EditText) reward.get().findViewById(R.id.et_reward_other)).setText("15");
        ((EditText) reward.get().findViewById(R.id.et_reward)).setText("屏幕上的打赏");
        reward.get().findViewById(R.id.btn_reward).performClick();
        // The screen finishes itself after a successful reward, so waiting for isFinishing waits
        // for the reward request to complete.
        assertTrue(waitFor(reward.get()::isFinishing));
        reward.destroy();
        assertEquals(authorBeans + 15, Long.parseLong(str(stored(server, "accounts", u -> "1003".equals(str(u, "userId"))), "beans")));

        ActivityController<RewardDialogActivity> again = open(server, RewardDialogActivity.class, post);
        assertTrue(waitFor(() -> ((TextView) again.get().findViewById(R.id.tv_reward_adminname)).length() > 0));
        // The "more" row starts the record screen, and its started intent is passed to open, so
        // the record shows this post's rewards.
        again.get().findViewById(R.id.ll_reward_more).performClick();
        ActivityController<RewardRecordActivity> record = open(server, RewardRecordActivity.class,
                shadowOf(again.get()).getNextStartedActivity());
        RecyclerView list = record.get().findViewById(R.id.rv_reward_record);
        BaseLoadMoreAdapter<?> adapter = (BaseLoadMoreAdapter<?>) list.getAdapter();
        // The first page, then the footer's next page that ends the list.
        assertTrue(waitFor(() -> adapter.getLoadState() == 2 && list.getChildCount() == 2));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星河玩家", ((TextView) first.findViewById(R.id.tv_item_rewardrecord_name)).getText().toString());
        assertEquals("屏幕上的打赏", ((TextView) first.findViewById(R.id.tv_item_rewardrecord_content)).getText().toString());
        // The amount is shown as "+ " followed by the number and 积分.
        assertEquals("+ 15积分", ((TextView) first.findViewById(R.id.tv_item_rewardrecord_bmbeans)).getText().toString());
        settle();
        record.destroy();
        again.destroy();
    }

    @Test
    public void aRewardOnACommentCreditsItsAuthor() {
        StandInServer server = signIn(1003);
        long commenter = beans(server, "1001"), poster = beans(server, "1002");
        // comment 1 on post 1 is 星河玩家's (1001); the post is 跑酷达人's (1002)
        ActivityController<RewardDialogActivity> reward = open(server, RewardDialogActivity.class,
                new Intent().putExtra("b_foreign_id", "1").putExtra("reward_type", "2").putExtra("user_state", "0"));
        TextView author = reward.get().findViewById(R.id.tv_reward_adminname);
        assertTrue(waitFor(() -> author.length() > 0));
        assertEquals("星河玩家", author.getText().toString());
        ((EditText) reward.get().findViewById(R.id.et_reward_other)).setText("5");
        reward.get().findViewById(R.id.btn_reward).performClick();
        assertTrue(waitFor(reward.get()::isFinishing));
        reward.destroy();
        assertEquals(commenter + 5, beans(server, "1001"));
        // The post's author gets nothing: only the comment's author is credited.
        assertEquals(poster, beans(server, "1002"));
    }

    @Test
    public void aTypedAmountIsRewardedWhenTheServerSendsSixPresets() {
        StandInServer server = signIn(1001);
        long poster = beans(server, "1002");
        // A sixth preset row beyond the five the screen has buttons for; the test checks that a
        // typed amount still works with it present.
        JsonObject sixth = JsonParser.parseString("{dou_num:800,default_words:'传世之作',min_num:1000,max_num:2000}").getAsJsonObject();
        synchronized (server.store) {
            server.store.list("bbsRewardDefaults").add(sixth);
        }
        // The finally block removes the sixth row even when an assertion fails, so the other tests
        // still see five presets.
        try {
            ActivityController<RewardDialogActivity> reward = open(server, RewardDialogActivity.class,
                    new Intent().putExtra("b_foreign_id", "1").putExtra("reward_type", "1").putExtra("user_state", "0"));
            assertTrue(waitFor(() -> ((TextView) reward.get().findViewById(R.id.tv_reward_adminname)).length() > 0));
            ((EditText) reward.get().findViewById(R.id.et_reward_other)).setText("150");
            reward.get().findViewById(R.id.btn_reward).performClick();
            assertTrue(waitFor(reward.get()::isFinishing));
            reward.destroy();
            assertEquals(poster + 150, beans(server, "1002"));
        } finally {
            synchronized (server.store) {
                server.store.list("bbsRewardDefaults").remove(sixth);
            }
        }
    }

    private static long beans(StandInServer server, String id) {
        // Reads user id's current beans from the "accounts" list on each call, so calls made
        // before and after a reward can be compared.
        return Long.parseLong(str(stored(server, "accounts", u -> id.equals(str(u, "userId"))), "beans"));
    }

    @Test
    public void aTappedPresetRewardsItsAmount() {
        StandInServer server = signIn(1001);
        long authorBeans = Long.parseLong(str(stored(server, "accounts", u -> "1002".equals(str(u, "userId"))), "beans"));
        ActivityController<RewardDialogActivity> reward = open(server, RewardDialogActivity.class,
                new Intent().putExtra("b_foreign_id", "1").putExtra("reward_type", "1").putExtra("user_state", "0"));
        View window = reward.get().getWindow().getDecorView();
        assertTrue(waitFor(() -> ((TextView) window.findViewById(R.id.tv_reward_adminname)).length() > 0));
        // the card reads down: the author, 当前积分, the presets, 其他数量, 打赏, each seen within the window
        int[] at = new int[2];
        // top starts at -1, so the first view passes at y 0; each later view must start strictly
        // below the one before it and end inside the window.
        int top = -1;
        for (int id : new int[]{R.id.tv_reward_adminname, R.id.tv_reward_bmbeansnumb, R.id.rb_reward_one, R.id.et_reward_other, R.id.btn_reward}) {
            View v = window.findViewById(id);
            v.getLocationInWindow(at);
            assertTrue(v.getHeight() > 0 && at[1] > top && at[1] + v.getHeight() <= window.getHeight());
            top = at[1];
        }
        // the five presets side by side
        for (int id : new int[]{R.id.rb_reward_two, R.id.rb_reward_three, R.id.rb_reward_four, R.id.rb_reward_five}) {
            // Equal tops for all five presets mean they sit in one row.
            assertEquals(window.findViewById(R.id.rb_reward_one).getTop(), window.findViewById(id).getTop());
        }
        TextView preset = window.findViewById(R.id.rb_reward_three);
        assertEquals("100", preset.getText().toString());
        // Tapping the preset chooses its amount, 100, without anything typed in the other-amount
        // field.
        preset.performClick();
        window.findViewById(R.id.btn_reward).performClick();
        assertTrue(waitFor(reward.get()::isFinishing));
        reward.destroy();
        assertEquals(authorBeans + 100, Long.parseLong(str(stored(server, "accounts", u -> "1002".equals(str(u, "userId"))), "beans")));
    }
}
