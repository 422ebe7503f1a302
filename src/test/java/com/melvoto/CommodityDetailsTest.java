/*
 * Robolectric tests that sign a user in on the test server, open the goods details activity for
 * goods "1", and poll with waitFor until the asynchronously loaded content appears before
 * asserting. One test checks the title, the price on the buy button and the price-reminder entry.
 * The other enters a reminder price in the dialog and checks the record the server stores for user
 * 9001. It then signs in as 9002 and checks that this user does not see the first user's reminder.
 */
package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.melvoto.mvp.view.activity.CommodityDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Goods details: another user's goods on sale shows its title and its price on the buy button;
 * a price reminder set through the dialog is the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityDetailsTest {

    @Test
    public void showsTheGoodsOfTheServer() {
        // The returned server is not needed here, since only the screen is checked.
        TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", "1");
        CommodityDetailsActivity activity = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();

        // The title is filled only after the details load, so reading it straight after setup
        // could still see an empty view.
        assertTrue(TradingTestSupport.waitFor(() -> {
            TextView title = activity.findViewById(R.id.shop_title);
            return title != null && "满级弓手，装备齐全".equals(title.getText().toString());
        }));
        TextView buy = activity.findViewById(R.id.btn_submit);
        // The check uses contains, so other text around the price on the button does not fail it.
        assertTrue(buy.getText().toString().contains("388"));
        // 降价提醒 carries its word
        assertTrue(TradingTestSupport.waitFor(() -> activity.findViewById(R.id.tv_expect_price_count).getWidth() > 0));
    }

    @Test
    public void priceReminderIsSetThroughTheDialogAndIsTheUsersOwn() {
        com.xytx.server.StandInServer server = TradingTestSupport.signIn(9001);
        CommodityDetailsActivity activity = open("1");
        activity.findViewById(R.id.tv_expect_price_count).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        assertEquals("确定", confirm.getText().toString());
        // Both buttons must have a width, so the dialog has been laid out before it is used.
        assertTrue(TradingTestSupport.waitFor(() -> confirm.getWidth() > 0 && dialog.findViewById(R.id.tv_cancel).getWidth() > 0));
        ((EditText) dialog.findViewById(R.id.et_input)).setText("300");
        confirm.performClick();
        // The no-remind view turning visible is how the screen shows that the reminder was saved.
        assertTrue(TradingTestSupport.waitFor(() -> activity.findViewById(R.id.tv_expect_no_remind).getVisibility() == View.VISIBLE));
        JsonObject remind = TradingTestSupport.find(server, "priceReminds", "userId", "9001");
        assertNotNull(remind);
        // The stored price is 100 times the entered one: 300 becomes 30000.
        assertEquals(30000, remind.get("expectedPrice").getAsLong());

        // another user sees 降价提醒, not the first one's 不再提醒
        TradingTestSupport.signIn(9002);
        // The record is kept under userId 9001, so the screen for 9002 must leave the no-remind
        // view gone.
        CommodityDetailsActivity other = open("1");
        assertEquals(View.GONE, other.findViewById(R.id.tv_expect_no_remind).getVisibility());
        // The record is removed from the list the server's store returns after the check.
        server.store.list("priceReminds").remove(remind);
    }

    /**
     * This waits only for a non-empty title, whatever the goods is, and returns the activity ready
     * for clicks.
     */
    private static CommodityDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", id);
        CommodityDetailsActivity activity = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        assertTrue(TradingTestSupport.waitFor(() -> {
            TextView title = activity.findViewById(R.id.shop_title);
            return title != null && title.getText().length() > 0;
        }));
        return activity;
    }
}
