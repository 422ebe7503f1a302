/*
 * Exercises the gift tab of BmAppDetailActivity against StandInServer data. giftTab builds the
 * detail activity and selects the AppGiftTabFragment page, open clicks one of its rows and waits
 * for the child fragment tagged for that gift list, and bag and row find a gift by its recharge
 * amount. Lists read holder by holder are first measured and laid out by layout, because
 * findViewHolderForAdapterPosition returns only holders for rows that are laid out. The tests log
 * in through AppTestSupport before opening the tab, and the VIP test adds a gift code to the
 * server store and removes it in a finally block.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.VipGiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SecurePaymentActivity;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppGiftTabFragment;
import com.torvenix.pellanix.mvp.ui.view.item.GiftHeadItem;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gift tab of an app's detail page: recharge gifts follow the user's recharges in the game and show their codes;
 * a recharge gift's details list the user's applications with their codes; VIP gifts ask for the VIP level, then go
 * to payment at the bag's price, and a bought one's details show its code to copy. The gift header shows its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGiftTabTest {

    @Test
    public void rechargeGiftIsReceivedOnlyWithEnoughRechargesAndShowsItsCode() {
        StandInServer server = StandInServer.start();
        login("xiaoming01", "abc12345");
        Fragment tab = giftTab("1002", R.id.linear_recharge_gift);
        assertEquals("充值礼包", ((TextView) tab.getView().findViewById(R.id.tv_recharge_gift)).getText().toString());
        RecyclerView gifts = open(tab, R.id.linear_recharge_gift, "rechargeGift");
        // The adapter may still be null when open returns, so it is checked before its data size
        // is read.
        assertTrue(waitFor(() -> gifts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() == 3));

        // 68 yuan recharged in the game: the 500 yuan gift is refused, the 30 yuan one is given with its code
        row(gifts, 500).findViewById(R.id.item_btn_gift_receive).performClick();
        // The toast text is turned into a String so equals can compare it, and the poll repeats
        // until the refusal appears.
        assertTrue(waitFor(() -> "累计充值未达到领取条件".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        row(gifts, 30).findViewById(R.id.item_btn_gift_receive).performClick();
        // The claim is confirmed on the bean itself: the poll waits until the 30 tier's receive
        // state becomes 3.
        assertTrue(waitFor(() -> bag(gifts, 30).getReceiveState() == 3));
        // The code the server issued for bag 5008 is read back from the store and must equal the
        // first code the bean carries.
        String cdk = server.store.find("giftCodes", "giftBagId", "5008").get("cdk").getAsString();
        assertEquals(cdk, bag(gifts, 30).getChildUserCdkList().get(0).getCdk());

        // the rebate gift applied for earlier: its granted code is seen in the codes dialog
        RecyclerView records = row(gifts, 100).findViewById(R.id.rv_small_account);
        // The application list nested in the 100 row is its own RecyclerView, so it needs its own
        // layout pass before a holder can be found.
        layout(records);
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_re_edit).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        assertTrue(codes instanceof BmSeeGiftCodesDialog);
        RecyclerView list = codes.findViewById(R.id.rv_gift_codes);
        layout(list);
        // The dialog prefixes the code with "礼包码：", so the full label is compared.
        assertEquals("礼包码：FL5010-10001-1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift_code)).getText().toString());
    }

    @Test
    public void rechargeGiftDetailListsTheUsersApplicationWithItsCodeToCopy() {
        login("xiaoming01", "abc12345");
        RecyclerView gifts = open(giftTab("1002", R.id.linear_recharge_gift), R.id.linear_recharge_gift, "rechargeGift");
        assertTrue(waitFor(() -> gifts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() == 3));
        // Clicking the row body rather than its button opens the gift's detail screen.
        row(gifts, 100).performClick();
        // The list's context is the hosting activity, so follow reads the started intent from it.
        GiftDetailActivity detail = follow((Activity) gifts.getContext(), GiftDetailActivity.class);
        RecyclerView accounts = detail.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 0));
        layout(accounts);
        View account = accounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小明", ((TextView) account.findViewById(R.id.tv_account_nick_name)).getText().toString());
        RecyclerView records = account.findViewById(R.id.rv_gift_daily_list);
        layout(records);
        View granted = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已发放", ((TextView) granted.findViewById(R.id.tv_gift_state)).getText().toString());

        granted.findViewById(R.id.tv_re_edit).performClick();
        RecyclerView codes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_gift_codes);
        layout(codes);
        codes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_copy_code).performClick();
        // The copy button puts the bare code, without the label, into the first item of the
        // primary clip.
        assertEquals("FL5010-10001-1", detail.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vipGiftAsksForTheLevelThenGoesToPayment() {
        StandInServer server = StandInServer.start();
        // no paid recharge: the user is asked to raise the VIP level
        login("lanlan2020", "qwe98765");
        RecyclerView gifts = open(giftTab("1001", R.id.linear_vip_gift), R.id.linear_vip_gift, "vipGift");
        assertTrue(waitFor(() -> gifts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() == 1));
        layout(gifts);
        // Position 1 allows for one header row ahead of the single gift, the same header offset
        // that row() adds.
        gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_btn_gift_buy).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeVipDialog));

        // a VIP1 user (6 yuan recharged) goes on to pay for the bag
        login("xiaoming01", "abc12345");
        RecyclerView mine = open(giftTab("1001", R.id.linear_vip_gift), R.id.linear_vip_gift, "vipGift");
        assertTrue(waitFor(() -> mine.getAdapter() != null && ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size() == 1));
        layout(mine);
        TextView buy = mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_btn_gift_buy);
        assertEquals("¥6", buy.getText().toString());
        buy.performClick();
        Activity host = (Activity) mine.getContext();
        // peek leaves the intent in place, so getNextStartedActivity can still take it on the next
        // line.
        assertTrue(waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(SecurePaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison with bag 5003.
        assertEquals(5003, pay.getIntExtra("giftBagId", 0));

        // the pay channels charge the full price (no discount shown); the order made is for the bag's price
        SecurePaymentActivity payment = Robolectric.buildActivity(SecurePaymentActivity.class, pay).setup().get();
        RecyclerView channels = payment.findViewById(R.id.pay_recycleView);
        assertTrue(waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 2));
        layout(channels);
        View alipay = channels.findViewHolderForAdapterPosition(0).itemView;
        // A hidden discount row on the first channel means the full price is charged.
        assertEquals(View.GONE, alipay.findViewById(R.id.linear_pay_discount).getVisibility());
        alipay.performClick();
        assertTrue(waitFor(() -> server.store.find("payOrders", "giftBagId", "5003") != null));
        // The ¥6 bag gives 600 here, so the order amount is in hundredths of a yuan: 6 × 100 =
        // 600.
        assertEquals(600, server.store.find("payOrders", "giftBagId", "5003").get("totalAmount").getAsInt());

        // once the bag is bought (its code given), its details show the code to copy
        JsonObject code = JsonParser.parseString("{'giftBagId':'5003','userId':'10001','cdk':'VIP5003-10001'}").getAsJsonObject();
        server.store.add("giftCodes", code);
        try {
            mine.findViewHolderForAdapterPosition(1).itemView.performClick();
            VipGiftDetailActivity detail = follow(host, VipGiftDetailActivity.class);
            TextView shown = detail.findViewById(R.id.tv_app_gift_code);
            assertTrue(waitFor(() -> "VIP5003-10001".equals(shown.getText().toString()) && shown.isShown()));
            detail.findViewById(R.id.tv_app_gift_copy).performClick();
            ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
            assertTrue(waitFor(() -> clipboard.hasPrimaryClip() && "VIP5003-10001".equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString())));
        } finally {
            // The added code is removed again in finally, so it is taken out of the store's list
            // even when an assertion above fails.
            server.store.list("giftCodes").remove(code);
        }
    }

    @Test
    public void theGiftHeaderShowsItsImageTitleCheckboxAndButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftHeadItem header = new GiftHeadItem(host);
        host.setContentView(header);
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // this also checks that the header is attached to the window.
        assertTrue(header.getHeaderImage().isShown() && header.getTitle().isShown()
                && header.getMore().isShown() && header.getDownload().isShown());
    }

    /** The gift list of the tab's row (e.g. the recharge gifts), opened from the row. */
    private static RecyclerView open(Fragment tab, int row, String tag) {
        // Clicking the row is what adds the tagged child fragment that holds the gift list.
        tab.getView().findViewById(row).performClick();
        // The fragment and its view appear asynchronously after the click, so both are polled for.
        assertTrue(waitFor(() -> tab.getChildFragmentManager().findFragmentByTag(tag) != null
                && tab.getChildFragmentManager().findFragmentByTag(tag).getView() != null));
        return tab.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.gift_recycler_view);
    }

    /** The gift tab of the app's detail page, opened as the user does, once it shows the row. */
    static Fragment giftTab(String appId, int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity.class).putExtra("appId", appId);
        BmAppDetailActivity detail = Robolectric.buildActivity(BmAppDetailActivity.class, intent).setup().get();
        ViewPager pages = detail.findViewById(R.id.home_detail_vp);
        // The test waits for the pager to hold at least three pages before it looks for the gift
        // tab among them.
        assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() >= 3));
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AppGiftTabFragment) {
                pages.setCurrentItem(i);
                Fragment tab = adapter.getItem(i);
                // The tab is returned only once its view exists and the requested row is visible,
                // so callers can click that row straight away.
                assertTrue(waitFor(() -> tab.getView() != null && tab.getView().findViewById(row).getVisibility() == View.VISIBLE));
                return tab;
            }
        }
        // When no page is an AppGiftTabFragment, the test fails here.
        throw new AssertionError("no gift tab");
    }

    /**
     * Scans the adapter data in order and returns the first bean whose bag needs exactly this
     * recharge amount, or null when none does.
     */
    private static RechargeGiftListBean bag(RecyclerView gifts, int amount) {
        for (Object o : ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData()) {
            RechargeGiftListBean b = (RechargeGiftListBean) o;
            if (b.getGiftBag().getRechargeAmount() == amount) return b;
        }
        return null;
    }

    private static View row(RecyclerView gifts, int amount) {
        layout(gifts);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) gifts.getAdapter();
        // The adapter position is the data index plus the header count, so with one header the
        // bean at index 1 sits at position 2.
        RecyclerView.ViewHolder holder = gifts.findViewHolderForAdapterPosition(
                adapter.getData().indexOf(bag(gifts, amount)) + adapter.getHeaderLayoutCount());
        // The holder is null when that position has no laid-out row.
        return holder == null ? null : holder.itemView;
    }

    private static void layout(RecyclerView list) {
        // An exact 720×1280 size gives every row that fits within that height a laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }
}
