/*
 * Robolectric tests of the rebate flow. It runs through RebateActivity's two pager tabs, the apply
 * list on page 0 and the records on page 1, and through the submit, resubmit and gift-code
 * activities they start. Each test starts StandInServer, signs in as xiaoming01, drives clicks,
 * and checks both the views and the server's "rebateApplies" store. fragment() idles the looper
 * before it looks, so a fragment requested after setCurrentItem already exists. layout() gives the
 * records list a fixed size, so its rows have view holders and real bounds.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyRecordFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Rebates: applying for a game's rebate (联系客服 on the waiting application opens the QQ chat), resubmitting a refused
 * application, and the gift codes of the passed ones with their recharge day.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateApplyTest {

    @Test
    public void submittedApplicationIsShownInTheRecordTab() {
        StandInServer server = StandInServer.start();
        signIn("xiaoming01", "abc12345");
        RebateActivity rebate = Robolectric.buildActivity(RebateActivity.class).setup().get();
        RecyclerView games = list(fragment(rebate, RebateApplyFragment.class));
        // At least two games must be listed before the first row is used.
        assertTrue(waitFor(() -> games.getAdapter().getItemCount() >= 2));
        // The apply button must start to the right of the game's name, with no overlap.
        assertTrue(row(games, 0).findViewById(R.id.bt_apply).getLeft() > row(games, 0).findViewById(R.id.tv_game_name).getRight());
        row(games, 0).findViewById(R.id.bt_apply).performClick();

        // follow returns the submit activity that the apply tap started from RebateActivity.
        RebateApplySubmitActivity submit = follow(rebate, RebateApplySubmitActivity.class);
        // The game's alt account and its first recharge day, role and server come filled in from the server.
        assertTrue(waitFor(() -> "小号一".equals(((TextView) submit.findViewById(R.id.tv_sub_account_name)).getText().toString())));
        assertEquals("剑士小明", ((EditText) submit.findViewById(R.id.et_role_name)).getText().toString());
        submit.findViewById(R.id.bt_submit).performClick();
        // The submit activity finishing is the sign that the post went through.
        assertTrue(waitFor(submit::isFinishing));
        JsonObject stored = null;
        for (JsonElement e : server.store.list("rebateApplies")) {
            JsonObject app = e.getAsJsonObject().getAsJsonObject("rebateApplication");
            // The application is found by its recharge day and server name. The has() check skips
            // stored applications without a rebateDate. If several match, the last one wins.
            if (app.has("rebateDate") && "2026-12-10".equals(app.get("rebateDate").getAsString()) && "双线一区".equals(app.get("gameServiceName").getAsString())) stored = app;
        }
        assertNotNull(stored);

        ((ViewPager) rebate.findViewById(R.id.vp_rebate)).setCurrentItem(1);
        // fragment() idles the looper first, so the records fragment exists after the page switch.
        RecyclerView records = list(fragment(rebate, RebateApplyRecordFragment.class));
        // The id of the newly stored application locates its row among the records.
        int id = stored.get("id").getAsInt();
        assertTrue(waitFor(() -> indexOf(records, id) >= 0));
        // A newly submitted application has status 1.
        assertEquals(1, record(records, indexOf(records, id)).getRebateApplication().getStatus());
        // 联系客服 on the waiting application opens the QQ chat of the configured customer service
        TextView contact = row(records, indexOf(records, id)).findViewById(R.id.bt_apply);
        assertEquals("联系客服", contact.getText().toString());
        contact.performClick();
        Intent[] chat = new Intent[1];
        // The assignment inside the lambda keeps the started intent, so its data can be checked
        // once the poll succeeds.
        assertTrue(waitFor(() -> (chat[0] = shadowOf(rebate).getNextStartedActivity()) != null));
        // The whole data string, scheme and query included, must match what the configured contact
        // builds.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat[0].getDataString());
    }

    @Test
    public void refusedApplicationIsSentAgainWithTheRoleId() {
        StandInServer server = StandInServer.start();
        signIn("xiaoming01", "abc12345");
        RebateActivity rebate = Robolectric.buildActivity(RebateActivity.class).setup().get();
        ((ViewPager) rebate.findViewById(R.id.vp_rebate)).setCurrentItem(1);
        RecyclerView records = list(fragment(rebate, RebateApplyRecordFragment.class));
        // Application 7002 is a seeded refused record of this user.
        assertTrue(waitFor(() -> indexOf(records, 7002) >= 0));
        // The forced layout gives the rows view holders and bounds, so
        // findViewHolderForAdapterPosition returns a holder and the edge checks compare real
        // positions.
        layout(records);
        View refused = records.findViewHolderForAdapterPosition(indexOf(records, 7002)).itemView;
        View button = refused.findViewById(R.id.bt_apply);
        // the button sits at its own row's right, beside its icon
        assertTrue(button.getLeft() > refused.findViewById(R.id.iv_game_icon).getRight() && button.getTop() < refused.findViewById(R.id.iv_game_icon).getBottom());
        // On a refused application the row button opens the resubmit form.
        button.performClick();

        RebateApplyReSubmitActivity again = follow(rebate, RebateApplyReSubmitActivity.class);
        // The role name comes prefilled from the stored application, so its arrival shows that the
        // form has loaded.
        assertTrue(waitFor(() -> "赵云".equals(((EditText) again.findViewById(R.id.et_role_name)).getText().toString())));
        ((EditText) again.findViewById(R.id.et_role_id)).setText("5200");
        ((EditText) again.findViewById(R.id.et_role_contact)).setText("10001000");
        again.findViewById(R.id.bt_submit).performClick();
        // The resubmit activity finishing is the sign that the post went through.
        assertTrue(waitFor(again::isFinishing));
        JsonObject app = null;
        for (JsonElement e : server.store.list("rebateApplies")) {
            JsonObject a = e.getAsJsonObject().getAsJsonObject("rebateApplication");
            // If 7002 were missing, app would stay null and the next assertion would throw.
            if (a.get("id").getAsInt() == 7002) app = a;
        }
        // After resubmission the status is back to 1, and the role id typed in is stored.
        assertEquals(1, app.get("status").getAsInt());
        assertEquals("5200", app.get("gameRoleId").getAsString());
    }

    @Test
    public void giftCodeOfAPassedApplicationIsListedAndCopied() {
        StandInServer.start();
        signIn("xiaoming01", "abc12345");
        RebateActivity rebate = Robolectric.buildActivity(RebateActivity.class).setup().get();
        ((ViewPager) rebate.findViewById(R.id.vp_rebate)).setCurrentItem(1);
        // The gift-code entry belongs to the records fragment's own view, not to a row.
        TextView entry = fragment(rebate, RebateApplyRecordFragment.class).getView().findViewById(R.id.tv_gift_code);
        assertEquals("返利礼包码", entry.getText().toString());
        entry.performClick();

        RebateGiftCodeActivity codes = follow(rebate, RebateGiftCodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.recycler_view);
        // The wait is on the adapter's data, not on bound rows.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0));
        // 充值时间 is the recharge day the application was made for
        assertEquals("充值时间：2026-12-01", ((TextView) row(list, 0).findViewById(R.id.tv_rebate_gift_time)).getText().toString());
        row(list, 0).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy tap puts the code in the clipboard's primary clip as its first item.
        assertEquals("XJCS-2026-AB12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static Fragment fragment(RebateActivity activity, Class<? extends Fragment> type) {
        // Pending fragment transactions run first, so a tab selected just before is found.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // The AssertionError carries the class name that was looked for.
        throw new AssertionError(type.getName());
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 720 by 2560 pixels leave room for several rows without any scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
    }

    @SuppressWarnings("unchecked")
    private static RebateApplyRecordBean.ContentBean record(RecyclerView list, int i) {
        // The records adapter is cast to a BaseQuickAdapter of ContentBean in order to read its
        // data list.
        return ((BaseQuickAdapter<RebateApplyRecordBean.ContentBean, ?>) list.getAdapter()).getData().get(i);
    }

    @SuppressWarnings("unchecked")
    private static int indexOf(RecyclerView list, int applicationId) {
        List<RebateApplyRecordBean.ContentBean> data = ((BaseQuickAdapter<RebateApplyRecordBean.ContentBean, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Rows without an application are skipped. The first row whose application id matches
            // gives the index.
            if (data.get(i).getRebateApplication() != null && data.get(i).getRebateApplication().getId() == applicationId) return i;
        }
        // -1 means the id is not yet loaded, and the waits above poll until it appears.
        return -1;
    }
}
