package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.ACache;
import com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;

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
 * The web screen: the "kefu" type opens the customer-service page under its own title; without a type it is the
 * video exam, whose right answer passes the exam and opens the release screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GVWebViewTest {

    @Test
    public void opensTheCustomerServicePage() {
        GvTestSupport.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVWebViewActivity.class).putExtra("type", "kefu");
        GVWebViewActivity activity = Robolectric.buildActivity(GVWebViewActivity.class, intent).setup().get();
        // The X5 view wraps the system WebView that loads the page while no X5 core is installed.
        WebView webView = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView)).getView();

        assertNotNull(BmConstants.CUSTOMER_SERVICE);
        assertEquals(BmConstants.CUSTOMER_SERVICE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("联系客服", ((TextView) activity.findViewById(R.id.gv_web_title)).getText().toString());
    }

    @Test
    public void passingTheVideoExamOpensTheReleaseScreen() throws IOException {
        GvTestSupport.signIn(1001);
        // FindFragment.jumpToVideoRelease opens the screen without a type for a user with no cached exam pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GVWebViewActivity.class);
        GVWebViewActivity activity = Robolectric.buildActivity(GVWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView)).getView();
        String page;
        try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("obj.examPass();obj.correctAnswer()") && page.contains("obj.giveUp()"));

        // The right answer's script, as the page runs it on the bridge the screen registered.
        GVWebViewActivity.JavaScriptCallBack bridge = (GVWebViewActivity.JavaScriptCallBack) shadowOf(webView).getJavascriptInterface("obj");
        bridge.examPass();
        bridge.correctAnswer();
        assertEquals("1", ACache.get(activity).getAsString("is_exam1001"));
        assertEquals(VideoReleaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
