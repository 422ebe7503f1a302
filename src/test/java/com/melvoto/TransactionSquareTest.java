/*
 * Seeds two extra on-sale goods, shows the goods square fragment in a bare host, and checks that
 * the list starts out of price order and becomes ascending after 价格从低到高 is picked. pick opens the
 * sort dialog from the label, waits for the child fragment tagged "sortFragment", checks that each
 * of the four sort words appears once, taps the chosen one, and waits for the dialog to go. prices
 * reads prices straight from the adapter's data. ascending rejects lists of fewer than three, so a
 * list that has barely loaded never passes as sorted.
 */
package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.view.fragment.SmallAccountTransactionListFragment;
import com.melvoto.mvp.view.fragment.SortDialogFragment;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The goods square: picking 价格从低到高 in the sort dialog lists the goods from the lowest price up. */
@RunWith(RobolectricTestRunner.class)
public class TransactionSquareTest {

    @Test
    public void pickingASortByItsWordSortsTheSquare() {
        StandInServer server = TradingTestSupport.signIn(9001);
        // two more goods on sale, the newer dearer, so that the default order (newest first) is not by price
        for (String[] g : new String[][]{{"9101", "500"}, {"9102", "99000"}}) {
            // Each new goods is a deep copy of goods 1, so the seeded entry is untouched; only id,
            // price and auditStatus are set on the copy.
            JsonObject goods = TradingTestSupport.find(server, "goods", "id", "1").deepCopy();
            goods.addProperty("id", Long.parseLong(g[0]));
            goods.addProperty("price", Long.parseLong(g[1]));
            goods.addProperty("auditStatus", 1);
            server.store.add("goods", goods);
        }
        SmallAccountTransactionListFragment square = TradingTestSupport.show(new SmallAccountTransactionListFragment());
        RecyclerView list = square.getView().findViewById(R.id.recyclerView);
        TextView sort = square.getView().findViewById(R.id.tv_sort);
        assertTrue(TradingTestSupport.waitFor(() -> prices(list).size() > 2));
        // With 500 and then 99000 added, the newer and dearer goods leads the default order, so
        // the starting list must not already be ascending; otherwise the final check would prove
        // nothing.
        assertTrue(!ascending(prices(list)));
        // a row reads its goods' title beside its game's icon
        assertTrue(TradingTestSupport.waitFor(() -> list.getChildCount() > 0));
        // The title's container must start at or to the right of the icon's right edge in the
        // first row, so the two do not overlap.
        assertTrue(((View) list.getChildAt(0).findViewById(R.id.tv_tradeTitle).getParent()).getLeft() >= list.getChildAt(0).findViewById(R.id.iv_game_icon).getRight());

        pick(square, sort, "价格从低到高");
        // The label and the reloaded list may update at different times, so both are polled
        // together.
        assertTrue(TradingTestSupport.waitFor(() -> "价格从低到高".equals(sort.getText().toString()) && ascending(prices(list))));
    }

    /** Opens the sort dialog as a tap on the sort label does, and taps the entry that shows the word. */
    private static void pick(SmallAccountTransactionListFragment square, TextView sort, String word) {
        sort.performClick();
        // The dialog is added asynchronously, so its tag is polled for.
        assertTrue(TradingTestSupport.waitFor(() -> square.getChildFragmentManager().findFragmentByTag("sortFragment") != null));
        SortDialogFragment dialog = (SortDialogFragment) square.getChildFragmentManager().findFragmentByTag("sortFragment");
        for (String each : new String[]{"默认排序", "推荐最多", "价格从低到高", "价格从高到低"}) {
            ArrayList<View> shown = new ArrayList<>();
            dialog.getView().findViewsWithText(shown, each, View.FIND_VIEWS_WITH_TEXT);
            // Every sort word must be present exactly once before any entry is tapped.
            assertEquals(each, 1, shown.size());
        }
        ArrayList<View> entries = new ArrayList<>();
        dialog.getView().findViewsWithText(entries, word, View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        // The dialog leaving the child fragment manager shows that the tap was taken.
        assertTrue(TradingTestSupport.waitFor(() -> square.getChildFragmentManager().findFragmentByTag("sortFragment") == null));
    }

    @SuppressWarnings("unchecked")
    private static List<Long> prices(RecyclerView list) {
        List<Long> out = new ArrayList<>();
        // When no adapter is set yet, the list is empty, which ascending treats as not sorted.
        if (list.getAdapter() == null) return out;
        for (AtHomeBean bean : ((BaseQuickAdapter<AtHomeBean, ?>) list.getAdapter()).getData()) out.add(bean.getPrice());
        return out;
    }

    private static boolean ascending(List<Long> prices) {
        // A list of one or two prices is trivially ordered, so it is rejected; a true result needs
        // at least three loaded goods.
        if (prices.size() < 3) return false;
        for (int i = 1; i < prices.size(); i++) {
            // Equal neighbours are allowed; only a drop in price fails.
            if (prices.get(i) < prices.get(i - 1)) return false;
        }
        return true;
    }
}
