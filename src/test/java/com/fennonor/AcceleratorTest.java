package com.fennonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fennonor.utils.AcceleratorUtils;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The accelerator: its APK is downloaded from the server with the progress dialog showing, then handed to
 * the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorTest {

    @Test
    public void downloadsTheAcceleratorAndOpensTheInstaller() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AcceleratorUtils.getInstance().download(activity, server.baseUrl() + "download/accelerator.apk");
        assertTrue(AcceleratorUtils.acceleratorDialog.isShowing());

        File apk = new File(activity.getCacheDir(), "accelerator" + File.separator + "accelerator.apk");
        assertTrue(SandboxTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, apk.length());
    }
}
