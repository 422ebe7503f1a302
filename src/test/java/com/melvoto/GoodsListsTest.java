package com.melvoto;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.mvp.view.fragment.AlreadyPurchasedFragment;
import com.melvoto.mvp.view.fragment.AlreadySoldFragment;
import com.melvoto.mvp.view.fragment.ClosedFragment;
import com.melvoto.mvp.view.fragment.InSaleFragment;
import com.melvoto.mvp.view.fragment.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's goods lists: in sale, sold, purchased and closed each show only their own goods; a page on the base fragment can be removed and added again. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {

    @Test
    public void eachListShowsItsOwnGoods() {
        TradingTestSupport.signIn(9001);

        RecyclerView inSale = TradingTestSupport.show(new InSaleFragment()).getView().findViewById(R.id.recyclerView);
        assertTrue(TradingTestSupport.waitFor(() -> SellAccountTest.titles(inSale).contains("魔域战士号")));
        assertTrue(!SellAccountTest.titles(inSale).contains("下架的剑士号"));
        // a row's 编辑 and 取消交易 sit side by side under its goods
        assertTrue(TradingTestSupport.waitFor(() -> inSale.getChildCount() > 0));
        View edit = inSale.getChildAt(0).findViewById(R.id.tv_re_edit), cancel = inSale.getChildAt(0).findViewById(R.id.tv_cancel_transaction);
        assertTrue(cancel.getWidth() > 0 && edit.getTop() == cancel.getTop() && edit.getRight() <= cancel.getLeft());

        RecyclerView sold = TradingTestSupport.show(new AlreadySoldFragment()).getView().findViewById(R.id.recycler_view);
        assertTrue(TradingTestSupport.waitFor(() -> SellAccountTest.titles(sold).contains("已卖出的跑酷号")));
        // a sold row reads its goods' title beside its game's icon
        assertTrue(TradingTestSupport.waitFor(() -> sold.getChildCount() > 0));
        assertTrue(((View) sold.getChildAt(0).findViewById(R.id.tv_tradeTitle).getParent()).getLeft() >= sold.getChildAt(0).findViewById(R.id.iv_game_icon).getRight());

        RecyclerView bought = TradingTestSupport.show(new AlreadyPurchasedFragment()).getView().findViewById(R.id.recycler_view);
        assertTrue(TradingTestSupport.waitFor(() -> SellAccountTest.titles(bought).contains("牧师号已售")));

        RecyclerView closed = TradingTestSupport.show(new ClosedFragment()).getView().findViewById(R.id.recyclerView);
        assertTrue(TradingTestSupport.waitFor(() -> SellAccountTest.titles(closed).contains("下架的剑士号")));
        assertTrue(!SellAccountTest.titles(closed).contains("魔域战士号"));
    }

    @Test
    public void aClearedPriceIsNotSubmitted() {
        TradingTestSupport.signIn(9001);
        InSaleFragment inSale = TradingTestSupport.show(new InSaleFragment());
        RecyclerView list = inSale.getView().findViewById(R.id.recyclerView);
        assertTrue(TradingTestSupport.waitFor(() -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.tv_re_edit).performClick();
        // the seller types a price (the popup takes the row's 5% fee off it), clears it and submits
        inSale.etPrice.setText("100");
        assertTrue(TradingTestSupport.waitFor(() -> "95".equals(inSale.tvPrice.getText().toString())));
        inSale.etPrice.setText("");
        assertTrue(TradingTestSupport.waitFor(() -> inSale.tvPrice.getText().length() == 0));
        inSale.etPrice.getRootView().findViewById(R.id.btn_submit).performClick();
        // the popup stays open, asking for a price, instead of sending the cleared one
        assertTrue(inSale.etPrice.isShown());
    }

    @Test
    public void aBaseFragmentCanBeRemovedAndAddedAgain() {
        BaseFragment page = TradingTestSupport.show(new BaseFragment());
        FragmentManager manager = page.getParentFragmentManager();
        manager.beginTransaction().remove(page).commitNow();
        manager.beginTransaction().add(android.R.id.content, page).commitNow();
        assertNotNull(page.getChildFragmentManager());
    }
}
