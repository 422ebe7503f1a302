package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.gamevideo.mvp.view.activity.MyPlayActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVReleasedRvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** One's own video home page: the released tab lists one's passed videos from the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MyPlayTest {

    @Test
    public void listsTheReleasedVideosOfTheUser() {
        GvTestSupport.signIn(1002);
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class).setup();
        MyPlayActivity activity = controller.get();

        assertTrue(GvTestSupport.waitFor(() -> activity.findViewById(R.id.rv_gv_issue_released) != null));
        RecyclerView list = activity.findViewById(R.id.rv_gv_issue_released);
        GVReleasedRvAdapter adapter = (GVReleasedRvAdapter) list.getAdapter();
        assertTrue(GvTestSupport.waitFor(() -> adapter.getData().size() > 0));
        assertEquals(2, adapter.getData().size());
        assertEquals("跑酷新角色试玩", adapter.getData().get(0).getTitle());
        assertEquals("跑酷一命通关第十关", adapter.getData().get(1).getTitle());
        controller.pause().stop().destroy();
    }
}
