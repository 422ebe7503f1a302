package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melvoto.mvp.presenter.BuyNowPresenter;
import com.melvoto.mvp.view.activity.BuyNowActivity;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying: paying from the platform-coin balance sells the goods to the buyer; a top-up pay order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyNowTest {

    @Test
    public void buyingWithTheBalanceSellsTheGoods() {
        StandInServer server = TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyNowActivity.class)
                .putExtra("id", "2").putExtra("goodsTitle", "跑酷高分号").putExtra("goodsName", "天天跑酷").putExtra("goodsPrice", "99");
        BuyNowActivity activity = Robolectric.buildActivity(BuyNowActivity.class, intent).setup().get();
        JsonObject buyer = TradingTestSupport.find(server, "accounts", "userId", "9001");
        long before = buyer.get("bmbAmount").getAsLong();

        new BuyNowPresenter(activity, activity).goodsBuy("2");

        JsonObject goods = TradingTestSupport.find(server, "goods", "id", "2");
        assertTrue(TradingTestSupport.waitFor(() -> goods.get("auditStatus").getAsInt() == 5));
        assertEquals(9001, goods.get("buyUserId").getAsInt());
        assertEquals(before - 9900, buyer.get("bmbAmount").getAsLong());
        // The seeded top-up order of the billing side was never paid.
        assertEquals(0, TradingTestSupport.find(server, "payOrders", "orderNo", "PAY0000000000000002").get("payStatus").getAsInt());
    }
}
