package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvoto.mvp.view.activity.TakeTreasureDetailActivity;
import com.melvoto.mvp.view.fragment.SmallAccountTakeTreasureListFragment;
import com.melvoto.weiget.BuyTreasureCodeDialog;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Treasure details: the draw is shown with its account, and buying codes from the code dialog (its count stepped with + and -)
 * takes them from the draw and shows them to the buyer; a draw past its end is drawn, its lucky code worked out as the rules say;
 * the 交易 tab's 小号夺宝 page lists the running draws and a row opens its draw.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureDetailTest {

    @Test
    public void theTradeTabsDrawPageListsTheDrawsAndARowOpensOne() {
        TradingTestSupport.signIn(9001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Selecting the 交易 tab first attaches its pages; the 小号夺宝 tab is then picked from the
        // tab's indicator by its text.
        main.findViewById(com.xytx.alwzs.R.id.tag_transaction).performClick();
        ArrayList<View> tab = new ArrayList<>();
        main.findViewById(R.id.transaction_index_indicator).findViewsWithText(tab, "小号夺宝", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        // the page lists the two running draws, 仙境骑士号 first; the user scrolls to 跑酷大神号's row and taps it
        RecyclerView[] list = new RecyclerView[1];
        ArrayList<View> first = new ArrayList<>(), second = new ArrayList<>();
        // The list fragment sits in a child fragment manager of one of the activity's fragments,
        // so each poll walks both levels until it is found and on screen; list is a one-element
        // array so the lambda can set it.
        assertTrue(TradingTestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof SmallAccountTakeTreasureListFragment) list[0] = page.getView().findViewById(R.id.recyclerView);
                }
            }
            // first collects matches across polls, and any single match ends the wait.
            if (list[0] != null && list[0].isShown()) list[0].findViewsWithText(first, "夺宝：仙境骑士号", View.FIND_VIEWS_WITH_TEXT);
            return !first.isEmpty();
        }));
        // Scrolling to the last adapter position brings the last row into view; the test expects
        // that row to be 跑酷大神号's.
        list[0].scrollToPosition(list[0].getAdapter().getItemCount() - 1);
        assertTrue(TradingTestSupport.waitFor(() -> {
            list[0].findViewsWithText(second, "夺宝：跑酷大神号", View.FIND_VIEWS_WITH_TEXT);
            return !second.isEmpty();
        }));
        View row = second.get(0);
        while (row.getParent() != list[0]) row = (View) row.getParent();
        // The row must have a visible area on screen, so the click stands for a tap a user could
        // make.
        assertTrue(row.getGlobalVisibleRect(new Rect()));
        row.performClick();
        // getNextStartedActivity takes the next intent the activity started, which the row click
        // must have produced.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeTreasureDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("id"));
    }

    @Test
    public void theDrawPageShowsAPartTakenDrawOnACommaDecimalPhone() {
        StandInServer server = TradingTestSupport.signIn(9001);
        // 20 of 30 codes left: 33.33 % taken, which a German phone writes "33,33"
        JsonObject draw = TradingTestSupport.find(server, "treasures", "goodsNo", "10001"), was = draw.deepCopy();
        draw.addProperty("treasureNumber", 30);
        draw.addProperty("remainNum", 20);
        Locale locale = Locale.getDefault();
        // The default locale is set before the fragment is built, so its number formatting uses a
        // comma as decimal separator.
        Locale.setDefault(Locale.GERMANY);
        try {
            View page = TradingTestSupport.show(new SmallAccountTakeTreasureListFragment()).getView();
            ArrayList<View> progress = new ArrayList<>();
            assertTrue(TradingTestSupport.waitFor(() -> {
                // 10 of 30 codes sold is 33.33 %; the page must show it as the whole number 33,
                // with no decimal part, whatever the locale's separator.
                page.findViewsWithText(progress, "开奖进度33%", View.FIND_VIEWS_WITH_TEXT);
                return !progress.isEmpty();
            }));
        } finally {
            // The JVM-wide default locale and the two draw fields are restored even when the wait
            // fails.
            Locale.setDefault(locale);
            draw.add("treasureNumber", was.get("treasureNumber"));
            draw.add("remainNum", was.get("remainNum"));
        }
    }

    @Test
    public void buyingCodesTakesThemFromTheDraw() {
        StandInServer server = TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeTreasureDetailActivity.class)
                .putExtra(TakeTreasureDetailActivity.GOOD_ID, "10002");
        TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        assertTrue(TradingTestSupport.waitFor(() -> "夺宝：跑酷大神号".equals(title.getText().toString())));
        assertEquals("小号：跑酷大神", ((TextView) activity.findViewById(R.id.tv_small_account)).getText().toString());
        TextView codes = activity.findViewById(R.id.tv_treasure_code);
        // Before any purchase, the code area on the page is hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.layout_treasure_code).getVisibility());

        // The user opens the code dialog, steps the count with its + and - to two, and buys.
        SystemUserCache.putTel("13800009001");
        activity.findViewById(R.id.btn_treasure).performClick();
        // The dialog is shown asynchronously; the latest dialog must be a BuyTreasureCodeDialog
        // and must be showing.
        assertTrue(TradingTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BuyTreasureCodeDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog buy = ShadowDialog.getLatestDialog();
        TextView count = buy.findViewById(R.id.edt_buy_num), sum = buy.findViewById(R.id.tv_sum);
        TextView add = buy.findViewById(R.id.tv_btn_add), reduce = buy.findViewById(R.id.tv_btn_reduce);
        assertEquals("+", add.getText().toString());
        assertEquals("-", reduce.getText().toString());
        // The dialog is wide enough for its count row: the count gets its whole 60dp and - / + more than their padding.
        assertEquals(Math.round(60 * buy.getContext().getResources().getDisplayMetrics().density), count.getMeasuredWidth());
        assertTrue(add.getMeasuredWidth() > add.getPaddingLeft() + add.getPaddingRight() && reduce.getMeasuredWidth() > reduce.getPaddingLeft() + reduce.getPaddingRight());
        // This buyer holds none of the codes yet, so the line reads 0 of 10.
        assertEquals("VIP0：夺宝码0/10个", ((TextView) buy.findViewById(R.id.tv_join_info)).getText().toString());
        assertEquals("1", count.getText().toString());
        // The sum is the count times the code's price: one code reads 20, two read 40.
        assertEquals("20", sum.getText().toString());
        // The count starts at 1, and "-" does not take it below 1.
        reduce.performClick();
        assertEquals("1", count.getText().toString());
        add.performClick();
        add.performClick();
        reduce.performClick();
        // From 1, the two "+" and one "-" step the count 2, 3, 2.
        assertEquals("2", count.getText().toString());
        assertEquals("40", sum.getText().toString());
        buy.findViewById(R.id.btn_buy).performClick();
        JsonObject draw = TradingTestSupport.find(server, "treasures", "goodsNo", "10002");
        // The stored draw's remaining count must fall to 48 once the two codes are taken; it is
        // polled because the purchase runs asynchronously.
        assertTrue(TradingTestSupport.waitFor(() -> draw.get("remainNum").getAsInt() == 48));
        // The buyer's beans fall from 1000 by the 40 the dialog's sum showed.
        assertEquals(1000 - 40, TradingTestSupport.find(server, "accounts", "userId", "9001").get("beans").getAsInt());
        // The page, loaded again, shows the codes this user bought.
        assertTrue(TradingTestSupport.waitFor(() -> codes.getText().toString().contains("10002000,10002001")));
        // Once the user holds codes, the page's join info line is hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tv_join_info).getVisibility());
    }

    @Test
    public void aDrawPastItsEndShowsItsLuckyCodeAndThatTheUserWon() {
        StandInServer server = TradingTestSupport.signIn(9001);
        // a draw like 仙境骑士号 that ended with three codes sold, two of them to this user
        JsonObject draw = TradingTestSupport.find(server, "treasures", "goodsNo", "10001").deepCopy();
        // The copy of 仙境骑士号 gets its own goods number 10009 and an end time that has already
        // passed.
        draw.addProperty("goodsNo", "10009");
        draw.addProperty("endTime", "2026-12-01 20:00:00");
        server.store.add("treasures", draw);
        // 9001's record holds two of the three sold codes and 9002's holds one; the lucky code
        // expected below, 10009000, is one of 9001's, hence 已中奖.
        server.store.add("treasureRecords", JsonParser.parseString("{userId:9001,goodsNo:'10009',treasureStatus:0,status:0,buyTreasureNumber:2,"
                + "codes:'10009000,10009001',buyTime:1796456789001,read:true}").getAsJsonObject());
        server.store.add("treasureRecords", JsonParser.parseString("{userId:9002,goodsNo:'10009',treasureStatus:0,status:0,buyTreasureNumber:1,"
                + "codes:'10009002',buyTime:1796400000000,read:true}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeTreasureDetailActivity.class)
                .putExtra(TakeTreasureDetailActivity.GOOD_ID, "10009");
        TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
        TextView luck = activity.findViewById(R.id.tv_treasure_luck_number);
        // The lucky code line fills in only once the draw has loaded as drawn, so it is polled.
        assertTrue(TradingTestSupport.waitFor(() -> "幸运号码：10009000".equals(luck.getText().toString())));
        assertEquals("夺宝已开奖", ((TextView) activity.findViewById(R.id.tv_status_title)).getText().toString());
        assertEquals("已中奖", ((TextView) activity.findViewById(R.id.tv_user_win_status)).getText().toString());
        // The rules dialog works the code out of the draw's numbers A and B.
        activity.findViewById(R.id.tv_treasure_calculation_rules).performClick();
        // The rules dialog's result must end with the same code the page shows, so the page and
        // the dialog agree.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_luck_number_result)).getText().toString().endsWith("结果为10009000"));
    }

    @Test
    public void theSeededDrawnDrawShowsItsWinnerInTheScrollingPageAndItsLuckyCode() {
        TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeTreasureDetailActivity.class)
                .putExtra(TakeTreasureDetailActivity.GOOD_ID, "10000");
        TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
        TextView luck = activity.findViewById(R.id.tv_treasure_luck_number);
        // Goods 10000 is a drawn draw in the seeded data, so no setup is needed beyond signing in.
        assertTrue(TradingTestSupport.waitFor(() -> "幸运号码：10000037".equals(luck.getText().toString())));
        // The countdown and the totals go away with their containers; the winner and the user's result stand in theirs, below the action bar in a scrolling page.
        assertFalse(activity.findViewById(R.id.tv_take_treasure_count_down).isShown());
        assertFalse(activity.findViewById(R.id.open_award_need_num).isShown());
        View name = activity.findViewById(R.id.tv_winner_name);
        assertTrue(name.isShown() && activity.findViewById(R.id.tv_user_win_status).isShown());
        // The winner name sits three parents below a NestedScrollView, so its block scrolls with
        // the page.
        assertTrue(name.getParent().getParent().getParent() instanceof NestedScrollView);
        // The rules dialog works the code out of the draw's numbers A and B.
        activity.findViewById(R.id.tv_treasure_calculation_rules).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_luck_number_result)).getText().toString().endsWith("结果为10000037"));
    }

    @Test
    public void theDrawNamesItsGameAndItsGameDetailOpensThatApp() {
        TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeTreasureDetailActivity.class)
                .putExtra(TakeTreasureDetailActivity.GOOD_ID, "10001");
        TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
        TextView game = activity.findViewById(R.id.tv_belong_game);
        // the draw's game 101 is app 5101, 仙境传说, in tradeGames
        assertTrue(TradingTestSupport.waitFor(() -> "仙境传说".equals(game.getText().toString())));
        activity.findViewById(R.id.tv_btn_belong_game_detail).performClick();
        // The game detail button's intent is taken from the application's shadow; its extra must
        // carry the app id, not the game id 101.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5101", next.getStringExtra("appId"));
        // its icon is a served picture, not Glide's placeholder; the app's detail page names the game (not 该应用已下架)
        ImageView icon = activity.findViewById(R.id.icon_belong_game);
        // Polled until the icon's drawable no longer comes from the placeholder resource, which
        // shows a served picture has been set.
        assertTrue(TradingTestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.icon_color_f4f4f4));
        // The captured intent is replayed to build the app detail screen, whose name must then
        // load for app 5101.
        TextView name = Robolectric.buildActivity(BmAppDetailActivity.class, next).setup().get().findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        assertTrue(TradingTestSupport.waitFor(() -> "仙境传说".equals(name.getText().toString())));
    }

    @Test
    public void aPageLeftOpenThroughTheDrawShowsTheUsersResult() throws InterruptedException {
        StandInServer server = TradingTestSupport.signIn(9001);
        // own draw 14141: 25 codes at 9 beans, ending in 6 s; 9001 bought 3 codes, 9002 bought 2 (numberA mod 5 = 4: 9002's 14141004 wins)
        long end = (System.currentTimeMillis() / 1000 + 6) * 1000;
        JsonObject draw = TradingTestSupport.find(server, "treasures", "goodsNo", "10001").deepCopy();
        draw.addProperty("goodsNo", "14141");
        draw.addProperty("treasureNumber", 25);
        // 25 codes with 20 left: the 3 and 2 codes in the two records below are the 5 sold.
        draw.addProperty("remainNum", 20);
        draw.addProperty("price", 9);
        // Locale.ROOT keeps the digits and layout fixed whatever the default locale; the time is
        // written in the JVM's default time zone.
        draw.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(end)));
        server.store.add("treasures", draw);
        server.store.add("treasureRecords", JsonParser.parseString("{userId:9001,goodsNo:'14141',treasureStatus:0,status:0,buyTreasureNumber:3,"
                + "codes:'14141000,14141001,14141002',buyTime:1796456789000,read:true}").getAsJsonObject());
        server.store.add("treasureRecords", JsonParser.parseString("{userId:9002,goodsNo:'14141',treasureStatus:0,status:0,buyTreasureNumber:2,"
                + "codes:'14141003,14141004',buyTime:1796456789004,read:true}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeTreasureDetailActivity.class)
                .putExtra(TakeTreasureDetailActivity.GOOD_ID, "14141");
        TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
        TextView codes = activity.findViewById(R.id.tv_treasure_code), result = activity.findViewById(R.id.tv_user_win_status);
        // The user's last code appearing shows that the running draw has loaded.
        assertTrue(TradingTestSupport.waitFor(() -> codes.getText().toString().contains("14141002")));
        assertEquals("夺宝进行中", ((TextView) activity.findViewById(R.id.tv_status_title)).getText().toString());
        // The page stays open past the end: its countdown runs out and it loads the drawn draw.
        Thread.sleep(Math.max(0, end + 200 - System.currentTimeMillis()));
        assertTrue(TradingTestSupport.waitFor(() -> {
            // Each poll also moves the main looper's clock a second ahead, so delayed main-thread
            // work such as a countdown's ticks runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.findViewById(R.id.tv_winner_name).isShown();
        }));
        // With 9002's code the winner, 9001's result must read 未中奖 and be visible.
        assertEquals("未中奖", result.getText().toString());
        assertTrue(result.isShown());
    }

    @Test
    public void reopenedDialogTotalsTheClampedCount() {
        // a fresh buyer with 200 beans, signed in as the trading tests are, with a trading session of its own
        JsonObject buyer = AppTestSupport.newAccount(StandInServer.start(), "treasure42", "secret42", "13700004201");
        buyer.addProperty("beans", 200);
        JsonObject session = new JsonObject();
        // The session ties the token signIn sets, "trade-token-" plus the id, to the new user.
        session.addProperty("token", "trade-token-" + buyer.get("userId").getAsLong());
        session.add("userId", buyer.get("userId"));
        TradingTestSupport.signIn(buyer.get("userId").getAsLong()).store.add("sessions", session);
        SystemUserCache.putTel("13700004201");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeTreasureDetailActivity.class)
                .putExtra(TakeTreasureDetailActivity.GOOD_ID, "10001");
        TakeTreasureDetailActivity activity = Robolectric.buildActivity(TakeTreasureDetailActivity.class, intent).setup().get();
        assertTrue(TradingTestSupport.waitFor(() -> "夺宝：仙境骑士号".equals(((TextView) activity.findViewById(R.id.tv_title)).getText().toString())));

        // The user buys 12 of the 20 codes one may take (10 beans each); reopened, the dialog holds 12 over a cap of 8.
        activity.findViewById(R.id.btn_treasure).performClick();
        assertTrue(TradingTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BuyTreasureCodeDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog buy = ShadowDialog.getLatestDialog();
        TextView count = buy.findViewById(R.id.edt_buy_num), sum = buy.findViewById(R.id.tv_sum), button = buy.findViewById(R.id.btn_buy);
        // The count is set directly, skipping the + and - buttons.
        count.setText("12");
        button.performClick();
        // "1000" appears in every code of draw 10001, so this shows only that some codes were
        // bought.
        assertTrue(TradingTestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_treasure_code)).getText().toString().contains("1000")));
        // The button takes one tap in 2 s (throttleFirst), so the user taps until the dialog shows again.
        assertTrue(TradingTestSupport.waitFor(() -> {
            // Each poll taps the buy-code button only while the dialog is closed, so no tap is
            // made once it shows.
            if (!buy.isShowing()) activity.findViewById(R.id.btn_treasure).performClick();
            return buy.isShowing();
        }));
        // 20 codes per user minus the 12 held leaves 8, so the count left at 12 is clamped to 8
        // and the sum reads 8 × 10 = 80.
        assertEquals("8", count.getText().toString());
        assertEquals("80", sum.getText().toString());
        // The buy button reads 立即购买 again after the reopen.
        assertEquals("立即购买", button.getText().toString());
    }
}
