package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.user.BmCanUsedFragment;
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
        StandInServer server = login("xiaoming01", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://card.voucher", null);
        CouponPackageActivity wallet = follow(host, CouponPackageActivity.class);
        BmCanUsedFragment usable = null;
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof BmCanUsedFragment) usable = (BmCanUsedFragment) f;
        }
        View page = usable.getView();
        assertTrue(waitWithClock(() -> "查看全部(2)".equals(((TextView) page.findViewById(R.id.bm_cardwrap_count)).getText().toString())));
        assertEquals("查看全部(2)", ((TextView) page.findViewById(R.id.bm_coupon_txt)).getText().toString());

        page.findViewById(R.id.linear_bmcard).performClick();
        AllBmBeanCardActivity cards = follow(wallet, AllBmBeanCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        BmBeanCardAdapter adapter = (BmBeanCardAdapter) list.getAdapter();
        assertTrue(waitWithClock(() -> adapter.getData().size() == 2));
        cards.findViewById(R.id.id_tv_view_actionBar_rightTitle).performClick();
        for (int i = 0; i < 2; i++) {
            int position = i;
            list.scrollToPosition(position);
            assertTrue(waitWithClock(() -> list.findViewHolderForAdapterPosition(position) != null));
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_box).performClick();
        }
        cards.findViewById(R.id.btn_submit).performClick();

        assertTrue(waitWithClock(() -> adapter.getData().size() == 1));
        BmCardBean merged = adapter.getData().get(0);
        assertEquals("10", merged.getBalanceStr());
        assertEquals("2", server.store.find("bmbCards", "relationId", "7303").get("flag").getAsString());
    }
}
