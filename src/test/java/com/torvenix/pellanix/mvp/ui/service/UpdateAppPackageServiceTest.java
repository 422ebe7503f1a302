package com.torvenix.pellanix.mvp.ui.service;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Installed games' update check: an installed game older than the server's package is marked for update with the new package. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppPackageServiceTest {

    @Test
    public void olderInstalledGameIsMarkedForUpdate() {
        StandInServer.start();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.standin.starsea";
        installed.versionName = "1.0.0";
        installed.versionCode = 5;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // The app's list of installed packages, which a fresh process starts without.
        GetAppListUtils.packageMd5.clear();

        Robolectric.buildService(UpdateAppPackageService.class).create().startCommand(0, 1);

        assertTrue(waitFor(() -> AppCache.getAppInfoById(1001) != null && AppCache.getAppInfoById(1001).getAppstatus() == 3));
        AppInfo update = AppCache.getAppInfoById(1001);
        assertEquals(11, update.getVersioncode());
        assertEquals(7, update.getState());
        assertEquals("com.standin.starsea", update.getApppackagename());
        assertTrue(update.getDownloadUrl().endsWith("/files/com.standin.starsea.apk"));
    }
}
