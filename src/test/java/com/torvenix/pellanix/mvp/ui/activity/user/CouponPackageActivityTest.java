/*
 * Drives the card wallet's fragments and detail pages against the server's bmbCards and
 * userVouchers stores. Tests find the usable-cards fragment by scanning the support fragment
 * manager and wait on its labels or lists. They then click through to AllBmBeanCardActivity,
 * BmbeanCardDetailsActivity or VoucherDetailsActivity, each taken with follow on the wallet.
 * Records are added straight into the store before login, keyed by the new account's userId. The
 * cards added here use flag '1' for a card shown as usable and '3' for the expired tab.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmCanUsedFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmExpiredFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User center: the card wallet lists the usable cards and vouchers; all cards opens from it, and two cards merge into one. */
@RunWith(RobolectricTestRunner.class)
public class CouponPackageActivityTest {

    @Test
    public void walletListsTheCardsAndTwoCardsMergeIntoOne() {
        // The login account must already hold two cards and two vouchers, as both labels below
        // read (2).
        StandInServer server = login("xiaoming01", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://card.voucher", null);
        CouponPackageActivity wallet = follow(host, CouponPackageActivity.class);
        BmCanUsedFragment usable = null;
        // If no BmCanUsedFragment is attached, usable stays null and the getView call below would
        // throw.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof BmCanUsedFragment) usable = (BmCanUsedFragment) f;
        }
        View page = usable.getView();
        // Only the cards label is waited on; the voucher label is read right after it without a
        // wait.
        assertTrue(waitWithClock(() -> "查看全部(2)".equals(((TextView) page.findViewById(R.id.bm_cardwrap_count)).getText().toString())));
        assertEquals("查看全部(2)", ((TextView) page.findViewById(R.id.bm_coupon_txt)).getText().toString());

        page.findViewById(R.id.linear_bmcard).performClick();
        AllBmBeanCardActivity cards = follow(wallet, AllBmBeanCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        BmBeanCardAdapter adapter = (BmBeanCardAdapter) list.getAdapter();
        assertTrue(waitWithClock(() -> adapter.getData().size() == 2));
        cards.findViewById(R.id.id_tv_view_actionBar_rightTitle).performClick();
        for (int i = 0; i < 2; i++) {
            // The loop index is copied into an effectively final local so the lambda can capture
            // it.
            int position = i;
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // each row is scrolled into view and waited for.
            list.scrollToPosition(position);
            assertTrue(waitWithClock(() -> list.findViewHolderForAdapterPosition(position) != null));
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_box).performClick();
        }
        cards.findViewById(R.id.btn_submit).performClick();

        // The two cards become one card with a balance of 10, and card 7303's stored flag changes
        // to '2'.
        assertTrue(waitWithClock(() -> adapter.getData().size() == 1));
        BmCardBean merged = adapter.getData().get(0);
        assertEquals("10", merged.getBalanceStr());
        assertEquals("2", server.store.find("bmbCards", "relationId", "7303").get("flag").getAsString());
    }

    @Test
    public void tappingACardOrAVoucherOpensItsDetails() {
        StandInServer server = StandInServer.start();
        JsonObject u = newAccount(server, "wallet31", "secret31", null);
        // JsonParser.parseString is lenient, so it accepts these unquoted keys and single-quoted
        // values.
        server.store.list("bmbCards").add(JsonParser.parseString("{userId:'" + u.get("userId") + "',flag:'1',relationId:7391,cardNo:'BMK7391',faceValueStr:'30',balanceStr:'12'}"));
        server.store.list("userVouchers").add(JsonParser.parseString("{userId:'" + u.get("userId") + "',flag:'1',id:8391,relationId:9391,name:'满50减8代金券',faceAmountStr:'8'}"));
        // Login comes after the records are added, so the wallet's first load sees them.
        login("wallet31", "secret31");
        CouponPackageActivity wallet = Robolectric.buildActivity(CouponPackageActivity.class).setup().get();
        BmCanUsedFragment usable = null;
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof BmCanUsedFragment) usable = (BmCanUsedFragment) f;
        }
        RecyclerView cards = usable.getView().findViewById(R.id.bm_cardwrap_recyitem);
        RecyclerView vouchers = usable.getView().findViewById(R.id.bm_coupon_recycler);
        // Both lists must have laid out their first row before either row is clicked.
        assertTrue(waitWithClock(() -> row(cards, 0) != null && row(vouchers, 0) != null));

        // The card row takes the click on its inner linear_card view, while the voucher row is
        // clicked as a whole.
        row(cards, 0).findViewById(R.id.linear_card).performClick();
        BmbeanCardDetailsActivity card = follow(wallet, BmbeanCardDetailsActivity.class);
        assertTrue(waitWithClock(() -> "BMK7391".equals(((TextView) card.findViewById(R.id.tv_card_no)).getText().toString())));
        assertEquals("12", ((TextView) card.findViewById(R.id.tv_card_balance)).getText().toString());

        row(vouchers, 0).performClick();
        VoucherDetailsActivity voucher = follow(wallet, VoucherDetailsActivity.class);
        assertTrue(waitWithClock(() -> "满50减8代金券".equals(((TextView) voucher.findViewById(R.id.voucher_total)).getText().toString())));
        // The no-network retry view stays hidden, showing that the voucher details loaded.
        assertFalse(voucher.findViewById(R.id.id_tv_defaultPage_noConnectNetwork_reTry).isShown());
    }

    @Test
    public void expiredCardsWithoutExpiredVouchersShowNoRecords() {
        StandInServer server = StandInServer.start();
        JsonObject u = newAccount(server, "wallet32", "secret32", null);
        server.store.list("bmbCards").add(JsonParser.parseString("{userId:'" + u.get("userId") + "',flag:'3',relationId:7392,cardNo:'BMK7392',faceValueStr:'30',balanceStr:'0'}"));
        login("wallet32", "secret32");
        CouponPackageActivity wallet = Robolectric.buildActivity(CouponPackageActivity.class).setup().get();
        ((ViewPager) wallet.findViewById(R.id.bm_app_card_viewpager)).setCurrentItem(2);
        // The expired tab is selected just before. Its fragment may not exist yet, so it is
        // searched for inside the wait. One-element arrays let the lambda store what it finds,
        // which a captured local cannot.
        Fragment[] expired = new Fragment[1];
        assertTrue(waitWithClock(() -> {
            for (Fragment f : wallet.getSupportFragmentManager().getFragments()) if (f instanceof BmExpiredFragment) expired[0] = f;
            return expired[0] != null && expired[0].getView() != null;
        }));
        TextView[] state = new TextView[1];
        // The empty state is found by its state_text tag. It must show 暂无记录 even though one
        // expired card exists, since there are no expired vouchers.
        assertTrue(waitWithClock(() -> (state[0] = expired[0].getView().findViewWithTag("state_text")) != null
                && state[0].isShown() && "暂无记录".contentEquals(state[0].getText())));
    }
}
