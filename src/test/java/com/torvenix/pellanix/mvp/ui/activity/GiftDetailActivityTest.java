/*
 * Exercises receiving gift bag 5004 for app 1002 on GiftDetailActivity, as user 10001 signed in
 * through login. The test records the bag's remainNum in the server store and waits for the detail
 * to load. It then clicks the receive button and checks three things: the shown code against the
 * giftCodes entry for that bag and user, the store's count dropping by one, and the button's
 * received label.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gifts: receiving a gift bag on its detail page shows the code the server handed out, once a user. */
@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {

    @Test
    public void receivingAGiftShowsItsCode() {
        StandInServer server = login("xiaoming01", "abc12345");
        JsonObject bag = server.store.find("giftBags", "id", "5004");
        // The same store object is read again after the click, so the count must be copied first;
        // for example, 10 before must become 9 after.
        int before = bag.get("remainNum").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class)
                .putExtra("appId", "1002").putExtra("giftBagId", "5004");
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        TextView code = detail.findViewById(R.id.tv_app_gift_code);
        TextView button = detail.findViewById(R.id.item_btn_gift_receive);
        // Waits for a clickable button and a non-empty introduction together, which the test takes
        // as the detail being loaded before it clicks.
        assertTrue(waitFor(() -> button.isClickable() && detail.findViewById(R.id.txt_introduce) != null
                && ((TextView) detail.findViewById(R.id.txt_introduce)).getText().length() > 0));

        button.performClick();

        assertTrue(waitFor(() -> code.getText().length() > 0));
        JsonObject given = null;
        // Scans every handed-out code and keeps the last one matching both bag and user; if none
        // matches, given stays null and the comparison below throws instead of failing an
        // assertion.
        for (JsonElement e : server.store.list("giftCodes")) {
            JsonObject c = e.getAsJsonObject();
            if ("5004".equals(c.get("giftBagId").getAsString()) && "10001".equals(c.get("userId").getAsString())) given = c;
        }
        assertEquals(given.get("cdk").getAsString(), code.getText().toString());
        assertEquals(before - 1, bag.get("remainNum").getAsInt());
        assertEquals(detail.getString(R.string.received_gift), button.getText().toString());
    }
}
