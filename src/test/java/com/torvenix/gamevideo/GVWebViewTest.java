package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.gamevideo.mvp.view.activity.GVWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web screen: the "kefu" type opens the customer-service page under its own title. */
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
}
