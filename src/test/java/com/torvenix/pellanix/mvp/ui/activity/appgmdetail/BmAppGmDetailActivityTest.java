package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.mvp.view.activity.GameVideoActivity;
import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * GM detail: the page opened from a "gm.details" link shows the app over its tabs' pages, and its star keeps the app in the
 * user's favourites;
 * a video game's "all videos" opens the game's video list; the title's back closes a page whose app did not come.
 */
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
        // the head scrolls away in the app bar above the tabs, so the tabs' pages get most of the window
        View page = detail.findViewById(R.id.home_detail_vp);
        assertTrue(page.getHeight() > detail.getWindow().getDecorView().getHeight() / 2);

        ImageView star = detail.findViewById(R.id.home_detail_collection);
        // the star shows (in place of the placeholder) once the page's surrounding info, whether the user collected
        // the app, came; a tap before it can be undone by that answer
        assertTrue(waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() != R.drawable.bm_default_icon));
        star.performClick();
        // the star turns once the page has the server's answer; only then does a tap cancel
        assertTrue(waitFor(() -> favourites(server) == 1
                && shadowOf(star.getDrawable()).getCreatedFromResId() == com.torvenix.forum.R.drawable.collected_star));
        star.performClick();
        assertTrue(waitFor(() -> favourites(server) == 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void allVideosOfAVideoGameOpensItsVideoList() {
        StandInServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(home, "bm://gm.details?appId=1004", null);
        BmAppGmDetailActivity detail = AppTestSupport.follow(home, BmAppGmDetailActivity.class);
        // The game's short videos come with the page's surrounding info, above the "all videos" entry.
        assertTrue(waitFor(() -> {
            ViewGroup videos = detail.findViewById(R.id.ll_appDetail_video);
            return videos != null && videos.getChildCount() == 2;
        }));
        View all = detail.findViewById(R.id.relative_appDetail_AllVideo);
        assertTrue(all.getHeight() > 0);
        all.performClick();

        GameVideoActivity list = AppTestSupport.follow(detail, GameVideoActivity.class);
        RecyclerView rv = list.findViewById(com.torvenix.gamevideo.R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 2));
        assertEquals("极速赛车新赛道首跑", ((GameVideoHomeBean) adapter.getData().get(0)).getTitle());
    }

    @Test
    public void titleBackClosesTheDetailOfAnAppTheServerDidNotGive() {
        StandInServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(home, "bm://gm.details?appId=999999", null);
        BmAppGmDetailActivity detail = AppTestSupport.follow(home, BmAppGmDetailActivity.class);
        // the server knows no such app, so the page has none when the user leaves
        ((com.pellanix.basecommonlib.widget.BamenActionBar) detail.findViewById(R.id.home_detail_title)).getBackBtn().performClick();
        assertTrue(detail.isFinishing());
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
