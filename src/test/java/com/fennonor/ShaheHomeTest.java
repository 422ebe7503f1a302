/*
 * Drives the sandbox home and its related screens under Robolectric against the server that
 * SandboxTestSupport.signIn starts for user 10001. Where a case needs different data, it changes
 * that server's store and restores it in a finally block. Asynchronous results are awaited with
 * SandboxTestSupport.waitFor, which idles the main looper until a condition holds. The helpers
 * build a game APK whose archive info the shadow package manager serves, resolve the class
 * targeted by a started intent, and check whether the launcher's adapter lists a package.
 */
package com.fennonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bamen.bean.AppData;
import com.bamen.bean.PackageAppData;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.mvp.ui.activity.ArchiveAuditActivity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.home.mvp.ui.activity.adv.BaseAdvActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheAdvOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheDefaultOpenActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheTencentActivity;
import com.fennonor.home.mvp.ui.activity.adv.ShaheValretixActivity;
import com.fennonor.home.mvp.ui.adapter.MODAppAdapter;
import com.fennonor.home.mvp.ui.fragment.ShaheHomeFragment;
import com.fennonor.utils.ModTimerTask;
import com.fennonor.vs.AppInfo;
import com.fennonor.widgets.AddAppButton;
import com.fennonor.widgets.CloudPhoneButton;
import com.fennonor.widgets.GoogleInstallButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.dialog.BmUpdateGoogleDialog;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.torvenix.pellanix.AppTestSupport;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.ThreeLevelClassificationActivity;
import com.torvenix.pellanix.mvp.ui.fragment.classification.ClassificationCommentFragment;
import com.torvenix.shahe.d.core.VirtualCore;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.stream.StreamSupport;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The sandbox home: a game picked in ListAppsActivity is added to the sandbox engine and shows on the
 * home's launcher; its start page starts it through an open screen, which the engine reports as started,
 * and the game's start broadcast marks it started. The served open advert's source chooses that screen.
 * The home shows the server's mods side by side (a template without a code among them left aside) and the
 * count of shared archives waiting for review; its 添加应用 opens 选择MOD with the server's MOD tabs.
 * The Google button built without a list offers the download when clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShaheHomeTest {

    /**
     * One package name is shared by the generated APK's archive info, the chosen AppInfo, the
     * start-page extras and every install or launch lookup, so these all refer to the same game.
     */
    private static final String PKG = "com.standin.starsea";

    @Test
    public void addsAGameFromTheListAndStartsItThroughTheOpenScreen() throws IOException {
        // Signing in stores the user id, token and login flag in SystemUserCache, and a session
        // for that token in the server's store, so the screens run as a logged-in user.
        SandboxTestSupport.signIn(10001);
        Application app = RuntimeEnvironment.getApplication();
        File apk = gameApk(app);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShaheHomeFragment home = new ShaheHomeFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line; a plain commit would leave it pending on the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // The home's add button opens the list screen, which hands the chosen apps back to the home, as its add button does.
        home.getView().findViewById(R.id.gotoPhoneapp).performClick();
        // getNextStartedActivity pops the intent recorded by the shadow application; building
        // ListAppsActivity from it keeps whatever extras the home put there.
        Intent toList = shadowOf(app).getNextStartedActivity();
        // visible() attaches the window so a real layout pass happens; without it the heights and
        // edges polled next would stay zero.
        ListAppsActivity list = Robolectric.buildActivity(ListAppsActivity.class, toList).setup().visible().get();
        View apps = list.findViewById(R.id.apps_recyclerview), letters = list.findViewById(R.id.apps_sideBar);
        // The list must have a height and the letter side bar must start at or right of the list's
        // right edge, meaning the letters sit beside the list rather than over it.
        assertTrue(SandboxTestSupport.waitFor(() -> apps.getHeight() > 0 && letters.getLeft() >= apps.getRight()));
        assertEquals("搜索应用名称或拼音", ((TextView) list.findViewById(R.id.apps_search_edit)).getHint().toString());
        AppInfo chosen = new AppInfo();
        chosen.packageName = PKG;
        chosen.path = apk.getPath();
        chosen.name = "星海远征";
        // GoHome is called directly with one AppInfo instead of tapping a row; the AppInfo carries
        // the path of the APK written by gameApk.
        ListAppsActivity.GoHome(Collections.singletonList(chosen), list);

        RecyclerView launcher = home.getView().findViewById(R.id.virtualRecyclerView);
        // Both conditions are polled together: the engine must report PKG as installed for user 0,
        // and the launcher's adapter must hold a PackageAppData for it.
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
        // isLaunched(0) checks user 0, the same user the install lookup used.
        assertTrue(SandboxTestSupport.waitFor(() -> VirtualCore.get().getInstalledAppInfo(PKG, 0).isLaunched(0)));

        // The started game reports its start; the home's receiver marks it.
        app.sendBroadcast(new Intent("mod.game.start.status").putExtra("packageName", PKG));
        // The broadcast is only handled once the looper runs, which is why the status map is
        // polled rather than read right after sending.
        assertTrue(SandboxTestSupport.waitFor(() -> "success".equals(ModTimerTask.StatusMap.get(PKG))));
    }

    @Test
    public void theHomeShowsTheServersModsAndTheSharedArchivesWaitingForReview() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShaheHomeFragment home = new ShaheHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.onNetWorkData(); // as the main screen does when its tab is chosen

        TextView modTitle = home.getView().findViewById(R.id.tv_mod_data_title);
        // contentEquals is used because getText returns a CharSequence that may be a Spannable
        // rather than a String.
        assertTrue(SandboxTestSupport.waitFor(() -> home.getView().findViewById(R.id.modLayout).getVisibility() == View.VISIBLE
                && "热门MOD".contentEquals(modTitle.getText())));

        ArrayList<View> found = new ArrayList<>();
        home.getView().findViewById(R.id.mb_actionbar).findViewsWithText(found, "审核", View.FIND_VIEWS_WITH_TEXT);
        View examine = found.get(0);
        // The waiting count is taken to be child 1 of the review entry's parent, so a change to
        // that layout's child order breaks this lookup.
        TextView waiting = (TextView) ((ViewGroup) examine.getParent()).getChildAt(1);
        // The expected count comes from the live store: archive shares whose auditStatus is at
        // most 1; with statuses 0, 1 and 2 it is 2, and the label must then read "2".
        long unaudited = StreamSupport.stream(server.store.list("archiveShares").spliterator(), false)
                .filter(e -> e.getAsJsonObject().get("auditStatus").getAsInt() <= 1).count();
        assertTrue(SandboxTestSupport.waitFor(() -> String.valueOf(unaudited).contentEquals(waiting.getText())));
        examine.performClick();
        // The click starts from the host activity, so the started intent is recorded on the host's
        // shadow rather than the application's.
        assertEquals(ArchiveAuditActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the cloud phones (frameworks of type 2) join the launcher, the Google frameworks (type 1) do not
        RecyclerView launcher = home.getView().findViewById(R.id.virtualRecyclerView);
        assertTrue(SandboxTestSupport.waitFor(() -> ((MODAppAdapter) launcher.getAdapter()).getDatas().stream().anyMatch(d -> d instanceof CloudPhoneButton)));
        // After at least one cloud-phone button appears, exactly one must be present, so the same
        // framework is not added twice.
        assertEquals(1, ((MODAppAdapter) launcher.getAdapter()).getDatas().stream().filter(d -> d instanceof CloudPhoneButton).count());
    }

    @Test
    public void theGoogleButtonBuiltWithoutAListOffersTheDownloadOnClick() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppInfoEntity gms = new AppInfoEntity();
        gms.setAndroidPackage(new AppPackageEntity());
        gms.getAndroidPackage().setPackageName("com.google.android.gms");
        // The null first and last arguments build the button without a list; onClick(null) invokes
        // the listener without any view.
        new GoogleInstallButton(null, gms, host, null).getInstallListener().onClick(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BmUpdateGoogleDialog);
    }

    @Test
    public void aTemplateWithoutACodeLeavesTheHomesModsShown() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        JsonArray templates = server.store.list("modHomeTemplates");
        // list returns the store's live array, so the empty object becomes a template with no
        // fields and hence no code; finally removes that last element again for the other tests.
        templates.add(new JsonObject());
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ShaheHomeFragment home = new ShaheHomeFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            home.onNetWorkData();
            // The test passes once modLayout becomes visible, meaning the codeless template does
            // not keep the mods section from showing.
            assertTrue(SandboxTestSupport.waitFor(() -> home.getView().findViewById(R.id.modLayout).getVisibility() == View.VISIBLE));
        } finally {
            templates.remove(templates.size() - 1);
        }
    }

    @Test
    public void theRecommendedModsLieSideBySideAndAddingAnAppOpensTheServersModList() {
        SandboxTestSupport.signIn(10001);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShaheHomeFragment home = new ShaheHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.onNetWorkData();

        // the hot MODs' row holds all three of them across the screen's width
        RecyclerView mods = home.getView().findViewById(R.id.modRecyclerView);
        assertTrue(SandboxTestSupport.waitFor(() -> mods.getAdapter() != null && mods.getAdapter().getItemCount() == 3));
        View third = AppTestSupport.row(mods, 2);
        // The third row must exist and end within the RecyclerView's width; together with the
        // count of 3, this puts all three mods side by side on screen.
        assertTrue(third != null && third.getRight() <= mods.getWidth());

        // the launcher's 添加应用 opens 选择MOD with the server's MOD tabs, the first listing its games
        RecyclerView launcher = home.getView().findViewById(R.id.virtualRecyclerView);
        assertTrue(SandboxTestSupport.waitFor(() -> launcher.getAdapter() instanceof MODAppAdapter
                && ((MODAppAdapter) launcher.getAdapter()).getDatas().stream().anyMatch(d -> d instanceof AddAppButton)));
        List<AppData> apps = ((MODAppAdapter) launcher.getAdapter()).getDatas();
        // indexOf turns the first AddAppButton into its adapter position, so the row at that
        // position is the one clicked.
        int add = apps.indexOf(apps.stream().filter(d -> d instanceof AddAppButton).findFirst().get());
        AppTestSupport.row(launcher, add).performClick();
        ThreeLevelClassificationActivity list = AppTestSupport.follow(host, ThreeLevelClassificationActivity.class);
        ViewPager pager = list.findViewById(R.id.view_pager);
        // The pager must end up with exactly two pages, and exactly one tab title in the indicator
        // may read 热门MOD.
        assertTrue(SandboxTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        ArrayList<View> tabs = new ArrayList<>();
        list.findViewById(R.id.magic_indicator_details).findViewsWithText(tabs, "热门MOD", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        ClassificationCommentFragment hot = (ClassificationCommentFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView games = hot.getView().findViewById(R.id.recycler_view);
        assertTrue(SandboxTestSupport.waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 3));
        // Row 0 of the first tab's list must show the game's name, so the served MOD list is the
        // one displayed.
        assertEquals("星海远征", ((TextView) AppTestSupport.row(games, 0).findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void theServedAdvertsSourceChoosesTheOpenScreen() throws IOException {
        StandInServer server = SandboxTestSupport.signIn(10001);
        Application app = RuntimeEnvironment.getApplication();
        // The game is installed directly through VirtualCore and must report isSuccess, so this
        // test does not depend on the list screen.
        assertTrue(VirtualCore.get().installPackage(gameApk(app).getPath(), 0).isSuccess);
        ShadowSettings.setCanDrawOverlays(true);
        JsonArray adverts = server.store.list("adverts");
        // The adverts objects are changed in place, so a deep copy is kept; finally empties the
        // live array and refills it from that copy.
        JsonArray kept = adverts.deepCopy();
        try {
            // The same tap is repeated with each served state: every advert with source tencent
            // opens ShaheTencentActivity, valretix opens ShaheValretixActivity, no source opens
            // ShaheAdvOpenActivity, and an empty list opens ShaheDefaultOpenActivity.
            for (JsonElement a : adverts) a.getAsJsonObject().addProperty("source", "tencent");
            assertEquals(ShaheTencentActivity.class, classOf(openScreen(app)));
            for (JsonElement a : adverts) a.getAsJsonObject().addProperty("source", "valretix");
            assertEquals(ShaheValretixActivity.class, classOf(openScreen(app)));
            for (JsonElement a : adverts) a.getAsJsonObject().remove("source");
            assertEquals(ShaheAdvOpenActivity.class, classOf(openScreen(app)));
            while (adverts.size() > 0) adverts.remove(0);
            Intent plain = openScreen(app);
            assertEquals(ShaheDefaultOpenActivity.class, classOf(plain));
            ShaheDefaultOpenActivity screen = Robolectric.buildActivity(ShaheDefaultOpenActivity.class, plain).setup().get();
            // With no advert, the default screen is actually built and must finish by itself
            // within the wait.
            assertTrue(SandboxTestSupport.waitFor(screen::isFinishing));
        } finally {
            while (adverts.size() > 0) adverts.remove(0);
            adverts.addAll(kept);
        }
        // After the taps, the game counts as launched for user 0, through the default screen or
        // one of the earlier ones.
        assertTrue(VirtualCore.get().getInstalledAppInfo(PKG, 0).isLaunched(0));
    }

    /** The screen the game's start page opens when its start button is tapped, once the page has loaded. */
    private static Intent openScreen(Application app) {
        Intent startPage = new Intent(app, ShaheAppStartActivity.class)
                .putExtra("apk_packageName", PKG).putExtra("apk_name", "星海远征").putExtra("is64apk", false);
        ShaheAppStartActivity start = Robolectric.buildActivity(ShaheAppStartActivity.class, startPage).setup().get();
        // waitFor serves as a clock here: its condition only turns true after end, so it idles the
        // main looper for about 1.5 s while the page's responses arrive, and its result is
        // ignored.
        long end = System.currentTimeMillis() + 1500; // the page's requests, among them the open advert, answer
        SandboxTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        start.findViewById(R.id.btn_starup).performClick();
        // If the tap started nothing this is null, and classOf would then fail on getComponent().
        return shadowOf(app).getNextStartedActivity();
    }

    /** A game's APK (a zip with a dex) that the package manager reads as the game. */
    private static File gameApk(Application app) throws IOException {
        // Each call rewrites the same cache file, so both tests that use it get an identical APK
        // at the same path.
        File apk = new File(app.getCacheDir(), "starsea.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            // The entry only gives the zip a classes.dex; the package name and label come from the
            // archive info registered below.
            out.write(new byte[]{'d', 'e', 'x', '\n'});
            out.closeEntry();
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PKG;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = PKG;
        pkg.applicationInfo.nonLocalizedLabel = "星海远征";
        // The shadow package manager returns pkg for this exact path from getPackageArchiveInfo,
        // so the label and package come from here rather than from parsing the zip.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), pkg);
        return apk;
    }

    /**
     * Returns false until the adapter is a MODAppAdapter, so it can be polled before the launcher
     * is set up; only PackageAppData entries are matched, by packageName.
     */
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

    /**
     * Resolves the intent's component class, turning ClassNotFoundException into an AssertionError
     * so callers fail the test without declaring the checked exception; an intent without a
     * component throws on getComponent().
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
