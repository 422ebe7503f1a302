/*
 * Exercises the two data-filled pages of H5GameHomePageActivity. Each test starts StandInServer
 * and builds the activity directly. The helpers find pages by fragment type in the activity's
 * fragment manager, not by pager position. The classify test moves the pager to index 2 and waits
 * for the list of the classify page's child list fragment. It then opens the size drop-down twice,
 * each time picking a popup row and waiting for the game count to change.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineClassifyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineCommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.playOnline.PlayOnlineRecommendFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** H5 game home: the recommend page fills its modules; the classify page lists the first type's games, narrowed by package size. */
@RunWith(RobolectricTestRunner.class)
public class H5GameHomePageActivityTest {

    @Test
    public void recommendPageFillsItsModules() {
        StandInServer.start();
        H5GameHomePageActivity activity = Robolectric.buildActivity(H5GameHomePageActivity.class).setup().visible().get();

        // page returns null until the fragment has a view, and items(null) yields 0, so the wait
        // keeps polling until the view is present. More than one item means more than one module
        // has loaded in the fullest list.
        assertTrue(waitFor(() -> items(page(activity, PlayOnlineRecommendFragment.class)) > 1));
    }

    @Test
    public void classifyPageListsGamesNarrowedBySize() {
        StandInServer.start();
        H5GameHomePageActivity activity = Robolectric.buildActivity(H5GameHomePageActivity.class).setup().visible().get();
        ((ViewPager) activity.findViewById(R.id.vp_h5_game)).setCurrentItem(2);
        // games yields -1 until the list and its adapter exist, so an absent list is never
        // mistaken for an empty one; three is the unfiltered count.
        assertTrue(waitFor(() -> games(activity) == 3));

        pickSize(page(activity, PlayOnlineClassifyFragment.class), 2); // 20-50M
        // After row 2 one game remains, and after row 1 two do. Each wait also allows a new list
        // child to replace the old one, since games reads the latest.
        assertTrue(waitFor(() -> games(activity) == 1));
        pickSize(page(activity, PlayOnlineClassifyFragment.class), 1); // 20M and below
        assertTrue(waitFor(() -> games(activity) == 2));
    }

    /** Opens the size drop-down of the classify page and taps its row. */
    private static void pickSize(View classify, int row) {
        // Advances the main looper by 100 ms so work posted by the previous step has run before
        // the size view is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        classify.findViewById(R.id.tv_apk_size).performClick();
        // The popup is not part of the activity's view tree, so it is taken from the application
        // shadow's latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = pop.getContentView().findViewById(R.id.rv_item_select);
        // A second 100 ms advance gives the popup's list a chance to lay out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewByPosition returns null until the row at that adapter position is laid out, so
        // the wait covers rows that appear after the idle.
        assertTrue(waitFor(() -> rows.getLayoutManager().findViewByPosition(row) != null));
        rows.getLayoutManager().findViewByPosition(row).performClick();
    }

    /** The games the classify page's list holds, -1 before it has a list. */
    private static int games(H5GameHomePageActivity activity) {
        // child returns the last matching child list fragment, so if several exist the newest is
        // counted.
        View list = child(activity, PlayOnlineClassifyFragment.class, PlayOnlineCommentFragment.class);
        RecyclerView games = list == null ? null : list.findViewById(R.id.recycler_view);
        // -1 covers three cases: no child fragment, no recycler in it, or no adapter yet.
        // Otherwise the value is the adapter's data size, which excludes any header or footer
        // views.
        return games == null || games.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().size();
    }

    private static View page(H5GameHomePageActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of that type, which is null if none is
            // attached or its view is not yet created.
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** The game list of a page: the page's latest child fragment of the given type. */
    private static View child(H5GameHomePageActivity activity, Class<? extends Fragment> page, Class<? extends Fragment> type) {
        // latest is overwritten on every match, so the last child in manager order wins across all
        // pages of the given type.
        View latest = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!page.isInstance(f)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) latest = c.getView();
            }
        }
        return latest;
    }

    /** The items of the fullest list in the view. */
    private static int items(View view) {
        // Recurses through the tree. A recycler with an adapter counts its item count, and each
        // group takes the maximum over its children, so nested lists count too. A page list of 5
        // modules holding a nested row of 8 yields 8.
        int most = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                ? ((RecyclerView) view).getAdapter().getItemCount() : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                most = Math.max(most, items(((ViewGroup) view).getChildAt(i)));
            }
        }
        return most;
    }
}
