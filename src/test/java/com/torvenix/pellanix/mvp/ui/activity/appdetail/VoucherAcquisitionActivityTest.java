/*
 * Drives the voucher screen for one game under Robolectric against the server that login starts,
 * first collecting every voucher as one user and then reopening the same intent as a second user.
 * Vouchers and button states load asynchronously, so each check on them polls through waitFor
 * until the expected value appears. The second screen is built from the same Intent after a new
 * login, so the signed-in account is the only thing that differs between the two screens.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.cashflow.AppExclusivesBean;
import com.torvenix.pellanix.mvp.ui.adapter.VoucherAcquisitionAdapter;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Vouchers: a game's vouchers are listed, and taking them all at once marks every one received, for that user only. */
@RunWith(RobolectricTestRunner.class)
public class VoucherAcquisitionActivityTest {

    @Test
    public void takingAllVouchersMarksThemReceived() {
        // The user is signed in before the activity is built, and the second half of the test
        // depends on the list changing with that account.
        login("xiaoming01", "abc12345");
        // The screen takes the game from the taurusGameId extra, and the test expects game 1002 to
        // have exactly two vouchers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoucherAcquisitionActivity.class)
                .putExtra("taurusGameId", 1002L);
        VoucherAcquisitionActivity screen = Robolectric.buildActivity(VoucherAcquisitionActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter is attached and filled asynchronously, so the wait needs both an adapter and
        // exactly two rows before the rows are used.
        assertTrue(waitFor(() -> list.getAdapter() != null && ((VoucherAcquisitionAdapter) list.getAdapter()).getData().size() == 2));
        View all = screen.findViewById(R.id.one_key_collection);
        // Before anything is collected, the one-key button is expected to be visible.
        assertEquals(View.VISIBLE, all.getVisibility());

        all.performClick();

        VoucherAcquisitionAdapter adapter = (VoucherAcquisitionAdapter) list.getAdapter();
        assertTrue(waitFor(() -> {
            // Status 0 marks a voucher not yet received, so the loop passes only when no row is
            // left at 0.
            for (AppExclusivesBean bean : adapter.getData()) if (bean.getReceiveStatus() == 0) return false;
            return true;
        }));
        // Once nothing is left to take, the button is expected to be GONE rather than just
        // INVISIBLE.
        assertTrue(waitFor(() -> all.getVisibility() == View.GONE));

        // The test switches the signed-in user and rebuilds the screen from the same intent, which
        // checks that the collection was stored per user.
        login("lanlan2020", "qwe98765");
        VoucherAcquisitionActivity other = Robolectric.buildActivity(VoucherAcquisitionActivity.class, intent).setup().get();
        RecyclerView otherList = other.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> otherList.getAdapter() != null && ((VoucherAcquisitionAdapter) otherList.getAdapter()).getData().size() == 2));
        // The second user's first voucher is still at 0 and the button still shows, so the first
        // user's collection did not carry over.
        assertEquals(0, ((VoucherAcquisitionAdapter) otherList.getAdapter()).getData().get(0).getReceiveStatus());
        assertEquals(View.VISIBLE, other.findViewById(R.id.one_key_collection).getVisibility());
    }
}
