/*
 * Opens OfficialStandAloneActivity through its app link and checks the template list it shows. One
 * test checks the three templates and the second one's apps. The other replaces the third
 * template's apps and redraws the list. It then pushes a download update for an app no longer in
 * that row and checks that the row's progress-button text is unchanged. Both tests go through
 * openPage, which starts StandInServer and follows the jump intent, so each sees freshly loaded
 * data.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;


/** Official stand-alone games: the page fills with the stand-alone channel's templates. */
@RunWith(RobolectricTestRunner.class)
public class OfficialStandAloneActivityTest {

    @Test
    public void pageShowsTheStandAloneTemplates() {
        RecyclerView list = openPage();
        HomeMultipleItemRvAdapter adapter = (HomeMultipleItemRvAdapter) list.getAdapter();

        // Loading is asynchronous; index 1 is read only once all three templates are in the
        // adapter.
        assertTrue(waitFor(() -> adapter.getData().size() == 3));
        HomeMultipleTypeModel hot = adapter.getData().get(1);
        // The statistics type identifies the hot template; its four apps, with the first one's
        // name, are then checked against the loaded data.
        assertEquals("stand-alone-hot", hot.getStatisticsType());
        assertEquals(4, hot.getHomeAppInfoDatas().size());
        assertEquals("星海远征", hot.getHomeAppInfoDatas().get(0).getName());
    }

    @Test
    public void aRowShowingOtherAppsTakesNoProgressOfAnEarlierAppStillDownloading() {
        RecyclerView list = openPage();
        HomeMultipleItemRvAdapter adapter = (HomeMultipleItemRvAdapter) list.getAdapter();
        // Also waits for the row at position 2 to be laid out, since its view is read and redrawn
        // below.
        assertTrue(waitFor(() -> adapter.getData().size() == 3 && row(list, 2) != null));
        HomeMultipleTypeModel apps = adapter.getData().get(2);
        // The first app's download info is kept as the earlier app; it must be non-null for the
        // later update to exercise anything.
        AppInfo earlier = apps.getHomeAppInfoDatas().get(0).getDownloadAppInfo();
        assertNotNull(earlier);

        // the list is drawn again with other apps in the row, so the row's view shows another app
        apps.setHomeAppInfoDatas(new ArrayList<>(apps.getHomeAppInfoDatas().subList(2, 4)));
        String other = apps.getHomeAppInfoDatas().get(0).getApp().getName();
        adapter.notifyDataSetChanged();
        // Waits until the redraw binds the new first app's name into the slot, so the button text
        // read next belongs to that app.
        assertTrue(waitFor(() -> row(list, 2) != null && other.equals(slotText(row(list, 2), R.id.app_name))));
        // The button text after the redraw is the baseline that the progress update must leave
        // unchanged.
        String shown = slotText(row(list, 2), com.torvenix.forum.R.id.id_btn_progressButton_button);

        // State 2 with progress 37 is the update pushed for the earlier app, which the row no
        // longer shows.
        earlier.setState(2);
        earlier.setProgress(37);
        adapter.updateProgress(earlier);
        assertTrue(waitFor(() -> row(list, 2) != null));
        // Equal text means the earlier app's update did not reach a slot now showing a different
        // app.
        assertEquals(shown, slotText(row(list, 2), com.torvenix.forum.R.id.id_btn_progressButton_button));
    }

    /** Opens the page as the app's link does; its list. */
    private static RecyclerView openPage() {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.singleGame", null);
        OfficialStandAloneActivity activity = Robolectric.buildActivity(OfficialStandAloneActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        return activity.findViewById(R.id.recycler_view);
    }

    /** A text of the row's first app slot. */
    private static String slotText(View row, int id) {
        // The slot read is child 1 of ll_container, and both the name and the button come from
        // that same child, so they refer to one app.
        View slot = ((ViewGroup) row.findViewById(R.id.ll_container)).getChildAt(1);
        return ((TextView) slot.findViewById(id)).getText().toString();
    }
}
