/*
 * Robolectric tests of OpenServiceActivity's pager, run against StandInServer's "openServices"
 * store. Tab 0 is an OpenServiceTodayFragment. Tab 1 is an OpenServiceListFragment with a row of
 * date tabs, ll_date_tab, above its list. Tests that need a particular server call seedFarmServer
 * before opening the activity, so the first load already includes it. The checks cover adapter
 * data, row layout and the reminder label, replacing the pager's fragments, and the events and
 * reminders rows that a reminder writes to the calendar provider, read back through calendar().
 */
package com.torvenix.pellanix.mvp.ui.activity.openService;

import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.adapter.OpenServiceAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.openService.OpenServiceListFragment;
import com.torvenix.pellanix.mvp.ui.fragment.openService.OpenServiceTodayFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Open service: the first tab lists the apps that open a server on the first open-service date; the coming tab lists a server that opens later; a server whose start has passed reads 已开服. */
@RunWith(RobolectricTestRunner.class)
public class OpenServiceActivityTest {

    @Test
    public void todayTabListsTheServersOfTheFirstDate() {
        StandInServer.start();
        OpenServiceActivity activity = Robolectric.buildActivity(OpenServiceActivity.class).setup().visible().get();

        // names() returns an empty list until the today fragment's view and adapter exist, so
        // polling on it is harmless.
        assertTrue(waitFor(() -> names(activity).size() > 0));
        List<String> names = names(activity);
        // The first open-service date in the seed data has exactly these two servers.
        assertEquals(2, names.size());
        assertTrue(names.contains("星海远征"));
        assertTrue(names.contains("龙城传说"));
    }

    @Test
    public void comingTabListsAServerOpeningLater() {
        // An offset of 3 puts the farm server three days from today. It is stored before the
        // activity starts, so the date tabs include that day.
        seedFarmServer(3);
        OpenServiceActivity activity = Robolectric.buildActivity(OpenServiceActivity.class).setup().visible().get();
        ViewPager pages = activity.findViewById(R.id.vp_open_service);
        pages.setCurrentItem(1);
        // The page is reached through the adapter's item. Its view carries both the date row and
        // the list.
        Fragment tab = ((SectionsPagerAdapter) pages.getAdapter()).getItem(1);
        ViewGroup dates = tab.getView().findViewById(R.id.ll_date_tab);
        // The date tab labels use MM-dd with a zero-padded month and day, so the expected label is
        // built the same way from today plus three days.
        String date = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("MM-dd"));
        // The wait ends only when the last date tab reads that day, which means the seeded server
        // gives the latest date.
        assertTrue(waitFor(() -> dates.getChildCount() > 0 && date.contentEquals(((TextView) dates.getChildAt(dates.getChildCount() - 1)).getText())));

        OpenServiceAdapter list = (OpenServiceAdapter) ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter();
        // the first date's servers load first (their late answer would replace the tapped date's)
        assertTrue(waitFor(() -> list.getData().size() > 0));

