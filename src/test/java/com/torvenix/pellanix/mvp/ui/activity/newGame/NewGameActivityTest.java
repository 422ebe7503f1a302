package com.torvenix.pellanix.mvp.ui.activity.newGame;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.adapter.AppColumnListAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.newGame.NewGameStartFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** New games: the first tab lists the launched games newest first, each under its date. */
@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

    @Test
    public void launchedGamesAreListedNewestFirst() {
        StandInServer.start();
        NewGameActivity activity = Robolectric.buildActivity(NewGameActivity.class).setup().visible().get();

        assertTrue(waitFor(() -> entries(activity).size() > 0));
        List<AppInfoEntity> entries = entries(activity);
        assertEquals(3, entries.size());
        String today = LocalDate.now().toString();
        assertEquals(today, entries.get(0).getDate());
        assertEquals(LocalDate.now().minusDays(1).toString(), entries.get(2).getDate());
        assertEquals("像素农场", entries.get(2).getApp().getName());
    }

    private static List<AppInfoEntity> entries(NewGameActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof NewGameStartFragment) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            if (list != null && list.getAdapter() instanceof AppColumnListAdapter) {
                return new ArrayList<>(((AppColumnListAdapter) list.getAdapter()).getData());
            }
        }
        return new ArrayList<>();
    }
}
