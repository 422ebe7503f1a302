package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.presenter.TrumpetRecoveryPresenter;
import com.melvoto.mvp.view.activity.RecoveryRecordActivity;
import com.melvoto.mvp.view.activity.TrumpetRecoveryActivity;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.AppTestSupport;
import com.xytx.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Recovery of an alt account: it is valued, recovered, and the record shows in the recovery records. */
@RunWith(RobolectricTestRunner.class)
public class TrumpetRecoveryTest {

    @Test
    public void recoveredAccountShowsInTheRecords() {
        StandInServer server = TradingTestSupport.signIn(9001);
        TrumpetRecoveryActivity activity = Robolectric.buildActivity(TrumpetRecoveryActivity.class).setup().get();
        // The events are posted only after setup() returns, so the screen already exists when they
        // arrive; the game is posted before the account.
        EventBus.getDefault().post(new AddGameBus(102, "天天跑酷"));
        EventBus.getDefault().post(new SelectTrumpetBus(70013, "小号3-跑酷"));

        // Valued at a tenth of its 300.00 recharge.
        TextView value = activity.findViewById(R.id.tv_available_bmb);
        // The prefix "30" passes whether the label reads 30, 30.0 or 30.00.
        assertTrue(TradingTestSupport.waitFor(() -> value.getText().toString().startsWith("30")));

        // The map carries only childUserId 70013, the account selected above.
        Map<String, Object> map = new HashMap<>();
        map.put("childUserId", 70013);
        // The activity is the presenter's view, so the RecoveryRecordActivity start checked below
        // comes from the presenter's answer.
        new TrumpetRecoveryPresenter(activity).applicationForRecycling(activity, map);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        assertTrue(TradingTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(RecoveryRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TradingTestSupport.find(server, "childUsers", "childUserId", "70013").has("recycled"));

        RecoveryRecordActivity records = Robolectric.buildActivity(RecoveryRecordActivity.class).setup().get();
        TextView count = records.findViewById(R.id.tv_recycling_trumpet_count);
        // The count label must read exactly "3", and the list below must hold the same number of
        // rows.
        assertTrue(TradingTestSupport.waitFor(() -> "3".equals(count.getText().toString())));
        // and its rows show
        RecyclerView list = records.findViewById(R.id.recovery_recycleView);
        assertTrue(TradingTestSupport.waitFor(() -> list.getChildCount() == 3 && AppTestSupport.onFirstScreen(list.getChildAt(0))));
    }

    @Test
    public void applyTappedBeforeTheValuationCameWaitsForIt() throws InterruptedException {
        TradingTestSupport.signIn(9001);
        // Unlike the first test, this one caches a phone number before the screen is built.
        SystemUserCache.putTel("13800009001");
        TrumpetRecoveryActivity activity = Robolectric.buildActivity(TrumpetRecoveryActivity.class).setup().get();
        EventBus.getDefault().post(new AddGameBus(102, "天天跑酷"));
        EventBus.getDefault().post(new SelectTrumpetBus(70014, "小号4-夺宝"));
        // Holds the latest dialog, possibly null, so the assertSame below can show that the early
        // tap created none.
        Dialog before = ShadowDialog.getLatestDialog();
        // Tapped at once: no confirm offering an amount not yet known.
        activity.findViewById(R.id.btn_applying_for_recycling).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        // Once valued, a tap (after the button's 2 s throttle) confirms that amount.
        TextView value = activity.findViewById(R.id.tv_available_bmb);
        assertTrue(TradingTestSupport.waitFor(() -> value.getText().toString().startsWith("5")));
        // 2100 ms is 100 ms past the 2 s throttle, so the next click is not swallowed.
        Thread.sleep(2100);
        activity.findViewById(R.id.btn_applying_for_recycling).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The confirm text must contain exactly the value label's text.
        assertTrue(content.getText().toString().contains(value.getText()));
    }
}
