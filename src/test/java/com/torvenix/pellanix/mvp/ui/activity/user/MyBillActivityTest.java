package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.adapter.MyBillAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** User center: my bill lists the payments of the days chosen under 选择日期, each amount as paid out, on screen. */
@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {

    @Test
    public void aChosenRangeListsTheBillsOfItsDays() {
        login("xiaoming01", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.user.bill", null);
        MyBillActivity bill = follow(host, MyBillActivity.class);
        RecyclerView list = bill.findViewById(R.id.recycler_view);
        // Before any range is chosen, the list is shown with exactly two bills from the seeded
        // data.
        assertTrue(waitFor(() -> list.isShown() && ((MyBillAdapter) list.getAdapter()).getData().size() == 2));

        choose(bill, 2026, 0, 1, 31);
        // A range with no bills hides the list instead of showing it empty.
        assertTrue(waitFor(() -> !list.isShown()));

        choose(bill, 2026, 11, 5, 5);
        assertTrue(waitFor(() -> list.isShown() && ((MyBillAdapter) list.getAdapter()).getData().size() == 1));
        assertEquals("游戏充值", ((TextView) row(list, 0).findViewById(R.id.txt_mybill_title)).getText().toString());
        TextView money = row(list, 0).findViewById(R.id.txt_mybill_money);
        // The amount is shown negative with two decimals and a unit suffix.
        assertEquals("-3.00元", money.getText().toString());
        int[] at = new int[2];
        money.getLocationInWindow(at);
        // getLocationInWindow gives the amount's left edge; adding its width must stay within the
        // decor view's width, so the amount is not pushed off screen.
        assertTrue(at[0] + money.getWidth() <= bill.getWindow().getDecorView().getWidth());
    }

    /** 选择日期, the days from..to of one month, 确定. */
    private static void choose(MyBillActivity bill, int year, int month, int from, int to) {
        // Pending main-loop work runs first so the date-selection row handles this click.
        idle();
        bill.findViewById(R.id.linear_date_selection).performClick();
        // The picker is the latest PopupWindow. Its content children at 1 and 2 are the start and
        // end DatePickers and child 3 is the confirm view, so reordering the popup's layout breaks
        // this helper. updateDate takes a zero-based month.
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) picker.getChildAt(1)).updateDate(year, month, from);
        ((DatePicker) picker.getChildAt(2)).updateDate(year, month, to);
        picker.getChildAt(3).performClick();
    }
}
