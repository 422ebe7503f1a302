package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melvoto.mvp.view.activity.BuyNowActivity;
import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.pellanix.basecommonlib.dialog.BmBuyDialog;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.mvp.ui.activity.user.BillDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.MyBillActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyBillAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying: the buyer's notes close once read; paying from the platform-coin balance sells the goods to the buyer and reaches 我的账单; paying through a listed channel makes a pay order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyNowTest {

    @Test
    public void buyingWithTheBalanceSellsTheGoods() {
        StandInServer server = TradingTestSupport.signIn(9001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyNowActivity.class)
                .putExtra("id", "2").putExtra("goodsTitle", "跑酷高分号").putExtra("goodsName", "天天跑酷").putExtra("goodsPrice", "99");
        BuyNowActivity activity = Robolectric.buildActivity(BuyNowActivity.class, intent).setup().get();
        // the buyer's notes come first: 我记住了 closes them once 我已阅读买家须知 is ticked
        android.app.Dialog notes = ShadowDialog.getLatestDialog();
        assertTrue(!notes.findViewById(R.id.dialog_btn).isEnabled());
        notes.findViewById(R.id.checkboxLayout).performClick();
        assertTrue(notes.findViewById(R.id.dialog_btn).isEnabled());
        notes.findViewById(R.id.dialog_btn).performClick();
        assertTrue(!notes.isShowing());
        JsonObject buyer = TradingTestSupport.find(server, "accounts", "userId", "9001");
        long before = buyer.get("bmbAmount").getAsLong();

        // Paying from the balance: 立即购买 on the page, then 确认购买 on the dialog that shows the price.
        TextView balance = activity.findViewById(R.id.sub_money);
        assertTrue(TradingTestSupport.waitFor(() -> balance.length() > 0));
        activity.findViewById(R.id.img_choice).performClick();
        assertTrue(TradingTestSupport.waitFor(() -> activity.findViewById(R.id.btn_buy).getVisibility() == android.view.View.VISIBLE));
        // the balance covers the price: the pay channels give way to 立即购买
        assertTrue(!activity.findViewById(R.id.pay_recycle_view).isShown());
        activity.findViewById(R.id.btn_buy).performClick();
        assertTrue(TradingTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BmBuyDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        JsonObject goods = TradingTestSupport.find(server, "goods", "id", "2");
        assertTrue(TradingTestSupport.waitFor(() -> goods.get("auditStatus").getAsInt() == 5));
        assertEquals(9001, goods.get("buyUserId").getAsInt());
        assertEquals(before - 9900, buyer.get("bmbAmount").getAsLong());
        // The seeded top-up order of the billing side was never paid.
        assertEquals(0, TradingTestSupport.find(server, "payOrders", "orderNo", "PAY0000000000000002").get("payStatus").getAsInt());

        // 我的账单 lists the purchase with its amount; its 账单详情 shows each value beside its label.
        PageJumpUtil.jumpToPage(activity, "bm://page.user.bill", null);
        MyBillActivity bill = AppTestSupport.follow(activity, MyBillActivity.class);
        RecyclerView list = bill.findViewById(R.id.recycler_view);
        assertTrue(TradingTestSupport.waitFor(() -> list.isShown() && ((MyBillAdapter) list.getAdapter()).getData().size() > 0));
        android.view.View row = AppTestSupport.row(list, 0);
        assertEquals("-99.00元", ((TextView) row.findViewById(R.id.txt_mybill_money)).getText().toString());
        row.performClick();
        BillDetailsActivity details = AppTestSupport.follow(bill, BillDetailsActivity.class);
        assertEquals("交易金额：99.00元", ((TextView) details.findViewById(R.id.tv_bill_trans_amount)).getText().toString());
    }

    @Test
    public void aPayChannelOfTheBuyPageStartsAnUnpaidPayment() {
        StandInServer server = TradingTestSupport.signIn(9002);
        int orders = server.store.list("payOrders").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("id", "3");
        CommodityDetailsActivity details = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        TextView buy = details.findViewById(R.id.btn_submit);
        assertTrue(TradingTestSupport.waitFor(() -> buy.getText().toString().contains("150")
                && !android.text.TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd"))));
        buy.performClick();

        // The details page fetched the trading config; the buy page shows its welfare text and the pay channels.
        BuyNowActivity activity = AppTestSupport.follow(details, BuyNowActivity.class);
        TextView welfare = activity.findViewById(R.id.tv_pay_welfare);
        assertTrue(welfare.getText().toString().contains("八门豆"));
        RecyclerView channels = activity.findViewById(R.id.pay_recycle_view);
        assertTrue(TradingTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) channels.getAdapter()).getData().size() == 2));
        AppTestSupport.row(channels, 0).performClick();

        // A pay order of the price is made; the billing stand-in leaves it unpaid and the goods stays on sale.
        assertTrue(TradingTestSupport.waitFor(() -> server.store.list("payOrders").size() == orders + 1));
        JsonObject order = server.store.list("payOrders").get(orders).getAsJsonObject();
        assertEquals(15000, order.get("totalAmount").getAsInt());
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(1, TradingTestSupport.find(server, "goods", "id", "3").get("auditStatus").getAsInt());
    }
}
