/*
 * Drives the download manager screen and its update list under Robolectric against StandInServer.
 * Each test puts an app into a download or update state, through BuildAppInfoBiz, the detail page
 * or UpdateAppPackageService, then builds DownloadManagerActivity and finds and taps that app's
 * row. Downloads and the service finish after the calls that start them, so the tests wait on
 * results through waitFor. The row and layout helpers measure a list at a fixed 720x1280 before
 * asking it for a view holder. The tests read the outcome back from the AppInfo, AppCache,
 * AppInfoDao and the saved file.
 */
package com.torvenix.pellanix.mvp.ui.activity.download;

import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.AppInfoDao;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.download.TaskHandler;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.pellanix.data.model.BmDownloadSection;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.service.UpdateAppPackageService;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Downloads: a package fetched through the download manager is listed on the download manager screen, ready to install;
 * a seeded app's package downloads from its detail page and its row reads as plain text;
 * a running download is paused, resumed and deleted from its row; an installed app the server has a newer version of
 * is marked by the update check (UpdateAppPackageService), listed on the update page and updated from there.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

    @Test
    public void finishedDownloadIsListedToInstall() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The arguments to initAppInfo are positional. The app id 9102 is what listed later
        // searches the adapter for, and the URL joins the API_DOMAIN property with the package
        // path.
        AppInfo info = BuildAppInfoBiz.initAppInfo(204800, Provider.getProperty("API_DOMAIN") + "download/tiantianpaoku.apk",
                "天天跑酷", "", 9102, "com.example.paoku", "3", "", "0");
        BuildAppInfoBiz.startDownload(app, info, null, null);
        // waitFor polls until the state reaches 5, the same state the detail-page test waits on
        // before it looks for the row. The assert fails the test if that never happens within
        // waitFor's time.
        assertTrue(waitFor(() -> info.getState() == 5));

        // setup() runs create, start and resume, but the list may still be unfilled when get()
        // returns, hence the wait below.
        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // This passes only when app 9102 sits under the "待安装" header, not merely anywhere in the
        // list. See listed.
        assertTrue(waitFor(() -> list.getAdapter() != null && listed((BaseQuickAdapter<?, ?>) list.getAdapter(), 9102)));
    }

    @Test
    public void runningDownloadIsPausedResumedAndDeleted() throws Exception {
        StandInServer server = StandInServer.start();
        // a slow link to the package host: nothing comes through until the test opens it
        CountDownLatch link = new CountDownLatch(1);
        // The route holds each request on the latch and then proxies it to the server's own
        // download/xiaoxiaole.apk path. It copies any Range header, so a resumed request is sent
        // on with the byte range it asked for.
        server.route("/slow/xiaoxiaole.apk", req -> {
            // The ten-second timeout answers a request even if the latch is never counted down,
            // and await's result is not checked.
            link.await(10, TimeUnit.SECONDS);
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "download/xiaoxiaole.apk").openConnection();
            if (req.header("Range") != null) c.setRequestProperty("Range", req.header("Range"));
            return new StandInServer.Raw(c.getResponseCode(), c.getContentType(), read(c.getInputStream()));
        });
        AppInfo info = BuildAppInfoBiz.initAppInfo(307200, server.baseUrl() + "slow/xiaoxiaole.apk",
                "消消乐", "", 9201, "com.example.xiaoxiaole", "3", "", "0");
        BuildAppInfoBiz.startDownload(RuntimeEnvironment.getApplication(), info, null, null);
        // The task handler is captured now because the later wait must be on this first task, not
        // on whatever info holds after the resume.
        TaskHandler first = info.getTaskHandler();

        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(list, 9201) != null));
        // The first tap comes while the request is still held on the latch. The state after it
        // must read 4 both on the AppInfo and in the record AppInfoDao stores.
        row(list, 9201).findViewById(R.id.item_download_list_action).performClick();
        // The pause time is kept so the resume below can be spaced after it.
        long pausedAt = System.currentTimeMillis();
        assertEquals(4, info.getState());
        assertEquals(4, AppInfoDao.findByAppId(9201).getState());
        // Releasing the latch lets the held request complete. The first task must then end as
        // FINISHED while the state stays at 4.
        link.countDown();
        assertTrue(waitFor(() -> first.getStatus() == AsyncTask.Status.FINISHED));
        assertEquals(4, info.getState());

        // This waits until more than 2000 ms have passed since the pause before the second tap.
        assertTrue(waitFor(() -> System.currentTimeMillis() - pausedAt > 2000));
        row(list, 9201).findViewById(R.id.item_download_list_action).performClick();
        // The second tap must bring the state to 5 and move the row under the install header.
        assertTrue(waitFor(() -> info.getState() == 5 && listed((BaseQuickAdapter<?, ?>) list.getAdapter(), 9201)));
        File apk = new File(info.getApksavedpath());
        // The saved file is compared byte for byte with a direct fetch of the unheld path. A
        // resume that dropped or repeated bytes around the pause would fail here.
        assertArrayEquals(read(new URL(server.baseUrl() + "download/xiaoxiaole.apk").openStream()), Files.readAllBytes(apk.toPath()));

        View done = row(list, 9201);
        // The row itself is tapped before its delete control. The confirm button of the newest
        // dialog then carries out the delete.
        done.performClick();
        done.findViewById(R.id.item_download_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Deletion is checked in four places: the list row, AppCache, the file on disk and the
        // AppInfoDao record.
        assertTrue(waitFor(() -> row(list, 9201) == null));
        assertFalse(AppCache.isContainId(9201));
        assertFalse(apk.exists());
        assertNull(AppInfoDao.findByAppId(9201));
    }

    @Test
    public void installedAppWithANewerVersionIsListedAndUpdated() throws Exception {
        // This leaves app 1005 at state 7 in AppCache with version 1.0.0 installed.
        Application app = installAnOlderVersionAndCheck();

        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        // Updates sit in a second list, R.id.listView, and the wait asks for exactly one item.
        RecyclerView updates = screen.findViewById(R.id.listView);
        assertTrue(waitFor(() -> updates.getAdapter() != null && updates.getAdapter().getItemCount() == 1));
        AppInfo update = AppCache.getAppInfoById(1005);
        // The text joins the installed version 1.0.0 and the server's 1.5.0 with an arrow after
        // the "版本:" prefix.
        assertEquals("版本:1.0.0->1.5.0", update.getVersion());
        // Permission is granted before the tap. The next test shows that without it the update
        // stays at state 7.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        layout(updates);
        updates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_download_list_action).performClick();
        assertTrue(waitFor(() -> update.getState() == 5));
        // The saved file must match what the update's download URL serves.
        assertArrayEquals(read(new URL(update.getDownloadUrl()).openStream()), Files.readAllBytes(new File(update.getApksavedpath()).toPath()));
    }

    @Test
    public void modUpdateRefusedForWantOfStorageIsTakenOnceStorageIsAllowed() {
        Application app = installAnOlderVersionAndCheck();
        AppInfo update = AppCache.getAppInfoById(1005);
        // a MOD over a MOD: the user is asked before the installed one is replaced
        update.setModListId(3);

        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView updates = screen.findViewById(R.id.listView);
        assertTrue(waitFor(() -> updates.getAdapter() != null && updates.getAdapter().getItemCount() == 1));
        // without the storage permission the agreed update gets only the prompt to the settings
        agreeToUpdate(updates);
        // The missing permission leaves the state at 7. The second agree, after the grant, must
        // carry it to 5, so the first refusal blocks no retry.
        assertEquals(7, update.getState());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        agreeToUpdate(updates);
        assertTrue(waitFor(() -> update.getState() == 5));
    }

    @Test
    public void appDownloadedFromItsDetailPageReadsReadyToInstall() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The detail page takes the app id as a String extra.
        Intent open = new Intent(app, BmAppDetailActivity.class).putExtra("appId", "1006");
        BmAppDetailActivity detail = Robolectric.buildActivity(BmAppDetailActivity.class, open).setup().visible().get();
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        // The app name is awaited first, so the tap lands after the page's data has loaded.
        assertTrue(waitFor(() -> "像素农场".contentEquals(name.getText())));
        // This button's id comes from the forum module's R class.
        detail.detailBottomDown.findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button).performClick();
        // isContainId is checked before getAppInfoById, so the lambda never reads an absent entry.
        assertTrue(waitFor(() -> AppCache.isContainId(1006) && AppCache.getAppInfoById(1006).getState() == 5));

        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> row(list, 1006) != null));
        // shows searches the whole row tree, so the check does not depend on which TextView the
        // row uses for this text.
        assertTrue(shows(row(list, 1006), "已下载完成,期待您的安装!"));
    }

    /** Taps the update row's button and agrees in the dialog that asks first. */
    private static void agreeToUpdate(RecyclerView updates) {
        layout(updates);
        updates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_download_list_action).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // This fails unless the tap opened a BmCommonDialog that is showing. The confirm button is
        // pressed only after that check.
        assertTrue(ask instanceof BmCommonDialog && ask.isShowing());
        ask.findViewById(R.id.tv_confirm).performClick();
    }

    /** Whether a text view in the view reads the text. */
    private static boolean shows(View view, String text) {
        // The search is depth-first. A TextView matches through contentEquals on its CharSequence,
        // so styled text counts too. Each child of a ViewGroup is searched in order, and any other
        // view gives false.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A RecyclerView creates holders only when laid out, so findViewHolderForAdapterPosition can
     * return only rows that fit in these 720x1280 bounds.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** The laid-out row of the app on the list, or null. */
    private static View row(RecyclerView list, long appId) {
        // Rows outside the laid-out area have no holder and give null, just as an absent app does.
        layout(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            BmDownloadSection section = (BmDownloadSection) adapter.getData().get(i);
            if (section.getAppInfo() != null && section.getAppInfo().getAppid() == appId) {
                // Adapter positions count the header layouts before the data. For example, one
                // header and the app at data index 2 give position 3.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the passed stream once transferTo has read it to the end.
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            s.transferTo(out);
            return out.toByteArray();
        }
    }

    private static boolean listed(BaseQuickAdapter<?, ?> adapter, long appId) {
        // toInstall remembers whether the last header seen was "待安装". An app matches only after
        // that header with no other header in between. For [header 待安装, app 9102] the method
        // returns true, and for [other header, app 9102] it returns false.
        boolean toInstall = false;
        for (Object o : adapter.getData()) {
            BmDownloadSection section = (BmDownloadSection) o;
            if (section.isHeader()) toInstall = "待安装".equals(section.getHeader());
            else if (toInstall && section.getAppInfo() != null && section.getAppInfo().getAppid() == appId) return true;
        }
        return false;
    }

    /** Version 1.0 of app 1005 is installed and the main screen's update check has run: the server knows 1.5. */
    private static Application installAnOlderVersionAndCheck() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The package is registered with Robolectric's package manager at versionName 1.0.0 and
        // versionCode 10, so the update check finds it installed.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.standin.threekingdoms";
        installed.versionName = "1.0.0";
        installed.versionCode = 10;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        // The app's list of installed packages, which a fresh process starts without.
        GetAppListUtils.packageMd5.clear();
        // create() followed by startCommand(0, 1) runs the service as started, with flags 0 and
        // start id 1.
        Robolectric.buildService(UpdateAppPackageService.class).create().startCommand(0, 1);
        // The update-list tests start from state 7 on app 1005.
        assertTrue(waitFor(() -> AppCache.isContainId(1005) && AppCache.getAppInfoById(1005).getState() == 7));
        return app;
    }
}