        // A tap on the last date tab loads that date's servers in place of the first date's.
        dates.getChildAt(dates.getChildCount() - 1).performClick();
        // Only the farm server opens on that day, so the list must hold exactly one entry, 像素农场.
        assertTrue(waitFor(() -> list.getData().size() == 1 && "像素农场".equals(list.getData().get(0).getApp().getName())));
        // the dates stand in one line; a row reads icon, then its name, then the reminder at the right
        assertEquals(dates.getChildAt(0).getTop(), dates.getChildAt(dates.getChildCount() - 1).getTop());
        View row = row(tab.getView().findViewById(R.id.recycler_view), 0);
        View icon = row.findViewById(R.id.iv_item_app_icon);
        // The name view's parent stands for the whole text column of the row.
        View name = (View) row.findViewById(R.id.iv_item_app_name).getParent();
        assertTrue(name.getLeft() >= icon.getRight() && name.getTop() < icon.getBottom());
        // The reminder view must start at or after the text column's right edge.
        assertTrue(row.findViewById(R.id.tv_reminder).getLeft() >= name.getRight());
    }

    @Test
    public void aNewPageListReplacesThePagesShown() {
        StandInServer.start();
        OpenServiceActivity activity = Robolectric.buildActivity(OpenServiceActivity.class).setup().visible().get();
        ViewPager pages = activity.findViewById(R.id.vp_open_service);
        SectionsPagerAdapter adapter = (SectionsPagerAdapter) pages.getAdapter();
        // The page shown before the swap is kept, so the test can check that it is detached
        // afterwards.
        Fragment old = adapter.getItem(0);
        List<Fragment> fresh = new ArrayList<>();
        // The three fresh instances are created here and have not yet been added to any fragment
        // manager.
        fresh.add(OpenServiceTodayFragment.newInstance());
        fresh.add(OpenServiceListFragment.newInstance(2));
        fresh.add(OpenServiceListFragment.newInstance(1));
        adapter.setFragmentList(fresh);
        // Idling the main looper runs the pending fragment transactions, so isAdded and getView
        // reflect the swap.
        shadowOf(Looper.getMainLooper()).idle();
        // the pager shows the new list's pages, and the old ones are gone
        assertFalse(old.isAdded());
        // Each new page must be added, have a view, and have that view as a direct child of the
        // pager.
        for (Fragment page : fresh) assertTrue(page.isAdded() && page.getView() != null && page.getView().getParent() == pages);
    }

    @Test
    public void aRowShowsTheGameTags() {
        StandInServer.start();
        OpenServiceActivity activity = Robolectric.buildActivity(OpenServiceActivity.class).setup().visible().get();
        ViewPager pages = activity.findViewById(R.id.vp_open_service);
        // The first page's list is read through the adapter's item, without any tab switch.
        RecyclerView list = ((SectionsPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        OpenServiceAdapter servers = (OpenServiceAdapter) list.getAdapter();
        // Both the data and a bound first row are needed before the row's views can be read.
        assertTrue(waitFor(() -> servers.getData().size() > 0 && row(list, 0) != null));
        TextView tags = row(list, 0).findViewById(R.id.tv_item_app_tags_or_downloads);
        assertEquals(View.VISIBLE, tags.getVisibility());
        // The game's tags are joined with " · " into a single line.
        assertEquals("角色扮演 · 休闲", tags.getText().toString());
    }

    @Test
    public void aServerWhoseStartHasPassedReadsOpened() {
        // An offset of -1 places the farm server yesterday, so its 09:00 start has already passed
        // at any time of day.
        seedFarmServer(-1);
        OpenServiceActivity activity = Robolectric.buildActivity(OpenServiceActivity.class).setup().visible().get();
        ViewPager pages = activity.findViewById(R.id.vp_open_service);
        // Page 1 is the tab whose dates begin with the seeded server's day.
        pages.setCurrentItem(1);
        RecyclerView list = ((SectionsPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        OpenServiceAdapter servers = (OpenServiceAdapter) list.getAdapter();
        // the first date is yesterday's: its server opened at 09:00
        assertTrue(waitFor(() -> servers.getData().size() > 0 && row(list, 0) != null));
        assertEquals("像素农场", servers.getData().get(0).getApp().getName());
        assertEquals("已开服", ((TextView) row(list, 0).findViewById(R.id.tv_reminder)).getText().toString());
    }

    @Test
    public void addingAReminderWritesItToTheCalendar() {
        StandInServer.start();
        // The calendar permissions are granted before the activity opens, so the reminder tap can
        // write to the calendar provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        OpenServiceActivity activity = Robolectric.buildActivity(OpenServiceActivity.class).setup().visible().get();
        ViewPager pages = activity.findViewById(R.id.vp_open_service);
        pages.setCurrentItem(1);
        Fragment tab = ((SectionsPagerAdapter) pages.getAdapter()).getItem(1);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        OpenServiceAdapter servers = (OpenServiceAdapter) list.getAdapter();
        assertTrue(waitFor(() -> servers.getData().size() > 0 && row(list, 0) != null));
        // tomorrow's server is still to come (today's may have opened by now)
        ViewGroup dates = tab.getView().findViewById(R.id.ll_date_tab);
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM-dd"));
        // Only the date tab labelled with tomorrow's MM-dd is tapped. If no tab carries it,
        // nothing is clicked and the following wait fails.
        for (int i = 0; i < dates.getChildCount(); i++) if (tomorrow.contentEquals(((TextView) dates.getChildAt(i)).getText())) dates.getChildAt(i).performClick();
        // Tomorrow's only server is 三国策略. Its row must be bound before the reminder view is taken.
        assertTrue(waitFor(() -> servers.getData().size() == 1 && "三国策略".equals(servers.getData().get(0).getApp().getName()) && row(list, 0) != null));
        TextView remind = row(list, 0).findViewById(R.id.tv_reminder);
        String name = servers.getData().get(0).getApp().getName();
        // startTime is parsed as yyyy-MM-dd HH:mm:ss in the system zone and converted to epoch
        // milliseconds, the unit the calendar's dtstart column holds. A start of 09:00:00 gives
        // the millisecond instant of 09:00 local time on that day.
        long opens = LocalDateTime.parse(servers.getData().get(0).getKaifu().getStartTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

        // The first tap adds the reminder. The label, the toast and both calendar tables change
        // synchronously, so no wait is needed.
        remind.performClick();
        assertEquals("取消提醒", remind.getText().toString());
        assertEquals("添加成功，开服前5分钟会收到提醒", ShadowToast.getTextOfLatestToast());
        assertEquals(name, calendar("events", "title"));
        assertEquals(String.valueOf(opens), calendar("events", "dtstart"));
        // The reminder row's event_id must equal the event's _id, which ties the alarm to that
        // event.
        assertEquals(calendar("events", "_id"), calendar("reminders", "event_id"));
        // A second tap cancels. Both tables must then be empty, and calendar() returns null for an
        // empty table.
        remind.performClick();
        assertEquals("添加提醒", remind.getText().toString());
        assertNull(calendar("events", "title"));
        assertNull(calendar("reminders", "event_id"));
    }

    /** A column of the calendar's only row in a table (null when it has none), as the phone's calendar keeps it. */
    private static String calendar(String table, String column) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse("content://com.android.calendar/" + table), null, null, null, null)) {
            // Allowing at most one row means a duplicated event or reminder fails the test.
            assertTrue(c.getCount() <= 1);
            // getColumnIndexOrThrow fails on an unknown column. An empty table yields null rather
            // than an error.
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : null;
        }
    }

    private static List<String> names(OpenServiceActivity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a today fragment that has a view is read. Every other fragment is skipped.
            if (!(f instanceof OpenServiceTodayFragment) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            if (list == null || !(list.getAdapter() instanceof OpenServiceAdapter)) continue;
            for (AppInfoEntity e : ((OpenServiceAdapter) list.getAdapter()).getData()) {
                // Entries without an app are skipped, so only named apps are counted.
                if (e.getApp() != null) names.add(e.getApp().getName());
            }
        }
        return names;
    }

    /** 像素农场's server 农场8服, seeded as still to come (type 2), on the given day from today at 09:00. */
    private static void seedFarmServer(int day) {
        JsonObject server = new JsonObject();
        // 1006 is the app id under which the farm game is stored.
        server.addProperty("appId", 1006);
        server.addProperty("type", 2);
        // day is an offset from today: 0 is today, negative is past, positive is future.
        server.addProperty("day", day);
        server.addProperty("openTime", "09:00");
        server.addProperty("area", "S8");
        server.addProperty("areaName", "农场8服");
        // The record is added to the same store that the activity's requests read.
        StandInServer.start().store.add("openServices", server);
    }
}
