package com.fennonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bamen.bean.AppData;
import com.bamen.bean.PackageAppData;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.home.mvp.ui.activity.adv.BaseAdvActivity;
import com.fennonor.home.mvp.ui.adapter.MODAppAdapter;
import com.fennonor.home.mvp.ui.fragment.ShaheHomeFragment;
import com.fennonor.vs.AppInfo;
import com.torvenix.shahe.d.core.VirtualCore;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The sandbox home: a game picked in ListAppsActivity is added to the sandbox engine and shows on the
 * home's launcher; its start page starts it through an open screen, which the engine reports as started.
 */
@RunWith(RobolectricTestRunner.class)
public class ShaheHomeTest {

    private static final String PKG = "com.standin.starsea";

    @Test
    public void addsAGameFromTheListAndStartsItThroughTheOpenScreen() throws IOException {
        SandboxTestSupport.signIn(10001);
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "starsea.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{'d', 'e', 'x', '\n'});
            out.closeEntry();
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PKG;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = PKG;
        pkg.applicationInfo.nonLocalizedLabel = "星海远征";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), pkg);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShaheHomeFragment home = new ShaheHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // The home's add button opens the list screen, which hands the chosen apps back to the home, as its add button does.
        home.getView().findViewById(R.id.gotoPhoneapp).performClick();
        Intent toList = shadowOf(app).getNextStartedActivity();
        ListAppsActivity list = Robolectric.buildActivity(ListAppsActivity.class, toList).setup().get();
        AppInfo chosen = new AppInfo();
        chosen.packageName = PKG;
        chosen.path = apk.getPath();
        chosen.name = "星海远征";
        ListAppsActivity.GoHome(Collections.singletonList(chosen), list);

        RecyclerView launcher = home.getView().findViewById(R.id.virtualRecyclerView);
        assertTrue(SandboxTestSupport.waitFor(() -> VirtualCore.get().getInstalledAppInfo(PKG, 0) != null
                && shows(launcher, PKG)));

        Intent startPage = new Intent(app, ShaheAppStartActivity.class)
                .putExtra("apk_packageName", PKG).putExtra("apk_name", "星海远征").putExtra("is64apk", false);
        ShaheAppStartActivity start = Robolectric.buildActivity(ShaheAppStartActivity.class, startPage).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        start.findViewById(R.id.btn_starup).performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(PKG, open.getStringExtra(BaseAdvActivity.PKG_NAME_ARGUMENT));
        @SuppressWarnings("unchecked")
        Class<? extends BaseAdvActivity> screen = (Class<? extends BaseAdvActivity>) classOf(open);
        Robolectric.buildActivity(screen, open).setup();
        assertTrue(SandboxTestSupport.waitFor(() -> VirtualCore.get().getInstalledAppInfo(PKG, 0).isLaunched(0)));
    }

    private static boolean shows(RecyclerView launcher, String packageName) {
        if (!(launcher.getAdapter() instanceof MODAppAdapter)) {
            return false;
        }
        for (AppData data : ((MODAppAdapter) launcher.getAdapter()).getDatas()) {
            if (data instanceof PackageAppData && packageName.equals(((PackageAppData) data).packageName)) {
                return true;
            }
        }
        return false;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
