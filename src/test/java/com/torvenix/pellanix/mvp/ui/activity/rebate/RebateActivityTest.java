/*
 * A Robolectric test of RebateActivity's apply tab for a signed-in user. It finds the
 * RebateApplyFragment among the activity's fragments and waits until its RebateApplyAdapter holds
 * the three games, then checks the first game's name and the second game's id.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyFragment;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Rebates: the apply tab lists the games a rebate can be applied for. */
@RunWith(RobolectricTestRunner.class)
public class RebateActivityTest {

    @Test
    public void applyTabListsTheRebateGames() {
        login("xiaoming01", "abc12345");

        RebateActivity activity = Robolectric.buildActivity(RebateActivity.class).setup().get();
        // Idling the main looper runs the pending fragment transactions, so the pager's fragments
        // are present before the search.
        shadowOf(Looper.getMainLooper()).idle();
        RebateApplyFragment apply = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RebateApplyFragment) apply = (RebateApplyFragment) f;
        }
        // If no RebateApplyFragment was found, apply is still null here and the test fails at this
        // line.
        RecyclerView list = apply.getView().findViewById(R.id.recycler_view);
        RebateApplyAdapter adapter = (RebateApplyAdapter) list.getAdapter();
        // The wait is for exactly three games, not merely for a non-empty list.
        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        assertEquals("仙境传说", adapter.getData().get(0).getApp().getName());
        assertEquals(302, adapter.getData().get(1).getApp().getId());
    }
}
