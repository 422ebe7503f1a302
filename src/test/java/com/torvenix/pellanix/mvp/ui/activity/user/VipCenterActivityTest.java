/*
 * Checks that both user-center variants open from the same VIP page route and show the logged-in
 * user's VIP value, with the cached discount plan deciding which activity the route starts. Each
 * test logs in, stores the plan, jumps from a bare host activity, follows the started activity,
 * and polls until its lists are filled before reading any text.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User center: the VIP page shows the user's VIP value (their paid recharges) and the privileges; the new one its achievements and privileges whole. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    @Test
    public void vipCenterShowsTheValueAndThePrivileges() {
        login("xiaoming01", "abc12345");
        // The plan is stored before the jump. The second test differs only in storing 1, and it
        // expects the same route to open NewVipUserCenterActivity instead.
        SystemUserCache.putDiscountPlan(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.vip.center", null);
        VipCenterActivity vip = follow(host, VipCenterActivity.class);

        RecyclerView list = vip.findViewById(R.id.recycler_view);
        // The labels below are checked only once the list holds at least four rows, so a slow load
        // fails here rather than on an empty label.
        assertTrue(waitWithClock(() -> list.getAdapter().getItemCount() >= 4));
        TextView value = vip.findViewById(R.id.tv_user_vip_value);
        assertEquals("VIP值：6", value.getText().toString());
        // Together with the value of 6 above, this fixes the gap of 44 shown before level V2.
        assertEquals("还差44成长值升级到V2", ((TextView) vip.findViewById(R.id.tv_vip_value_upgrade_explain)).getText().toString());
    }

    @Test
    public void newVipCenterShowsThePrivilegesAndTheMonthsAchievements() {
        login("xiaoming01", "abc12345");
        SystemUserCache.putDiscountPlan(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.vip.center", null);
        NewVipUserCenterActivity vip = follow(host, NewVipUserCenterActivity.class);

        RecyclerView privileges = vip.findViewById(R.id.recycle_vip_privilege);
        RecyclerView achievements = vip.findViewById(R.id.recycle_achievement_privilege);
        // Both lists must be filled, with four privileges and two achievements, before the value
        // label and the layout check below are read.
        assertTrue(waitWithClock(() -> privileges.getAdapter().getItemCount() >= 4 && achievements.getAdapter().getItemCount() >= 2));
        assertEquals("VIP值：6", ((TextView) vip.findViewById(R.id.tv_user_vip_value)).getText().toString());
        // both lists scroll with the page, each showing all its rows whole
        assertTrue(waitWithClock(() -> whole(achievements) && whole(privileges)));
    }

    /**
     * True when the list has laid out one child per adapter item and the last child's bottom fits
     * inside the list's height, so no row is missing or cut off. For example, 2 items and 2
     * children with a last bottom of 300 in a 320-high list passes. It is only called after the
     * counts above are positive, so n - 1 is a real index.
     */
    private static boolean whole(RecyclerView list) {
        int n = list.getChildCount();
        return n == list.getAdapter().getItemCount() && list.getChildAt(n - 1).getBottom() <= list.getHeight();
    }
}
