package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static com.torvenix.pellanix.AppTestSupport.onFirstScreen;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** App detail: the page shows the app the server describes, with a gift tab beside details and comments when it has gift bags, the tabs on the first screen below the header; the comment page has room for its list. */
@RunWith(RobolectricTestRunner.class)
public class BmAppDetailActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public void detailPageShowsTheAppWithItsGiftTab() {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmAppDetailActivity.class).putExtra("appId", "1001");
        BmAppDetailActivity detail = Robolectric.buildActivity(BmAppDetailActivity.class, intent).setup().visible().get();
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        assertTrue(waitFor(() -> "星海远征".contentEquals(name.getText())));
        ViewPager pages = detail.findViewById(R.id.home_detail_vp);
        assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() >= 3));
        assertTrue(waitWithClock(() -> onFirstScreen(detail.findViewById(R.id.home_details_magic))));
        boolean gifts = false;
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            gifts |= pages.getAdapter().getPageTitle(i) == null
                    ? ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i)
                    instanceof com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppGiftTabFragment
                    : "礼包".contentEquals(pages.getAdapter().getPageTitle(i));
        }
        assertTrue(gifts);
        RecyclerView comments = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof CommentFragment) comments = page.getView().findViewById(R.id.recycler_view);
        }
        RecyclerView list = comments;
        assertTrue(waitWithClock(() -> list.getHeight() > 0 && list.getChildCount() > 0));
    }
}
