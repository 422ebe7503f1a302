/*
 * Checks that DisclaimerActivity, built with no extras, loads BmConstants.DISCLAIMER_URL into its
 * web view, and that the action bar's back button finishes the screen. The first assertion pins
 * that constant to the StandInServer's base URL plus the disclaimer path, so the constant is
 * expected to follow the server started just before.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.tencent.smtt.sdk.WebView;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Disclaimer web screen: it loads the disclaimer page of the API domain, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerActivityTest {

    @Test
    public void loadsTheDisclaimerPageAndBackCloses() {
        StandInServer server = StandInServer.start();
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.id_wv_activity_forum_webview);

        assertEquals(server.baseUrl() + "v3571/api/static/mianze", BmConstants.DISCLAIMER_URL);
        // No polling is done here: the URL must already be set when setup() returns.
        assertEquals(BmConstants.DISCLAIMER_URL, web.getUrl());
        ((BamenActionBar) activity.findViewById(R.id.id_bab_activity_forum_actionBar)).getBackBtn().performClick();
        assertTrue(activity.isFinishing());
    }
}
