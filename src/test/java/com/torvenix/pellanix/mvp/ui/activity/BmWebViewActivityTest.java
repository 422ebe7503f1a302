package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/**
 * Web screen: a link to an activity opens the activity's page that the server names for it; the wish exam's right
 * answer passes the exam and opens the wish screen.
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
}
