/*
 * Signs in as user 9001, starts the transaction details screen for goods "3" with status "2"
 * through its intent extras, and checks that the loaded title and price appear on the page.
 */
package com.melvoto;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.melvoto.mvp.view.activity.TransactionDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Transaction details of the seller's goods on sale (status "2"). */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsTest {

    @Test
    public void showsTheSellersGoodsOnSale() {
        TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class)
                .putExtra("id", "3").putExtra("status", "2");
        TransactionDetailsActivity activity = Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        TextView price = activity.findViewById(R.id.tv_price);
        // The page fills in after an asynchronous load, so the title is polled first; once it
        // matches, the price from the same answer is checked directly.
        assertTrue(TradingTestSupport.waitFor(() -> "魔域战士号".equals(title.getText().toString())));
        assertTrue(price.getText().toString().contains("150"));
    }
}
