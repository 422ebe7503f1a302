package com.torvenix.pellanix.mvp.ui.activity.openService;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.adapter.OpenServiceAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.openService.OpenServiceTodayFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Open service: the first tab lists the apps that open a server on the first open-service date. */
@RunWith(RobolectricTestRunner.class)
public class OpenServiceActivityTest {

    @Test
    public void todayTabListsTheServersOfTheFirstDate() {
        StandInServer.start();
        OpenServiceActivity activity = Robolectric.buildActivity(OpenServiceActivity.class).setup().visible().get();

        assertTrue(waitFor(() -> names(activity).size() > 0));
        List<String> names = names(activity);
        assertEquals(2, names.size());
        assertTrue(names.contains("星海远征"));
        assertTrue(names.contains("龙城传说"));
    }

    private static List<String> names(OpenServiceActivity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof OpenServiceTodayFragment) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            if (list == null || !(list.getAdapter() instanceof OpenServiceAdapter)) continue;
            for (AppInfoEntity e : ((OpenServiceAdapter) list.getAdapter()).getData()) {
                if (e.getApp() != null) names.add(e.getApp().getName());
            }
        }
        return names;
    }
}
