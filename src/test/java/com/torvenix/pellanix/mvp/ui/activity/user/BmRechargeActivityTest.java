/*
 * Drives the coin balance, recharge and payment pages and checks the orders in the server's
 * payOrders store. Each test signs in with login, which returns the server, and reaches
 * BmRechargeActivity either from the balance page or directly. It then enters an amount and taps
 * the first of the two payment channels. The tests expect the failure toast and an order left at
 * payStatus 0. Amounts typed in yuan are stored in fen, and lastOrder picks the order that the
 * amount checks read.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * User center: platform coins. The balance page opens the recharge, the recharge and the payment page place an
 * order on the server, and as the billing answers unpaid the order stays unpaid and the app shows its not-paid path.
 */
@RunWith(RobolectricTestRunner.class)
public class BmRechargeActivityTest {

    @Test
    public void rechargeFromTheBalancePageStaysUnpaid() {
        StandInServer server = login("xiaoming01", "abc12345");
        SystemUserCache.putTel("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.my.bmb", null);
        BmAppMybmbActivity balance = follow(host, BmAppMybmbActivity.class);
        TextView amount = balance.findViewById(R.id.txt_mybmbean);
        // A balance with no coins reads "0.00". Waiting for it means the balance has loaded before
        // the recharge button is clicked.
        assertTrue(waitWithClock(() -> "0.00".equals(amount.getText().toString())));
        balance.findViewById(R.id.mybmbpay).performClick();
        assertTrue(waitWithClock(() -> shadowOf(balance).peekNextStartedActivity() != null));
        BmRechargeActivity recharge = follow(balance, BmRechargeActivity.class);

        RecyclerView channels = recharge.findViewById(R.id.pay_recycleView);
        // The channel list must hold two items, and position 0 must also be laid out, before its
        // view can be clicked.
        assertTrue(waitWithClock(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2));
        assertTrue(waitWithClock(() -> channels.findViewHolderForAdapterPosition(0) != null));
        ((EditText) recharge.findViewById(R.id.bm_app_input)).setText("6");
        // On the recharge page, tapping a channel places the order directly with the typed amount,
        // without going through the payment page.
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitWithClock(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject order = lastOrder(server);
        // A typed 6 is ordered as 600 fen.
        assertEquals(600, order.get("totalAmount").getAsLong());
        assertEquals(0, order.get("payStatus").getAsInt());
        // The failed payment leaves the recharge page open.
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void thePaymentPageOfARechargeStaysUnpaid() {
        StandInServer server = login("xiaoming01", "abc12345");
        BmRechargeActivity recharge = Robolectric.buildActivity(BmRechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.bm_app_input)).setText("12");
        // Here the pay button opens PaymentPageActivity instead of paying on this page.
        recharge.findViewById(R.id.pay_pay).performClick();
        assertTrue(waitWithClock(() -> shadowOf(recharge).peekNextStartedActivity() != null));
        PaymentPageActivity payment = follow(recharge, PaymentPageActivity.class);

        RecyclerView channels = payment.findViewById(R.id.pay_recycleView);
        assertTrue(waitWithClock(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2));
        assertTrue(waitWithClock(() -> channels.findViewHolderForAdapterPosition(0) != null));
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitWithClock(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject order = lastOrder(server);
        // A 12 typed on the recharge page reaches the order as 1200 fen.
        assertEquals(1200, order.get("totalAmount").getAsLong());
        assertEquals(0, order.get("payStatus").getAsInt());
        // No page is started after the failed payment.
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void anAmountWithCentsIsOrderedToTheFen() {
        StandInServer server = login("xiaoming01", "abc12345");
        BmRechargeActivity recharge = Robolectric.buildActivity(BmRechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.bm_app_input)).setText("19.99");
        recharge.findViewById(R.id.pay_pay).performClick();
        assertTrue(waitWithClock(() -> shadowOf(recharge).peekNextStartedActivity() != null));
        PaymentPageActivity payment = follow(recharge, PaymentPageActivity.class);

        RecyclerView channels = payment.findViewById(R.id.pay_recycleView);
        assertTrue(waitWithClock(() -> channels.getAdapter() != null && channels.findViewHolderForAdapterPosition(0) != null));
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitWithClock(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // 19.99 is ordered as exactly 1999 fen, with no cent lost to rounding.
        assertEquals(1999, lastOrder(server).get("totalAmount").getAsLong());
    }

    @Test
    public void anAmountOutsideOneToTenThousandPlacesNoOrder() {
        StandInServer server = login("xiaoming01", "abc12345");
        // Counting the orders first lets the test show that the rejected amount adds none.
        int orders = server.store.list("payOrders").size();
        BmRechargeActivity recharge = Robolectric.buildActivity(BmRechargeActivity.class).setup().get();
        RecyclerView channels = recharge.findViewById(R.id.pay_recycleView);
        assertTrue(waitWithClock(() -> channels.getAdapter() != null && channels.findViewHolderForAdapterPosition(0) != null));
        ((EditText) recharge.findViewById(R.id.bm_app_input)).setText("20000");
        // The channels are waited for before the amount is typed, so the click reaches the amount
        // check.
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        // 20000 is above 10000. The toast is already set when the click returns, so no wait is
        // needed and no request reaches the server.
        assertEquals("请输入1~10000以内的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.store.list("payOrders").size());
    }

    @Test
    public void thePresetThirtyAndATypedAmountReplaceEachOther() {
        login("xiaoming01", "abc12345");
        BmRechargeActivity recharge = Robolectric.buildActivity(BmRechargeActivity.class).setup().get();
        EditText input = recharge.findViewById(R.id.bm_app_input);
        RadioButton preset = recharge.findViewById(R.id.rb_defaut);
        // The preset shows 30 and starts checked. Typing another amount unchecks it, and clicking
        // it writes 30 back into the input.
        assertEquals("30", preset.getText().toString());
        assertTrue(preset.isChecked());
        input.setText("12");
        assertFalse(preset.isChecked());
        preset.performClick();
        assertEquals("30", input.getText().toString());
    }

    /**
     * Returns the last element of payOrders, taken as the newest order, or null when the store is
     * empty.
     */
    private static JsonObject lastOrder(StandInServer server) {
        JsonObject last = null;
        for (JsonElement e : server.store.list("payOrders")) last = e.getAsJsonObject();
        return last;
    }
}
