/*
 * Opens AppCommonIndicatorActivity under Robolectric against StandInServer and checks the
 * ViewPager of boards it shows. One test goes through PageJumpUtil.selling from a plain host
 * activity and builds the screen from the Intent that call started. The other adds a single board
 * to the server's categories and builds the Intent directly. Each then waits for the
 * SectionsPagerAdapter's page count and reads the list in a page fragment's common_recyclerview.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Rankings: a home ranking opens the board list on the chosen board, its games under the top-three header, whose three stand side by side. */
@RunWith(RobolectricTestRunner.class)
public class AppCommonIndicatorActivityTest {

    @Test
    public void rankingOpensOnTheChosenBoardWithItsGames() {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The Intent selling starts from the host is taken from the host's shadow and used to
        // build the screen.
        PageJumpUtil.selling(host, "bm://page.tab?pageCode=tabTop", "游戏榜单", "新游榜");
        Intent intent = shadowOf(host).getNextStartedActivity();
        AppCommonIndicatorActivity activity = Robolectric.buildActivity(AppCommonIndicatorActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.id_vp_activity_commonIndicator_fragmentContainer);

        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // There are three boards, and choosing "新游榜" opens the pager on index 1, the second.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = ((SectionsPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.common_recyclerview);
        AppCommonAdapter adapter = (AppCommonAdapter) list.getAdapter();
        // The data size is awaited because the page's list fills after the pager has its pages.
        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        assertEquals("星海远征", adapter.getData().get(2).getApp().getName());
        TextView first = adapter.getHeaderLayout().findViewById(R.id.game_name_first);
        assertEquals(adapter.getData().get(0).getApp().getName(), first.getText().toString());
        // the top three stand side by side in the header, and their own rows below it take no room
        AppTestSupport.layout(list);
        TextView second = adapter.getHeaderLayout().findViewById(R.id.game_name_second);
        TextView third = adapter.getHeaderLayout().findViewById(R.id.game_name_third);
        int[] a = new int[2], b = new int[2], c = new int[2];
        second.getLocationInWindow(a);
        first.getLocationInWindow(b);
        third.getLocationInWindow(c);
        // From left to right the order is second, first, third. Second ends at or before first's
        // left edge, first ends at or before third's, and first's top lies above second's bottom.
        assertTrue(first.getWidth() > 0 && a[0] + second.getWidth() <= b[0] && b[0] + first.getWidth() <= c[0] && b[1] < a[1] + second.getHeight());
        // Adapter position getHeaderLayoutCount() is the first data row, and its height must be 0.
        assertEquals(0, AppTestSupport.row(list, adapter.getHeaderLayoutCount()).getHeight());
    }

    @Test
    public void aSingleBoardWithoutSubTabsOpensAsItsOwnList() {
        StandInServer server = StandInServer.start();
        JsonObject board = JsonParser.parseString("{channel:'tabSingle',id:44,code:'top-single',name:'新游榜',level:1,dataId:2,targetId:'2',filter:'',icon:''}").getAsJsonObject();
        // Changes to the store are made while holding its lock, both here and in the removal
        // below.
        synchronized (server.store) {
            server.store.list("categories").add(board);
        }
        // The finally block removes the board again, so it does not stay in the store after this
        // test, pass or fail.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCommonIndicatorActivity.class)
                    .putExtra("title", "游戏榜单").putExtra("pageCode", "tabSingle");
            AppCommonIndicatorActivity activity = Robolectric.buildActivity(AppCommonIndicatorActivity.class, intent).setup().visible().get();
            ViewPager pager = activity.findViewById(R.id.id_vp_activity_commonIndicator_fragmentContainer);

            assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
            assertTrue(waitFor(() -> {
                // The page fragment's view may not exist yet, so a null page or list keeps the
                // wait going.
                View page = ((SectionsPagerAdapter) pager.getAdapter()).getItem(0).getView();
                RecyclerView list = page == null ? null : page.findViewById(R.id.common_recyclerview);
                return list != null && ((AppCommonAdapter) list.getAdapter()).getData().size() == 3;
            }));
        } finally {
            synchronized (server.store) {
                server.store.list("categories").remove(board);
            }
        }
    }
}
