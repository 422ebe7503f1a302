/*
 * Starts LoginService directly, as on a first launch, and polls the application's ACache until its
 * advObject entry holds a non-empty string. The StandInServer is started beforehand so the
 * service's requests have a server to reach.
 */
package com.torvenix.pellanix.mvp.ui.service;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.ACache;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login service, which LoadingActivity starts: it caches the open-screen advert, also on the first start. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @Test
    public void firstStartCachesTheOpenScreenAdvert() {
        StandInServer.start();
        // create() followed by startCommand with flags 0 and start id 1 runs the service's start
        // path exactly once.
        Robolectric.buildService(LoginService.class).create().startCommand(0, 1);
        assertTrue(waitFor(() -> !TextUtils.isEmpty(ACache.get(RuntimeEnvironment.getApplication()).getAsString("advObject"))));
    }
}
