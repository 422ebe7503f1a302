package com.torvenix.pellanix.mvp.ui.activity;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Web screen: a link to an activity opens the activity's page that the server names for it. */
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
}
