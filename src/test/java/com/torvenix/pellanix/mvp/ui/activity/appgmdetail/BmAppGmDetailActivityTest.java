package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GM detail: the page opened from a "gm.details" link shows the app, and its star keeps the app in the user's favourites. */
@RunWith(RobolectricTestRunner.class)
public class BmAppGmDetailActivityTest {

    @Test
    public void gmDetailShowsTheAppAndCollectsIt() {
        StandInServer server = login("xiaoming01", "abc12345");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(home, "bm://gm.details?appId=1002", null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        BmAppGmDetailActivity detail = Robolectric.buildActivity(BmAppGmDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        assertTrue(waitFor(() -> "龙城传说".contentEquals(name.getText())));

        ImageView star = detail.findViewById(R.id.home_detail_collection);
        star.performClick();
        // the star turns once the page has the server's answer; only then does a tap cancel
        assertTrue(waitFor(() -> favourites(server) == 1
                && shadowOf(star.getDrawable()).getCreatedFromResId() == com.torvenix.forum.R.drawable.collected_star));
        star.performClick();
        assertTrue(waitFor(() -> favourites(server) == 0));
    }

    private static int favourites(StandInServer server) {
        int n = 0;
        for (JsonElement e : server.store.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if ("10001".equals(f.get("userId").getAsString()) && "1002".equals(f.get("appId").getAsString())) n++;
        }
        return n;
    }
}
