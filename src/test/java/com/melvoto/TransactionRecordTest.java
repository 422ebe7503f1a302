/*
 * Drives the main screen's 交易 tab under Robolectric to check the 交易记录 entry, the 我的交易 record
 * screen, the unread-draw badge and a refused token. Each test signs in user 9001 through
 * TradingTestSupport and reaches the record screen through openRecord. openRecord selects the tab
 * with tradeTab, clicks the entry's parent, then follows the started activity. page taps a titled
 * indicator tab, idles the looper and returns the fragment view at the expected pager index. shown
 * and found search a view tree by text, and shown insists on exactly one match. The badge test
 * steps the main activity through pause, stop, restart and resume between visits, as leaving and
 * returning to it would.
 */
package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.melvoto.mvp.view.activity.TransactionRecordActivity;
import com.melvoto.mvp.view.fragment.BmTransactionFragment;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The 交易 tab's 交易记录 entry opens 我的交易 with the user's purchases, sales and draws; its badge counts the unread won draws until 夺宝记录 is seen. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest {

    @Test
    public void recordEntryOpensPurchasesSalesAndDraws() {
        TradingTestSupport.signIn(9001);
        TransactionRecordActivity record = openRecord(Robolectric.buildActivity(MainActivity.class).setup().visible().get());
        shown(record.findViewById(R.id.actionBar), "我的交易");
        // Each row pairs a tab title with one item user 9001 should see on that page; the loop
        // index must equal the tab's pager position, which page asserts.
        String[][] pages = {{"已购买", "牧师号已售"}, {"出售", "魔域战士号"}, {"夺宝记录", "夺宝：仙境骑士号"}};
        for (int i = 0; i < pages.length; i++) {
            View page = page(record, pages[i][0], i);
            String own = pages[i][1];
            // Each page loads asynchronously, so it is polled until exactly one view carries the
            // expected text; a second match would also fail, because matching is by containment.
            assertTrue(own, TradingTestSupport.waitFor(() -> found(page, own).size() == 1));
        }
        // The drawn draw is checked only once, after the polling above has already seen the draws
        // page loaded.
        assertEquals(1, found(page(record, "夺宝记录", 2), "夺宝：已开奖的法师号").size());
    }

    @Test
    public void badgeCountsUnreadWonDrawsUntilTheDrawRecordIsSeen() {
        StandInServer server = TradingTestSupport.signIn(9001);
        // a draw like 跑酷大神号, still running, whose one code sold the user bought (a record not yet seen): no badge
        JsonObject draw = TradingTestSupport.find(server, "treasures", "goodsNo", "10002").deepCopy();
        draw.addProperty("goodsNo", "10012");
        server.store.add("treasures", draw);
        // read:false marks the purchase record as not yet seen; buyTreasureNumber 1 and the single
        // code match the one code sold.
        server.store.add("treasureRecords", JsonParser.parseString("{userId:9001,goodsNo:'10012',gameName:'天天跑酷',tradeTitle:'夺宝：跑酷大神号',"
                + "treasureStatus:0,status:0,buyTreasureNumber:1,codes:'10012000',buyTime:1796456789001,read:false}").getAsJsonObject());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        TextView badge = tradeTab(main.get()).findViewById(R.id.tv_tran_record_unReadCount);
        // Polled until the count has arrived as "0"; while the draw still runs, an unread purchase
        // alone must not raise the badge, which stays GONE.
        assertTrue(TradingTestSupport.waitFor(() -> "0".equals(badge.getText().toString())));
        assertEquals(View.GONE, badge.getVisibility());
        // he opens 夺宝记录 while it runs: its list, this record too, is seen
        TransactionRecordActivity running = openRecord(main.pause().stop().get());
        View runningDraws = page(running, "夺宝记录", 2);
        assertTrue(TradingTestSupport.waitFor(() -> found(runningDraws, "夺宝：仙境骑士号").size() == 1));
        running.finish();
        main.restart().resume();
        // its end passes: drawn, the user's code wins
        draw.addProperty("endTime", "2020-01-01 00:00:00");
        // A pause and resume of the main screen is what prompts the new count here; the badge must
        // then be shown and read "1", one won draw not yet seen.
        main.pause().resume();
        assertTrue(TradingTestSupport.waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString())));

        // 夺宝记录 is opened again, now with the drawn draw listed; after returning to the main
        // screen, the badge is expected to hide.
        TransactionRecordActivity record = openRecord(main.pause().stop().get());
        View draws = page(record, "夺宝记录", 2);
        assertTrue(TradingTestSupport.waitFor(() -> found(draws, "夺宝：仙境骑士号").size() == 1));
        record.finish();
        main.restart().resume();
        assertTrue(TradingTestSupport.waitFor(() -> badge.getVisibility() == View.GONE));
    }

    @Test
    public void refusedTokenToastsTheServersWordAndOpensLogin() {
        TradingTestSupport.signIn(9001);
        // The cached token and both static token fields are overwritten after signIn, so the
        // requests that follow carry a token the server refuses.
        SystemUserCache.putToken("refused-token");
        AtConstants.ACCESSTOKEN = BmConstants.ACCESSTOKEN = "refused-token";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        openRecord(main);
        // The toast carries the server's refusal message and is polled because the answer arrives
        // asynchronously; the login screen must then be the one started.
        assertTrue(TradingTestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        AppTestSupport.follow(main, LoginActivity.class);
    }

    /** Shows the main screen's 交易 tab and returns its view. */
    private static View tradeTab(MainActivity main) {
        // Clicking the bottom tag selects the 交易 tab; the fragment is then found among the
        // activity's fragments by type, not by tag.
        main.findViewById(com.xytx.alwzs.R.id.tag_transaction).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BmTransactionFragment) return f.getView();
        }
        // Reached only when no BmTransactionFragment is attached after the click.
        throw new AssertionError("no 交易 tab");
    }

    /**
     * The entry label must match exactly once; its parent receives the click, and follow returns
     * the record activity that the click started.
     */
    private static TransactionRecordActivity openRecord(MainActivity main) {
        ((View) shown(tradeTab(main), "交易记录").getParent()).performClick();
        return AppTestSupport.follow(main, TransactionRecordActivity.class);
    }

    /** Taps the record screen's tab with the title and returns the page it shows. */
    private static View page(TransactionRecordActivity record, String title, int index) {
        shown(record.findViewById(R.id.id_fragment_magicIndicator), title).performClick();
        ViewPager pager = record.findViewById(R.id.id_vp_fragmentContainer);
        // Idling the main looper lets the page change from the tab click complete before the
        // pager's current item is read.
        ShadowLooper.idleMainLooper();
        assertEquals(index, pager.getCurrentItem());
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View shown(View in, String text) {
        ArrayList<View> views = found(in, text);
        // The text is the failure message, so a missing or duplicated label names itself.
        assertEquals(text, 1, views.size());
        return views.get(0);
    }

    private static ArrayList<View> found(View in, String text) {
        ArrayList<View> views = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, a text view matches when its text contains the given string,
        // ignoring case, so a longer label that holds the word also counts.
        in.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
