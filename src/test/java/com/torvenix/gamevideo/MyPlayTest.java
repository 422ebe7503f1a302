package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.mvp.view.activity.MyPlayActivity;
import com.torvenix.gamevideo.mvp.view.adapter.GVAuditRvAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.GVReleasedRvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * One's own video home page: the released tab lists one's passed videos from the server, newest first; the
 * 审核中 tab, with its count, shows the videos still under audit; the nick titles the collapsing bar over the head.
 */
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

    @Test
    public void theAuditTabShowsTheVideosUnderAudit() {
        GvTestSupport.signIn(1001);
        ActivityController<MyPlayActivity> controller = Robolectric.buildActivity(MyPlayActivity.class).setup();
        MyPlayActivity activity = controller.get();
        assertTrue(GvTestSupport.waitFor(() -> activity.findViewById(R.id.rl_gv_issue_audit) != null));
        TextView auditWord = activity.findViewById(R.id.tv_gv_issue_audit);
        TextView auditNum = activity.findViewById(R.id.tv_gv_issue_num_audit);
        assertEquals("审核中", auditWord.getText().toString());
        // The user's counts may come back before the tabs are bound; the tab shows them either way.
        assertTrue(GvTestSupport.waitFor(() -> auditNum.getText().toString().startsWith("(")));
        assertTrue(activity.findViewById(R.id.look_allprofit).getWidth() > 0);
        assertTrue(GvTestSupport.nickOnTheBarAndHeadAboveTheTabs(activity, "星河玩家"));

        activity.findViewById(R.id.rl_gv_issue_audit).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_gv_issue_contain)).getCurrentItem());
        assertTrue(auditWord.isSelected());
        GVAuditRvAdapter adapter = (GVAuditRvAdapter) ((RecyclerView) activity.findViewById(R.id.rv_issue_audit)).getAdapter();
        assertTrue(GvTestSupport.waitFor(() -> {
            for (GVAuditBean bean : adapter.getData()) {
                if ("消消乐连击演示".equals(bean.getTitle())) return true;
            }
            return false;
        }));
        controller.pause().stop().destroy();
    }
}
