/*
 * Drives the classification page opened by the free-play-zone newTab route and inspects the two
 * ZeroYuanZoneFragment pages of its pager. Each zone hosts a child fragment in its
 * fragment_container, and that child's RecyclerView adapter holds the games. The helpers
 * openZones, child, count and list walk from the pager down to that adapter. They return null or
 * -1 while a step is not ready, so waitFor can poll them without throwing before the views exist.
 * The last test also registers a fresh account, clicks a gift bag's price, and searches the
 * server's pay orders after the payment attempt fails.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.ThreeLevelClassificationActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SecurePaymentActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The zero-yuan and one-yuan zones of a classification page: each column lists its games, the one-yuan one with their VIP gift bags. */
@RunWith(RobolectricTestRunner.class)
public class ZeroYuanZoneFragmentTest {

    @Test
    public void zeroYuanColumnListsItsGames() {
        ViewPager pager = openZones();
        // The zone is taken straight from the pager adapter. Because child() gives null until the
        // zone is added, the wait below covers attachment as well as loading.
        ZeroYuanZoneFragment zone = (ZeroYuanZoneFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // The first zone opens on its tag fragment; the second tab must be clicked to swap in the
        // column list.
        assertTrue(waitFor(() -> child(zone) instanceof ZeroYuanTagFragment));

        zone.getView().findViewById(R.id.tv_tab_second).performClick();
        assertTrue(waitFor(() -> child(zone) instanceof ZeroYuanColumnFragment && count(child(zone)) == 3));
        assertEquals("像素农场", list(child(zone)).getData().get(0).getApp().getName());
        // the two tabs stand in one line over the list, which takes the rest of the zone; a row's name lies beside its icon
        View first = zone.getView().findViewById(R.id.tv_tab_first);
        View second = zone.getView().findViewById(R.id.tv_tab_second);
        View tabs = zone.getView().findViewById(R.id.fl_tab_container);
        View games = zone.getView().findViewById(R.id.fragment_container);
        // Positions are compared only after the list container has a non-zero height, which means
        // layout has run.
        assertTrue(waitWithClock(() -> games.getHeight() > 0));
        // Equal tops, and the first tab's right edge not past the second's left edge, put the tabs
        // side by side from left to right.
        assertTrue(first.getTop() == second.getTop() && first.getRight() <= second.getLeft());
        // The list starts at or below the tab strip's bottom and must be more than twice its
        // height; a 40-pixel strip needs a list taller than 80.
        assertTrue(games.getTop() >= tabs.getBottom() && games.getHeight() > 2 * tabs.getHeight());
        // The first game row comes after the adapter's header views, so the header count serves as
        // its position.
        View row = row(child(zone).getView().findViewById(R.id.recycler_view), list(child(zone)).getHeaderLayoutCount());
        int[] name = new int[2], icon = new int[2];
        row.findViewById(R.id.tv_app_name).getLocationInWindow(name);
        row.findViewById(R.id.iv_app_icon).getLocationInWindow(icon);
        // The name's left edge must lie at or past the icon's right edge, and its top above the
        // icon's bottom, so the two overlap vertically and sit side by side.
        assertTrue(name[0] >= icon[0] + row.findViewById(R.id.iv_app_icon).getWidth() && name[1] < icon[1] + row.findViewById(R.id.iv_app_icon).getHeight());
    }

    @Test
    public void oneYuanColumnListsGamesWithTheirVipGiftBags() {
        ViewPager pager = openZones();
        ZeroYuanZoneFragment zone = (ZeroYuanZoneFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        // Selecting page 1 makes the pager add the second zone, which shows its one-yuan column
        // without any tab click.
        pager.setCurrentItem(1);

        assertTrue(waitFor(() -> child(zone) instanceof OneYuanColumnFragment && count(child(zone)) == 3));
        BaseQuickAdapter<AppInfoEntity, ?> adapter = list(child(zone));
        assertEquals("三国策略", adapter.getData().get(0).getApp().getName());
        RecyclerView recycler = child(zone).getView().findViewById(R.id.recycler_view);
        View row = row(recycler, adapter.getHeaderLayoutCount());
        // The gift name and price are looked up inside the row's VIP gifts container rather than
        // across the whole row.
        TextView giftName = row.findViewById(R.id.ll_vip_gifts_container).findViewById(R.id.tv_gift_name);
        assertEquals("1元畅玩礼包", giftName.getText().toString());
        TextView price = row.findViewById(R.id.ll_vip_gifts_container).findViewById(R.id.tv_price);
        assertEquals("¥1", price.getText().toString());
    }

    @Test
    public void buyingAGiftBagMakesAnUnpaidOrder() {
        // The buyer is registered first so that its userId is known; login then returns the server
        // whose store is searched at the end.
        JsonObject buyer = newAccount(StandInServer.start(), "giftbuyer51", "secret51", null);
        StandInServer server = login("giftbuyer51", "secret51");
        ViewPager pager = openZones();
        ZeroYuanZoneFragment zone = (ZeroYuanZoneFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        pager.setCurrentItem(1);
        assertTrue(waitFor(() -> child(zone) instanceof OneYuanColumnFragment && count(child(zone)) == 3));
        RecyclerView recycler = child(zone).getView().findViewById(R.id.recycler_view);
        // Clicking the first game's gift price is what opens the payment page followed below.
        row(recycler, list(child(zone)).getHeaderLayoutCount()).findViewById(R.id.ll_vip_gifts_container).findViewById(R.id.tv_price).performClick();

        SecurePaymentActivity pay = follow(child(zone).getActivity(), SecurePaymentActivity.class);
        RecyclerView channels = pay.findViewById(R.id.pay_recycleView);
        assertTrue(waitWithClock(() -> channels.getAdapter() != null && channels.findViewHolderForAdapterPosition(0) != null));
        // The first listed channel is chosen. The order must exist in the store by the time the
        // failure toast shows.
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(waitWithClock(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject order = null;
        // Keeps the last pay order whose userId matches the new buyer, so orders of other accounts
        // in the shared store are passed over.
        for (JsonElement e : server.store.list("payOrders")) if (buyer.get("userId").equals(e.getAsJsonObject().get("userId"))) order = e.getAsJsonObject();
        assertEquals(5101, order.get("giftBagId").getAsInt());
        // A payStatus of 0 marks the order as created but unpaid.
        assertEquals(0, order.get("payStatus").getAsInt());
    }

    private static ViewPager openZones() {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The zone code and title travel as query parameters of the newTab route. The started
        // intent is read back from the host rather than launched.
        PageJumpUtil.jumpToPage(host, "bm://page.newTab?code=free-play-zone&title=畅玩专区", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // visible() attaches the window so views get measured, which the layout checks in the
        // first test rely on.
        ThreeLevelClassificationActivity activity = Robolectric.buildActivity(ThreeLevelClassificationActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager must hold exactly two zones before either test picks one by index.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        return pager;
    }

    private static Fragment child(ZeroYuanZoneFragment zone) {
        // A zone that is not yet added has no usable child fragment manager, so null marks it as
        // not ready.
        if (!zone.isAdded()) return null;
        return zone.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * -1 marks a list that is not ready, so it can never equal an expected count such as 3.
     */
    private static int count(Fragment f) {
        BaseQuickAdapter<AppInfoEntity, ?> adapter = list(f);
        return adapter == null ? -1 : adapter.getData().size();
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<AppInfoEntity, ?> list(Fragment f) {
        if (f == null) return null;
        RecyclerView recycler = f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
        return recycler == null ? null : (BaseQuickAdapter<AppInfoEntity, ?>) recycler.getAdapter();
    }
}
