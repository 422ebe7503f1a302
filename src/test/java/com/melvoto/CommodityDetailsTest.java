package com.melvoto;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.melvoto.mvp.view.activity.CommodityDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Goods details: another user's goods on sale shows its title and its price on the buy button. */
@RunWith(RobolectricTestRunner.class)
public class CommodityDetailsTest {

    @Test
    public void showsTheGoodsOfTheServer() {
        TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", "1");
        CommodityDetailsActivity activity = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();

        assertTrue(TradingTestSupport.waitFor(() -> {
            TextView title = activity.findViewById(R.id.shop_title);
            return title != null && "满级弓手，装备齐全".equals(title.getText().toString());
        }));
        TextView buy = activity.findViewById(R.id.btn_submit);
        assertTrue(buy.getText().toString().contains("388"));
        // 降价提醒 carries its word
        assertTrue(TradingTestSupport.waitFor(() -> activity.findViewById(R.id.tv_expect_price_count).getWidth() > 0));
    }
}
