package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/**
 * Web screen: a link to an activity opens the activity's page that the server names for it; the wish exam's right
 * answer passes the exam and opens the wish screen; sharing an activity's page to a chosen platform does the day's
 * share task, which the task center then offers to claim; the bridge hands the user's keys and opens screens by name
 * only for the app's own pages (BAMEN_H5_DOMAIN's host), and a jump link adds the token only to them.
 */
@RunWith(RobolectricTestRunner.class)
public class BmWebViewActivityTest {

    @Test
    public void activityLinkLoadsTheActivitysPage() {
        StandInServer server = StandInServer.start();
        String page = server.store.find("activities", "id", "2").get("linkUrl").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity.class);
        intent.setData(Uri.parse("bm://activity.web?activityId=2"));
        BmWebViewActivity activity = Robolectric.buildActivity(BmWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.id_wv_activity_activity_webview);

        assertTrue(waitFor(() -> page.equals(web.getUrl())));
    }

    @Test
    public void aJumpLinkAddsTheTokenToTheAppsOwnPagesOnly() {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "http://news.example.com/a.html", null);
        assertEquals("http://news.example.com/a.html", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        PageJumpUtil.jumpToPage(host, BmConstants.ETIQUWTTE, null);
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").startsWith(BmConstants.ETIQUWTTE + "?platformId=1&"));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheUserInfo() {
        StandInServer.start();
        SystemUserCache.putId(1002);
        android.webkit.WebView web = open(BmConstants.ETIQUWTTE);
        BmWebViewActivity.JavaScriptCallback bridge = (BmWebViewActivity.JavaScriptCallback) shadowOf(web).getJavascriptInterface("obj");
        assertNotNull(bridge.getUserInfo("GET"));
        assertNotNull(bridge.h5Parameter("GET", ""));
        load(web, "http://news.example.com/a.html");
        assertNull(bridge.getUserInfo("GET"));
        assertNull(bridge.h5Parameter("GET", ""));
    }

    @Test
    public void onlyTheAppsOwnPagesOpenScreensByName() {
        StandInServer.start();
        android.webkit.WebView web = open("http://news.example.com/a.html");
        BmWebViewActivity.JavaScriptCallback bridge = (BmWebViewActivity.JavaScriptCallback) shadowOf(web).getJavascriptInterface("obj");
        bridge.goToActivity(EarnBeansCenterActivity.class.getName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        load(web, BmConstants.ETIQUWTTE);
        bridge.goToActivity(EarnBeansCenterActivity.class.getName());
        assertEquals(EarnBeansCenterActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passingTheWishExamOpensTheWishScreen() throws IOException {
        StandInServer.start();
        SystemUserCache.putId(1002);
        SystemUserCache.putLoginStatus(true);
        // BmSearchActivity and GameClassifyActivity open the "vow" exam for a user with no cached wish exam pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity.class).putExtra("type", "vow");
        // The page it loads on create (on resume it calls the page's own webRefresh()).
        BmWebViewActivity activity = Robolectric.buildActivity(BmWebViewActivity.class, intent).create().get();
        WebView x5 = activity.findViewById(R.id.id_wv_activity_activity_webview);
        String page;
        try (InputStream in = new URL(x5.getUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("obj.examPass();obj.correctAnswer()") && page.contains("obj.giveUp()"));

        // The right answer's script, as the page runs it on the bridge the screen registered.
        BmWebViewActivity.JavaScriptCallback bridge = (BmWebViewActivity.JavaScriptCallback)
                shadowOf((android.webkit.WebView) x5.getView()).getJavascriptInterface("obj");
        bridge.examPass();
        bridge.correctAnswer();
        assertEquals("1", ACache.get(activity).getAsString("vow_is_exam1002"));
        assertEquals(BmVowActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the web screen on the page and loads it again with the page's load callbacks, as on a device. */
    private static android.webkit.WebView open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity.class).putExtra("url", page);
        BmWebViewActivity activity = Robolectric.buildActivity(BmWebViewActivity.class, intent).create().get();
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.id_wv_activity_activity_webview)).getView();
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        load(web, page);
        return web;
    }

    /** Loads the page in the web view, as a link on the shown page would. */
    private static void load(android.webkit.WebView web, String page) {
        web.loadUrl(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharingAnActivityPageToAPlatformMakesTheShareTaskClaimable() {
        StandInServer server = StandInServer.start();
        JsonObject user = newAccount(server, "sharer46", "secret46", null);
        login("sharer46", "secret46");
        // as the activity center opens an activity's page
        JsonObject act = server.store.list("activityCenter").get(0).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity.class)
                .putExtra("url", act.get("jumpUrl").getAsString()).putExtra("activityCode", act.get("name").getAsString());
        BmWebViewActivity page = Robolectric.buildActivity(BmWebViewActivity.class, intent).setup().get();
        View share = ((BamenActionBar) page.findViewById(R.id.id_babv_activity_activity_backView)).getRightBtn();
        assertTrue(waitFor(() -> share.getVisibility() == View.VISIBLE));

        share.performClick();
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信", shadowOf(platforms).getItems()[2].toString());
        shadowOf(platforms).clickOnItem(2);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> server.store.find("tasksDone", "userId", user.get("userId").getAsString()) != null));

        EarnBeansCenterActivity center = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().visible().get();
        RecyclerView tasks = center.findViewById(R.id.task_recycler_date);
        assertTrue(waitWithClock(() -> row(tasks, 1) != null));
        assertEquals("分享一次", ((TextView) row(tasks, 1).findViewById(R.id.task_center_details)).getText().toString());
        assertEquals(center.getString(R.string.receive_gift), ((TextView) row(tasks, 1).findViewById(R.id.task_center_status)).getText().toString());
    }
}
