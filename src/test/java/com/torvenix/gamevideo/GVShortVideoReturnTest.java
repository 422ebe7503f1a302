package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.gamevideo.mvp.view.activity.GVShortVideoReturnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short-video return: what the user's videos earned, in total and entry by entry. */
@RunWith(RobolectricTestRunner.class)
public class GVShortVideoReturnTest {

    @Test
    public void showsTheEarnedPoints() {
        GvTestSupport.signIn(1001);
        GVShortVideoReturnActivity activity = Robolectric.buildActivity(GVShortVideoReturnActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tv_total_revenue);

        assertTrue(GvTestSupport.waitFor(() -> "20".equals(total.getText().toString())));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
