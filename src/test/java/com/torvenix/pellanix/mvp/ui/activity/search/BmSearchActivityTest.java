/*
 * Robolectric tests of BmSearchActivity against StandInServer. Typed text swaps in a
 * SearchKeyFragment made for that key, and the keyboard's search action fills common_recyclerview
 * through an AppCommonAdapter. One test pulls down the tips list. Another follows an empty
 * search's wish offer: the real-name gate dialog, RealNameActivity, the exam web page and its
 * script bridge, and finally BmVowActivity. The helpers find a shown text anywhere in a view tree,
 * read the tips fragment's key from its arguments, and collect result names.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.submitRealName;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.RealAuthenticationDialog;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Search: a keyword typed and searched lists the apps whose name holds it, and no other; a search without results
 * offers the wish, which takes a first-time user through the real-name gate and the wish exam to the wish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BmSearchActivityTest {

    @Test
    public void searchListsTheAppsWhoseNameMatches() {
        StandInServer.start();
        BmSearchActivity activity = Robolectric.buildActivity(BmSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.id_ib_include_viewSearch_inputKey);
        input.setText("三国");
        // the typed text first brings up the search tips, then the keyboard's search key searches
        assertTrue(waitFor(() -> showsTipsFor(activity, "三国")));
        // IME_ACTION_SEARCH sent to the input stands in for the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(waitFor(() -> !names(activity).isEmpty()));
        List<String> names = names(activity);
        // Only one seeded app has 三国 in its name, so any extra row fails here.
        assertEquals(1, names.size());
        assertEquals("三国策略", names.get(0));
        // the row's tap target holds the app's name, and opens the app
        RecyclerView list = activity.findViewById(R.id.common_recyclerview);
        // The header count is the adapter position of the first data row, so headers are skipped.
        View target = row(list, ((AppCommonAdapter) list.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.app_name);
        while (target.getId() != R.id.constraint_layout) target = (View) target.getParent();
        target.performClick();
        // follow returns the BmAppDetailActivity that the tap started.
        follow(activity, BmAppDetailActivity.class);
    }

    @Test
    public void aPullDownThatStartsOnARowAsksForARefresh() {
        StandInServer.start();
        // visible() attaches the window, so the views are laid out and touch dispatch reaches
        // them.
        BmSearchActivity activity = Robolectric.buildActivity(BmSearchActivity.class).setup().visible().get();
        EditText input = activity.findViewById(R.id.id_ib_include_viewSearch_inputKey);
        input.setText("三国");
        assertTrue(waitFor(() -> showsTipsFor(activity, "三国")));
        PullToRefreshRecyclerView tips = activity.findViewById(R.id.id_fragment_searchKey_recycle);
        assertTrue(waitFor(() -> row(tips, 0) != null));
        boolean[] refreshed = new boolean[1];
        // Pull refresh is enabled here, and the listener only records that onRefresh ran.
        tips.setPullRefreshEnabled(true);
        tips.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                refreshed[0] = true;
            }

            @Override
            public void onLoadMore() {
            }
        });
        // the finger goes down on the tip's clickable row and pulls the list down by ten touch slops
        View row = row(tips, 0);
        View tap = row.findViewById(R.id.id_ll_item_hotSearch_clickContainer);
        assertTrue(tap.isClickable());
        // The coordinates are the centre of the tap target, moved into the list's frame by adding
        // the row's offset to the target's own offset.
        float x = row.getLeft() + tap.getLeft() + tap.getWidth() / 2f;
        float y = row.getTop() + tap.getTop() + tap.getHeight() / 2f;
        // With a touch slop of 8 px the pull is 80 px, and each of the ten moves adds 8 px more.
        float pull = ViewConfiguration.get(activity).getScaledTouchSlop() * 10f;
        long t = SystemClock.uptimeMillis();
        // The events share a down time of t, the moves are 10 ms apart, and the up comes at t +
        // 110.
        tips.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            tips.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + pull * i / 10, 0));
        }
        tips.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + pull, 0));
        // The listener must have run even though the finger went down on a clickable child.
        assertTrue(refreshed[0]);
    }

    @Test
    public void aFirstTimeUsersWishGoesThroughTheRealNameGateAndTheExam() throws IOException {
        // The account is created with a phone number, and login returns the server used later by
        // submitRealName.
        newAccount(StandInServer.start(), "vowfirst01", "secret01", "13700000505");
        StandInServer server = login("vowfirst01", "secret01");
        // The same phone is put in the user cache that the app reads.
        SystemUserCache.putTel("13700000505");
        BmSearchActivity activity = Robolectric.buildActivity(BmSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.id_ib_include_viewSearch_inputKey);
        // No stored app matches this keyword, so the search has no results and offers the wish.
        input.setText("无人知晓的游戏");
        assertTrue(waitFor(() -> showsTipsFor(activity, "无人知晓的游戏")));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView[] vow = new TextView[1];
        // The whole window is searched, and the first shown 去许愿 text is kept for the tap.
        assertTrue(waitFor(() -> (vow[0] = shownText(activity.getWindow().getDecorView(), "去许愿")) != null));
        vow[0].performClick();

        // the gate: not yet real-named, the user takes the ID card check
        RealAuthenticationPostDialog gate = follow(activity, RealAuthenticationPostDialog.class);
        // The gate activity is started with the community real-name module code as an extra.
        assertEquals("community_real_name_type", gate.getIntent().getStringExtra("moduleCode"));
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RealAuthenticationDialog && d.isShowing())));
        // The ID card button is taken from the first RealAuthenticationDialog among the shown
        // dialogs.
        Button idCard = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RealAuthenticationDialog).findFirst().get().findViewById(R.id.btn_real_cardId);
        idCard.performClick();
        RealNameActivity real = follow(gate, RealNameActivity.class);
        submitRealName(server, real, "王五", "110101199303031234", "13700000505");
        assertTrue(waitFor(gate::isFinishing));
        // The gate's result code and intent are delivered to the search activity as a result for
        // the gate's intent. That result is what starts the exam page.
        shadowOf(activity).receiveResult(gate.getIntent(), shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());

        // the exam page: the wish exam, passed with its right answer, opens the wish screen
        Intent examPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmWebViewActivity.class.getName(), examPage.getComponent().getClassName());
        // the page it loads on create (on resume it calls the page's own webRefresh())
        BmWebViewActivity exam = Robolectric.buildActivity(BmWebViewActivity.class, examPage).create().get();
        WebView x5 = exam.findViewById(R.id.id_wv_activity_activity_webview);
        String page;
        // The page body is read in full, as UTF-8, from the web view's current URL.
        try (InputStream in = new URL(x5.getUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page is passed as the failure message, so a mismatch shows its body.
        assertTrue(page, page.contains("obj.examPass();obj.correctAnswer()"));
        BmWebViewActivity.JavaScriptCallback bridge = (BmWebViewActivity.JavaScriptCallback)
                shadowOf((android.webkit.WebView) x5.getView()).getJavascriptInterface("obj");
        // The two bridge methods are called in the same order as the page's script calls them.
        bridge.examPass();
        bridge.correctAnswer();
        BmVowActivity wish = follow(exam, BmVowActivity.class);
        RadioGroup types = wish.findViewById(R.id.id_radio_group);
        // The wish screen has three wish types, one radio button each.
        assertTrue(waitFor(() -> types.getChildCount() == 3));
    }

    /** The shown text view with the text, else null. */
    private static TextView shownText(View view, String text) {
        // isShown needs the view and all its ancestors to be visible, so hidden matches are passed
        // over.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // The search is depth-first in child order, and the first match found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean showsTipsFor(BmSearchActivity activity, String key) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.id_fl_activity_search_fragmentContainer);
        // The fragment in the container must be a SearchKeyFragment whose text argument equals the
        // key.
        return shown instanceof SearchKeyFragment && shown.getArguments() != null && key.equals(argumentKey(shown));
    }

    /** The search key the tips fragment was made for: its one text argument. */
    private static String argumentKey(Fragment f) {
        for (String k : f.getArguments().keySet()) {
            Object v = f.getArguments().get(k);
            // The first String value in the keySet's iteration order is returned.
            if (v instanceof String) return (String) v;
        }
        return null;
    }

    private static List<String> names(BmSearchActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.common_recyclerview);
        // An empty list is returned while the results list or its adapter is not yet in place.
        if (list == null || !(list.getAdapter() instanceof AppCommonAdapter)) return names;
        for (AppInfoEntity e : ((AppCommonAdapter) list.getAdapter()).getData()) {
            // Entries without an app are skipped.
            if (e.getApp() != null) names.add(e.getApp().getName());
        }
        return names;
    }
}
