package com.torvenix.pellanix.mvp.ui.activity.search;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search: a keyword typed and searched lists the apps whose name holds it, and no other. */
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
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(waitFor(() -> !names(activity).isEmpty()));
        List<String> names = names(activity);
        assertEquals(1, names.size());
        assertEquals("三国策略", names.get(0));
    }

    private static boolean showsTipsFor(BmSearchActivity activity, String key) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.id_fl_activity_search_fragmentContainer);
        return shown instanceof SearchKeyFragment && shown.getArguments() != null && key.equals(argumentKey(shown));
    }

    /** The search key the tips fragment was made for: its one text argument. */
    private static String argumentKey(Fragment f) {
        for (String k : f.getArguments().keySet()) {
            Object v = f.getArguments().get(k);
            if (v instanceof String) return (String) v;
        }
        return null;
    }

    private static List<String> names(BmSearchActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.common_recyclerview);
        if (list == null || !(list.getAdapter() instanceof AppCommonAdapter)) return names;
        for (AppInfoEntity e : ((AppCommonAdapter) list.getAdapter()).getData()) {
            if (e.getApp() != null) names.add(e.getApp().getName());
        }
        return names;
    }
}
