/*
 * Drives BmGmWebActivity under Robolectric against a StandInServer reached through login, and
 * checks the URL its web view ends up on. Each test signs in first, then open builds the activity
 * with an appId extra and returns its web view so the test can poll the URL. For app 1004 the URL
 * must be the server's gm page for that id with the signed-in userId 10001 appended. For app 1001
 * the screen must toast the server's message and leave the web view with no URL.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** GM web screen: a GM game's page, as the server names it, opens for the signed-in user; another game shows the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class BmGmWebActivityTest {

    @Test
    public void gmGameOpensItsPageForTheUser() {
        StandInServer server = login("xiaoming01", "abc12345");

        WebView gm = open(1004);
        // The page is set asynchronously, so the test polls until any URL appears before comparing
        // the exact value.
        assertTrue(waitFor(() -> gm.getUrl() != null));
        assertEquals(server.baseUrl() + "pages/gm-gm1004.html?userId=10001", gm.getUrl());
    }

    @Test
    public void gameWithoutGmShowsTheServersMessage() {
        login("xiaoming01", "abc12345");

        WebView gm = open(1001);
        assertTrue(waitWithClock(() -> "该游戏暂未开放GM权限".equals(ShadowToast.getTextOfLatestToast())));
        // This is checked only after the toast has shown, so by then the screen has had its answer
        // and a null URL means it loaded nothing.
        assertNull(gm.getUrl());
    }

    private static WebView open(int appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmGmWebActivity.class).putExtra("appId", appId);
        // setup() runs create, start and resume, so the screen has already sent its request when
        // the web view is handed back.
        BmGmWebActivity activity = Robolectric.buildActivity(BmGmWebActivity.class, intent).setup().get();
        return activity.findViewById(R.id.id_wv_activity_forum_webview);
    }
}
