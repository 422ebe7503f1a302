/*
 * Robolectric tests of the new-games screen, run against the in-process StandInServer. Each test
 * starts that server, opens NewGameActivity either directly or through the home menu's jump URL,
 * and waits for a tab's RecyclerView to fill. It then checks the adapter data, the row geometry
 * and the server's "appointments" store. The helper tab() does the navigation and the wait, and
 * bookings() is tab() fixed on page 2. The helper booker() creates and signs in a user with
 * calendar rights, and booked() looks the booking up on the server side. The booking tests create
 * their user before any tab is opened.
 */
package com.torvenix.pellanix.mvp.ui.activity.newGame;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppColumnListAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameAppointmentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameStartFragment;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameTopFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * New games: the first tab lists the launched games newest first, each under its date; the top tab lists the 新游榜
 * chart; a booking row reads icon | name | 预约 at the right, and a game booked on the booking tab reads 已预约 when
 * the tab is opened again, and a tap there cancels it; the detail of a game open for booking offers 预约 at its foot,
 * which books it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

    @Test
    public void launchedGamesAreListedNewestFirst() {
        StandInServer.start();
        NewGameActivity activity = Robolectric.buildActivity(NewGameActivity.class).setup().visible().get();

        // entries() returns an empty list until the start fragment has a view and an adapter, so
        // this poll can run before the screen is ready without throwing.
        assertTrue(waitFor(() -> entries(activity).size() > 0));
        List<AppInfoEntity> entries = entries(activity);
        // The server's seed data yields three launched entries. The first is dated today and the
        // third yesterday, which is what shows the newest-first order.
        assertEquals(3, entries.size());
        // LocalDate.toString gives the ISO form yyyy-MM-dd, so the entity's date string must use
        // that same form for the comparison to match.
        String today = LocalDate.now().toString();
        assertEquals(today, entries.get(0).getDate());
        assertEquals(LocalDate.now().minusDays(1).toString(), entries.get(2).getDate());
        assertEquals("像素农场", entries.get(2).getApp().getName());
    }

    @Test
    public void topTabListsTheNewGamesChart() {
        StandInServer.start();
        RecyclerView list = tab(1, NewGameTopFragment.class);
        // Only the first chart row is checked, by the name its app carries in the adapter data.
        assertEquals("糖果消消乐", ((AppColumnListAdapter) list.getAdapter()).getData().get(0).getApp().getName());
    }

    @Test
    public void bookedGameReadsBookedOnReopeningAndCancels() {
        StandInServer server = StandInServer.start();
        JsonObject me = booker(server, "booker63");
        RecyclerView first = bookings();
        // a row reads icon | name and the rest | 预约 at the right
        View icon = row(first, 0).findViewById(R.id.iv_item_app_icon), text = (View) row(first, 0).findViewById(R.id.iv_item_app_name).getParent();
        // The text column must start at or after the icon's right edge and begin above the icon's
        // bottom, so the two overlap vertically. The button must start at or after the text
        // column's right edge.
        assertTrue(text.getLeft() >= icon.getRight() && text.getTop() < icon.getBottom() && button(row(first, 0)).getLeft() >= text.getRight());
        // The count text has the form N人预约. It is captured before booking so the reopened row can
        // be checked for N + 1.
        String users = ((TextView) row(first, 0).findViewById(R.id.tv_item_app_appointment_num)).getText().toString();
        button(row(first, 0)).performClick();
        // The wait needs both the button text and a stored appointment, so the booking is
        // confirmed on screen and on the server.
        assertTrue(waitFor(() -> "已预约".contentEquals(button(row(first, 0)).getText()) && booked(server, me)));

        // bookings() builds a new host and a new NewGameActivity, so this row is bound from a
        // fresh load rather than from the first list's state.
        RecyclerView list = bookings();
        assertEquals("已预约", button(row(list, 0)).getText().toString());
        // If the count read 12人预约 before the tap, the suffix is stripped to give 12, and the
        // reopened row must read 13人预约.
        assertEquals((Integer.parseInt(users.replace("人预约", "")) + 1) + "人预约",
                ((TextView) row(list, 0).findViewById(R.id.tv_item_app_appointment_num)).getText().toString());
        // The tap on the reopened 已预约 button cancels. The wait then needs the text back at 预约 and
        // no stored appointment for this user.
        button(row(list, 0)).performClick();
        assertTrue(waitFor(() -> "预约".contentEquals(button(row(list, 0)).getText()) && !booked(server, me)));
    }

    @Test
    public void detailOfAGameOpenForBookingBooksIt() {
        StandInServer server = StandInServer.start();
        JsonObject me = booker(server, "booker64");
        RecyclerView list = bookings();
        // A tap on the row itself, not on its button, opens the game's detail.
        row(list, 0).performClick();
        // The detail activity is reached from the activity that hosts the list. Its bottom view
        // id_detail_bottom_appointment is the booking control.
        TextView book = follow((Activity) list.getContext(), BmAppDetailActivity.class).findViewById(R.id.id_detail_bottom_appointment);
        // isShown also needs every ancestor to be visible, so this waits for the detail's foot to
        // be laid out as well as labelled 预约.
        assertTrue(waitFor(() -> book.isShown() && "预约".contentEquals(book.getText())));
        book.performClick();
        // The booking is accepted only once the label turns to 已预约 and the server holds the
        // appointment for this user and app 1007.
        assertTrue(waitFor(() -> "已预约".contentEquals(book.getText()) && booked(server, me)));
    }

    /** A new user, signed in, who lets the app write the calendar (a booking adds a reminder). */
    private static JsonObject booker(StandInServer server, String name) {
        // The account is created on the given server and then signed in with the same password.
        // The returned JSON carries the userId that booked() matches.
        JsonObject me = newAccount(server, name, "secret63", null);
        login(name, "secret63");
        // The calendar permissions are granted on Robolectric's shadow application, so permission
        // checks made by the booking code succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        return me;
    }

    private static RecyclerView bookings() {
        // Page 2 of the pager is the booking tab. Page 1 is the top chart, as used by
        // topTabListsTheNewGamesChart.
        return tab(2, NewGameAppointmentFragment.class);
    }

    /** A tab (1 新游top榜, 2 新游预约) of the new-games screen that the home menu's 新游 opens, with its rows come. */
    private static RecyclerView tab(int page, Class<? extends Fragment> kind) {
        // A bare FragmentActivity serves as the starting point, so NewGameActivity is reached
        // through PageJumpUtil as the home menu would reach it.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (JsonElement e : StandInServer.start().store.list("homeTemplates")) {
            JsonObject t = e.getAsJsonObject();
            // For each stored template whose code is "menu", the first entry's jumpUrl is passed
            // to PageJumpUtil. With several menu templates, each one jumps.
            if ("menu".equals(t.get("code").getAsString())) PageJumpUtil.jumpToPage(home, t.getAsJsonArray("data").get(0).getAsJsonObject().get("jumpUrl").getAsString(), null);
        }
        // follow returns the NewGameActivity that the jump started from the host.
        NewGameActivity activity = follow(home, NewGameActivity.class);
        ((ViewPager) activity.findViewById(R.id.vp_new_game)).setCurrentItem(page);
        // A one-element array holds the result, because the lambda may only capture effectively
        // final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.recycler_view);
            }
            // The wait needs a list with at least two items whose first row is bound. Until the
            // fragment's view exists, list[0] stays null and the poll keeps waiting.
            return list[0] != null && list[0].getAdapter().getItemCount() > 1 && row(list[0], 0) != null;
        }));
        return list[0];
    }

    private static TextView button(View row) {
        // tv_appointment is the row's booking button, labelled 预约 or 已预约.
        return row.findViewById(R.id.tv_appointment);
    }

    /** Whether the user's booking of 云端秘境 (1007) is stored. */
    private static boolean booked(StandInServer server, JsonObject user) {
        // Both ids are compared as strings through getAsString, so JSON numbers and strings match
        // alike. The loop returns on the first matching appointment.
        for (JsonElement e : server.store.list("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if ("1007".equals(a.get("appId").getAsString()) && user.get("userId").getAsString().equals(a.get("userId").getAsString())) return true;
        }
        return false;
    }

    private static List<AppInfoEntity> entries(NewGameActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments of other tabs, or a start fragment whose view is not yet created, are
            // skipped.
            if (!(f instanceof NewGameStartFragment) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof AppColumnListAdapter) {
                // The adapter data is copied, so later reloads do not change the list the test is
                // reading.
                return new ArrayList<>(((AppColumnListAdapter) list.getAdapter()).getData());
            }
        }
        // An empty list means no loaded start tab yet, and the callers' waits treat it that way.
        return new ArrayList<>();
    }
}
