package com.fennonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennonor.home.mvp.ui.activity.ArchiveAuditActivity;
import com.fennonor.home.mvp.ui.activity.ArchiveAuditFileActivity;
import com.fennonor.home.mvp.ui.activity.ArchiveDetailsActivity;
import com.fennonor.home.mvp.ui.activity.CloudFileListActivity;
import com.fennonor.home.mvp.ui.activity.MyCloudFileActivity;
import com.fennonor.home.mvp.ui.activity.MyCloudFileShareActivity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.home.mvp.ui.activity.ShareCloudFileActivity;
import com.fennonor.home.mvp.ui.adapter.MyCloudFileAdapter;
import com.fennonor.home.mvp.ui.fragment.FilePublishedFragment;
import com.fennonor.home.mvp.ui.fragment.FilePublishingFragment;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPicker;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.PlayerArchiveActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.HttpsProxy;
import com.xytx.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The cloud archives: "my cloud archives" of a game lists the user's archives, uploads the game's save folder
 * (shown in the list once saved) and downloads an archive back into it (one of several folders only into the game's
 * folders, its readme read only as the map an upload writes); an archive is shared with a
 * screenshot and waits for review among the user's shares; a reviewer takes it up and passes it, or refuses one with a
 * reason, and clearing the review's search shows its games again; after a start (its switches) a game's review opens
 * without a configuration error, a share of today reading as today's; a game's shared archives list, one opens in its
 * details and downloads, counted by the server, and the list reopened after it still holds every share.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudArchiveTest {

    /**
     * The game's save folder, relative to the parent of the app's cache directory; uploads read
     * it, downloads write into it, and undo sets the game's localArchivePath back to it.
     */
    private static final String LOCAL = "shahe/data/user/0/com.standin.starsea/files/save";

    /** Puts back what a test changed in the stand-in's data. */
    private Runnable undo;

    /**
     * Runs after each test, whether it passed or failed, so a test's trust of the proxy and its
     * data changes do not reach the next test.
     */
    @After
    public void dropProxy() {
        // Called even after tests that never trusted the proxy.
        HttpsProxy.untrust();
        // Sets the game's archive path back to the single folder and restores the first archive's
        // original data.
        if (undo != null) undo.run();
    }

    /**
     * One round trip through "my cloud archives": the list loads, an upload adds a row, a download
     * recreates the deleted save file, and a reopened list still shows every row.
     */
    @Test
    public void listsUploadsAndDownloadsBackTheUsersArchives() throws Exception {
        // Signs in as user 10001; the returned server gives the test direct access to the store it
        // answers from.
        StandInServer server = SandboxTestSupport.signIn(10001);
        MyCloudFileActivity screen = Robolectric.buildActivity(MyCloudFileActivity.class,
                new Intent().putExtra("appId", 1001)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_my_cloud_file);
        // count is -1 until the cloud-file adapter is set, so at least two rows means the data has
        // arrived; the icon check needs a laid-out first row, because shareIcon falls back to the
        // list itself.
        assertTrue(SandboxTestSupport.waitFor(() -> count(list) >= 2 && shareIcon(list).getVisibility() == View.VISIBLE));
        // Taken after the load, so the upload is expected to add exactly one row.
        int before = count(list);

        // Uploading the game's save folder: the OSS client puts the zip to its https endpoint, here reached
        // through the stand-in's HTTPS proxy, whose certificate only this test trusts; the saved archive shows.
        File save = new File(screen.getCacheDir().getParent(), LOCAL + File.separator + "slot1.dat");
        // mkdirs returns false when the folder already exists, so an existing directory is
        // accepted too.
        assertTrue(save.getParentFile().mkdirs() || save.getParentFile().isDirectory());
        // Three bytes give the upload a non-empty save folder, and the download below must bring
        // the same file back.
        Files.write(save.toPath(), new byte[]{1, 2, 3});
        // Trusted before the click, because the upload goes to the https endpoint through the
        // proxy.
        HttpsProxy.trust(server);
        screen.findViewById(R.id.tv_upload_file).performClick();
        // The upload click opens a confirm dialog, and the upload starts only after its confirm
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Waiting for exactly before + 1 also catches an upload that adds the row twice.
        assertTrue(SandboxTestSupport.waitFor(() -> count(list) == before + 1));
        // The test expects the new archive to be named after its place in the list: with 2 rows
        // before, it looks up 存档3.
        JsonObject saved = server.store.find("cloudArchives", "archiveName", "存档" + (before + 1));
        assertEquals("10001", saved.get("userId").getAsString());
        // The archive row's cloudArchiveUrl must be the key of an uploaded file, so the row points
        // at data the server really holds.
        assertNotNull(server.store.find("archiveFiles", "key", saved.get("cloudArchiveUrl").getAsString()));

        // Downloading the first archive (archive/starsea-1.zip) back over the save folder, through the bucket's https endpoint.
        assertTrue(save.delete());
        // Row 0's download button, which again needs a confirm press on the dialog it opens.
        row(list, 0).findViewById(R.id.tv_file_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The save file was deleted just before, so its reappearance shows that the archive was
        // unpacked into the save folder.
        assertTrue(SandboxTestSupport.waitFor(save::exists));

        // The downloaded archive's id is kept and sent with the list's query from then on; the list still holds them all.
        RecyclerView again = Robolectric.buildActivity(MyCloudFileActivity.class, new Intent().putExtra("appId", 1001)).setup().get()
                .findViewById(R.id.rv_my_cloud_file);
        // A fresh activity runs its own query, so this checks the list as the server returns it
        // when the kept id is sent.
        assertTrue(SandboxTestSupport.waitFor(() -> count(again) == before + 1));
    }

    /**
     * The readme maps a folder that the game's paths do not list; whether the download then fails
     * or reports success, nothing may be written there.
     */
    @Test
    public void anArchiveOfSeveralFoldersWritesNoFolderThatTheGamesPathsDoNotList() throws Exception {
        // Save folder of another package, under the same root as LOCAL but absent from the
        // configured paths.
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir().getParent(), "shahe/data/user/0/com.standin.other/files/save");
        HashMap<String, String> readme = new HashMap<>();
        // Key is the folder to restore, value is the inner zip's name with a leading slash,
        // matching the entry moreZipFile/save_save0.zip.
        readme.put(outside.getPath(), "/save_save0.zip");
        MyCloudFileActivity screen = downloadSeveralFolders(readme);
        // Either toast ends the wait; the test does not care which outcome, only what lands on
        // disk.
        assertTrue(SandboxTestSupport.waitFor(() -> ShadowToast.showedToast("云存档文件解压缩失败")
                || ShadowToast.showedToast(screen.getString(R.string.archive_sync_success))));
        // The inner zip holds save/slot1.dat, so this file existing would mean the archive wrote
        // outside the listed folders.
        assertFalse(new File(outside, "slot1.dat").exists());
    }

    /**
     * Maps a folder the game does list, but serialized as a TreeMap rather than the map an upload
     * writes; the test expects nothing to be restored from it.
     */
    @Test
    public void anArchiveOfSeveralFoldersReadsItsReadmeOnlyAsTheMapAnUploadWrites() throws Exception {
        File save = new File(RuntimeEnvironment.getApplication().getCacheDir().getParent(), LOCAL);
        // The key is LOCAL under the app's data root, one of the two configured folders.
        TreeMap<String, String> readme = new TreeMap<>();
        readme.put(save.getPath(), "/save_save0.zip");
        MyCloudFileActivity screen = downloadSeveralFolders(readme);
        // Ends on a success toast, or once the readme has been extracted and the activity's
        // mProgressDialog field is cleared, which the test takes as the download's handling being
        // finished.
        assertTrue(SandboxTestSupport.waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.archive_sync_success))
                || new File(screen.getExternalCacheDir(), "moreZipFile/readme.txt").exists() && ReflectionHelpers.getField(screen, "mProgressDialog") == null));
        // With the TreeMap readme left unread, the listed save folder must still be without
        // slot1.dat.
        assertFalse(new File(save, "slot1.dat").exists());
    }

    /**
     * Shares the first archive, then checks the stored share and that it shows under the
     * publishing tab, not the published one.
     */
    @Test
    public void sharesAnArchiveWithItsScreenshotAndItWaitsForReviewAmongTheUsersShares() throws Exception {
        StandInServer server = SandboxTestSupport.signIn(10001);
        // Trusted before the screens open, because the screenshot goes to storage that the test
        // later finds in ossObjects.
        HttpsProxy.trust(server);
        MyCloudFileActivity mine = Robolectric.buildActivity(MyCloudFileActivity.class,
                new Intent().putExtra("appId", 1001)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_my_cloud_file);
        // Same readiness wait as in the upload test; only then does row 0 exist to click.
        assertTrue(SandboxTestSupport.waitFor(() -> count(list) >= 2 && shareIcon(list).getVisibility() == View.VISIBLE));
        // The share icon starts ShareCloudFileActivity, whose intent is taken up next.
        shareIcon(list).performClick();

        ShareCloudFileActivity share = Robolectric.buildActivity(ShareCloudFileActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // The commit button is hidden until the share screen has loaded.
        assertTrue(SandboxTestSupport.waitFor(() -> share.findViewById(R.id.bt_share_commit).getVisibility() == View.VISIBLE));
        ((TextView) share.findViewById(R.id.et_title)).setText("星海新手存档");
        ((TextView) share.findViewById(R.id.et_examine_explain)).setText("刚过序章");
        ((CheckBox) share.findViewById(R.id.cb_agree_service)).setChecked(true);
        // Written to the cache directory so the picker result can name a real path.
        File shot = new File(share.getCacheDir(), "shot.jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The picker's result is handed over as an intent with the selected paths under
        // KEY_SELECTED_PHOTOS, which the view reads in onActivityResult.
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(List.of(shot.getPath())));
        ((MultiPickResultView) share.findViewById(R.id.id_share_screenshot)).onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);
        // Commit sends the title, the explanation and the screenshot; the agreement box was
        // checked above.
        share.findViewById(R.id.bt_share_commit).performClick();

        // After a successful commit the share screen starts the next screen; waiting for that
        // means the request has finished.
        assertTrue(SandboxTestSupport.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null));
        // In these tests auditStatus reads 0 after sharing, 1 once a reviewer takes it up, 2 after
        // passing and 3 after refusing.
        JsonObject shared = server.store.find("archiveShares", "title", "星海新手存档");
        assertEquals(0, shared.get("auditStatus").getAsInt());
        // The stored URL is the server's base URL followed by the object key, so stripping the
        // base leaves the key, for example "a/b.jpg".
        assertNotNull(server.store.find("ossObjects", "key", shared.get("archiveShareScreenshotsUrl").getAsString().substring(server.baseUrl().length())));

        // The screen the share screen started is "my shared archives", opened with that intent.
        MyCloudFileShareActivity myShares = Robolectric.buildActivity(MyCloudFileShareActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        // titles reads every fragment of the given tab that has a view, so the share must show in
        // the publishing tab's list.
        assertTrue(SandboxTestSupport.waitFor(() -> titles(myShares, FilePublishingFragment.class).contains("星海新手存档")));
        assertFalse(titles(myShares, FilePublishedFragment.class).contains("星海新手存档"));
    }

    /**
     * Takes up the seeded share 龙城速通 of game 1002 and passes it with a remark, checking the stored
     * status after each step.
     */
    @Test
    public void aReviewerTakesUpASharedArchiveAndPassesIt() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        // The shadow package manager then reports the game installed for the review screens.
        installOnDevice("com.standin.dragoncity");
        // Items of the review list are ArchiveAuditFileBean share beans, matched by title.
        Predicate<Object> speedRun = o -> "龙城速通".equals(((ArchiveAuditFileBean.CloudArchiveShareVosBean) o).getTitle());
        ArchiveAuditFileActivity files = reviewOf(1002, speedRun);
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        // The position is looked up again before each use, because the list may reload after an
        // action; row also lays the list out again.
        row(fileList, positionOf(fileList, speedRun)).findViewById(R.id.tv_start_check).performClick();
        // The check button appears only after taking up succeeded.
        assertTrue(SandboxTestSupport.waitFor(() -> row(fileList, positionOf(fileList, speedRun)).findViewById(R.id.tv_check).getVisibility() == View.VISIBLE));
        // Taking up moves the share to status 1.
        assertEquals(1, server.store.find("archiveShares", "title", "龙城速通").get("auditStatus").getAsInt());

        // The check button opens the examine dialog, which stays the latest dialog for the steps
        // below.
        row(fileList, positionOf(fileList, speedRun)).findViewById(R.id.tv_check).performClick();
        Dialog examine = ShadowDialog.getLatestDialog();
        // Agree is chosen before the remark is typed and the dialog committed.
        examine.findViewById(R.id.tv_agree).performClick();
        ((TextView) examine.findViewById(R.id.et_examine_explain)).setText("存档完整可用");
        examine.findViewById(R.id.tv_dialog_commit).performClick();
        // Passing sets status 2 and stores the typed text as the remark.
        assertTrue(SandboxTestSupport.waitFor(() -> server.store.find("archiveShares", "title", "龙城速通").get("auditStatus").getAsInt() == 2));
        assertEquals("存档完整可用", server.store.find("archiveShares", "title", "龙城速通").get("remark").getAsString());
    }

    /**
     * Typing a key shows the suggestion list, and clearing it must hide the suggestions and show
     * the games list again.
     */
    @Test
    public void clearingTheReviewSearchShowsTheGamesAgain() {
        SandboxTestSupport.signIn(10001);
        ArchiveAuditActivity games = Robolectric.buildActivity(ArchiveAuditActivity.class).setup().get();
        TextView key = games.findViewById(R.id.id_ib_include_viewSearch_inputKey);
        // The suggestion list and the games list are two views on the screen; the check is on
        // their visibility.
        View suggestions = games.findViewById(R.id.rv_vague_search), list = games.findViewById(R.id.fl_app_list);
        key.setText("龙城");
        assertTrue(SandboxTestSupport.waitFor(() -> suggestions.getVisibility() == View.VISIBLE));
        key.setText("");
        assertTrue(SandboxTestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && suggestions.getVisibility() == View.GONE));
    }

    /**
     * Adds a share dated now for game 1003, lets MainActivity load its settings, then opens the
     * game's review.
     */
    @Test
    public void afterAStartAGamesReviewOpensWithoutAConfigErrorAndTodaysShareReadsToday() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        // A share of another user, still waiting for review, with every field the review row
        // shows.
        JsonObject today = JsonParser.parseString("{\"userId\":10002,\"appId\":1003,\"title\":\"糖果今日存档\",\"description\":\"刚过第十关\","
                + "\"nickname\":\"兰兰\",\"avatar\":\"\",\"downloadNum\":0,\"archiveHeat\":0,\"auditStatus\":0}").getAsJsonObject();
        // Formatted when the test runs, so the row should read today's label whenever it runs.
        today.addProperty("shareDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // store.add puts the share where the server answers from, so the review list returns it.
        server.store.add("archiveShares", today);
        // Starting the main screen is what fills the preferences the review reads afterwards.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A non-empty value of this preference is taken as the start's settings having arrived.
        assertTrue(SandboxTestSupport.waitFor(() -> !DataPreferencesUtil.getString("mod_64_download_url_2").isEmpty()));

        Predicate<Object> shared = o -> "糖果今日存档".equals(((ArchiveAuditFileBean.CloudArchiveShareVosBean) o).getTitle());
        ArchiveAuditFileActivity files = reviewOf(1003, shared);
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        // A share dated today shows 今日发布 instead of its date.
        assertEquals("今日发布", ((TextView) row(fileList, positionOf(fileList, shared)).findViewById(R.id.tv_release_time)).getText().toString());
        // The review must open without the data-config-error toast.
        assertFalse(ShadowToast.showedToast(files.getString(R.string.data_config_error)));
    }

    /**
     * Adds a share waiting for review, takes it up and refuses it with the first reason from the
     * popup and a typed explanation.
     */
    @Test
    public void aReviewerRefusesASharedArchiveWithAReason() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        installOnDevice("com.standin.dragoncity");
        // A fixed past shareDate; this share is meant to be refused, not dated today.
        server.store.add("archiveShares", JsonParser.parseString("{\"userId\":10002,\"appId\":1002,\"title\":\"龙城坏档\",\"description\":\"打不开\","
                + "\"identification\":\"com.standin.dragoncity\",\"nickname\":\"兰兰\",\"shareDate\":\"2026-12-10 08:00:00\",\"auditStatus\":0}").getAsJsonObject());
        Predicate<Object> broken = o -> "龙城坏档".equals(((ArchiveAuditFileBean.CloudArchiveShareVosBean) o).getTitle());
        ArchiveAuditFileActivity files = reviewOf(1002, broken);
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        row(fileList, positionOf(fileList, broken)).findViewById(R.id.tv_start_check).performClick();
        // Also waits for the activity's reaSonList field, so the reasons are loaded before the
        // popup is opened.
        assertTrue(SandboxTestSupport.waitFor(() -> row(fileList, positionOf(fileList, broken)).findViewById(R.id.tv_check).getVisibility() == View.VISIBLE
                && ReflectionHelpers.getField(files, "reaSonList") != null));

        // refused: the reason is picked from the review reasons
        row(fileList, positionOf(fileList, broken)).findViewById(R.id.tv_check).performClick();
        // The examine dialog that the check click opened.
        Dialog examine = ShadowDialog.getLatestDialog();
        // Disagree is chosen first, then the reason field opens a popup of reasons.
        examine.findViewById(R.id.tv_disagree).performClick();
        examine.findViewById(R.id.tv_reason).performClick();
        // The popup is the application's latest popup window; its list is looked up in its content
        // view.
        RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_recyclerview);
        // The popup's list is measured and laid out here, or it would have no view holders to
        // click.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Laid out at its measured height; the AT_MOST spec above caps it at 1920.
        reasons.layout(0, 0, 1080, reasons.getMeasuredHeight());
        // Picking position 0 fills the dialog's reason field.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first reason reads 存档无法使用.
        assertEquals("存档无法使用", ((TextView) examine.findViewById(R.id.tv_reason)).getText().toString());
        ((TextView) examine.findViewById(R.id.et_examine_explain)).setText("解压后无法读取");
        examine.findViewById(R.id.tv_dialog_commit).performClick();
        // Refusing sets status 3 and stores the picked reason under "reason".
        assertTrue(SandboxTestSupport.waitFor(() -> server.store.find("archiveShares", "title", "龙城坏档").get("auditStatus").getAsInt() == 3));
        assertEquals("存档无法使用", server.store.find("archiveShares", "title", "龙城坏档").get("reason").getAsString());
    }

    /**
     * Opens a game's shared list, opens one share's details, downloads it after the overwrite
     * reminder, and checks the count and the reopened list.
     */
    @Test
    public void aGamesSharedArchivesListAndOneOpensInItsDetailsAndDownloads() throws Exception {
        StandInServer server = SandboxTestSupport.signIn(10001);
        // Trusted before opening, since the download goes through the bucket's https endpoint.
        HttpsProxy.trust(server);
        // The game counts as installed, which the download needs in order to write into its save
        // folder.
        installOnDevice("com.standin.starsea");
        // The list screen takes the game's id, name and package from its intent.
        CloudFileListActivity shared = Robolectric.buildActivity(CloudFileListActivity.class, new Intent()
                .putExtra(CloudFileListActivity.TAG_APP_ID, 1001).putExtra(CloudFileListActivity.TAG_APP_NAME, "星海远征")
                .putExtra("packageName", "com.standin.starsea")).setup().get();
        RecyclerView list = shared.findViewById(R.id.recycler_view_cloud);
        Predicate<Object> fullSet = o -> "星海远征全收集".equals(((CloudArchiveShareVosBean) o).getTitle());
        // The first clause means the data is non-empty; the last waits until the share's row has
        // been laid out and shown.
        assertTrue(SandboxTestSupport.waitFor(() -> positionOf(list, o -> true) >= 0 && positionOf(list, fullSet) >= 0
                && row(list, positionOf(list, fullSet)) != null));
        // The number of shares shown before downloading, compared with the reopened list at the
        // end.
        int shares = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        // Clicking the row starts ArchiveDetailsActivity, which is built from that intent next.
        row(list, positionOf(list, fullSet)).performClick();

        ArchiveDetailsActivity details = Robolectric.buildActivity(ArchiveDetailsActivity.class,
                shadowOf(shared).getNextStartedActivity()).setup().get();
        TextView title = details.findViewById(R.id.tv_archive_title);
        // The title view holds a CharSequence, so contentEquals compares it with the expected
        // text.
        assertTrue(SandboxTestSupport.waitFor(() -> "星海远征全收集".contentEquals(title.getText())));
        // The user's own cloud archive of the game (a second answer) makes the click remind before it overwrites.
        assertTrue(SandboxTestSupport.waitFor(() -> ReflectionHelpers.getField(details, "mStrCloudArchiveUrl") != null));

        // The game is installed, so after the reminder the archive downloads into its save folder and is counted.
        JsonObject share = server.store.find("archiveShares", "title", "星海远征全收集");
        // The count before downloading; the wait below expects exactly one more.
        long downloads = share.get("downloadNum").getAsLong();
        // With the user's own archive of the game loaded, this click opens the reminder dialog
        // first.
        details.findViewById(R.id.tv_file_down).performClick();
        // Confirming the reminder starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The same save file under LOCAL that the upload test used.
        File slot = new File(details.getCacheDir().getParent(), LOCAL + File.separator + "slot1.dat");
        // Reads downloadNum from the object store.find returned, so the wait relies on that being
        // the object the server updates.
        assertTrue(SandboxTestSupport.waitFor(() -> slot.exists() && share.get("downloadNum").getAsLong() == downloads + 1));

        // Reopened, the list (queried with the downloaded share's id from then on) still holds every passed share.
        RecyclerView again = Robolectric.buildActivity(CloudFileListActivity.class, shared.getIntent()).setup().get().findViewById(R.id.recycler_view_cloud);
        // Waits until the list has data before comparing its size.
        assertTrue(SandboxTestSupport.waitFor(() -> positionOf(again, o -> true) >= 0));
        // The reopened list must hold as many shares as before the download.
        assertEquals(shares, ((BaseQuickAdapter<?, ?>) again.getAdapter()).getData().size());
    }

    /**
     * From the start page of game 1004, both entry buttons must start their screens with that
     * game's id.
     */
    @Test
    public void aGamesStartPageOpensTheUsersAndTheSharedCloudArchivesOfThatGame() {
        // Signed in as user 10002, unlike the other tests.
        SandboxTestSupport.signIn(10002);
        ShaheAppStartActivity start = Robolectric.buildActivity(ShaheAppStartActivity.class, new Intent()
                .putExtra("apk_packageName", "com.standin.racing").putExtra("apk_name", "极速赛车")).setup().get();
        // The click is repeated inside the wait until the started screen's intent carries appId
        // 1004, which holds once the page has loaded the game.
        assertTrue(SandboxTestSupport.waitFor(() -> {
            start.findViewById(R.id.tv_my_cloud_file).performClick();
            return shadowOf(start).getNextStartedActivity().getIntExtra("appId", 0) == 1004;
        }));
        // "See all" must start the shared list with the same game's id under TAG_APP_ID.
        start.findViewById(R.id.tv_see_all_file).performClick();
        // getNextStartedActivity takes each started intent once, so this is the one from the "see
        // all" click.
        assertEquals(1004, shadowOf(start).getNextStartedActivity().getIntExtra(CloudFileListActivity.TAG_APP_ID, 0));
    }

    /**
     * Adds a passed share with a high heat and a late date, then checks that it heads the list in
     * both tabs of the players' archives.
     */
    @Test
    public void thePlayersArchivesListTheNewestAndTheHottestShares() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        // Added to the store's list directly; the lenient JSON takes unquoted keys and single
        // quotes, and status 2 is a passed share.
        server.store.list("archiveShares").add(JsonParser.parseString("{id:81,userId:10002,appId:1004,title:'赛车全车库',"
                + "shareDate:'2026-12-13 10:00:00',archiveHeat:99,auditStatus:2}"));
        // A bare activity only to run the page jump and catch the intent it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route string is resolved by PageJumpUtil into the intent taken up next.
        PageJumpUtil.jumpToPage(host, "bm://page.playerArchiveList", null);
        // visible() attaches the window, which the pager's fragments need before their views
        // exist.
        PlayerArchiveActivity archives = Robolectric.buildActivity(PlayerArchiveActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // The pager is found by place, the second child of the content view's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) archives.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Two tabs, each checked in turn with the same expectations.
        for (int i = 0; i < 2; i++) {
            // Selecting the tab lets the pager create that tab's fragment view.
            pager.setCurrentItem(i);
            RecyclerView list = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_view);
            assertTrue(SandboxTestSupport.waitFor(() -> positionOf(list, o -> true) >= 0));
            // Items are PlayerArchiveEntity; the first must be the share added above.
            PlayerArchiveEntity first = (PlayerArchiveEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
            assertEquals("赛车全车库", first.getCloudArchiveShareVo().getTitle());
            // Each entry carries the game's info, here the name of game 1004.
            assertEquals("极速赛车", first.getAppInfo().getApp().getName());
        }
    }

    /**
     * Makes the game's archive paths two save folders and its first archive one of several folders, as an upload
     * writes it: moreZipFile/readme.txt (the readme, serialized) and moreZipFile/save_save0.zip (save/slot1.dat);
     * "my cloud archives" of the game then downloads it.
     */
    private MyCloudFileActivity downloadSeveralFolders(Object readme) throws Exception {
        // Signs in and trusts the proxy, because the first archive is fetched from the bucket's
        // https endpoint.
        StandInServer server = SandboxTestSupport.signIn(10001);
        HttpsProxy.trust(server);
        // The cloud config of game 1001, changed below.
        JsonObject config = server.store.find("cloudConfigs", "appId", "1001");
        // The stored file of the first archive; its data is replaced with the archive built below.
        JsonObject file = server.store.find("archiveFiles", "key", "archive/starsea-1.zip");
        // The original Base64 data, kept for undo.
        String data = file.get("data").getAsString();
        // Set before anything is changed, so dropProxy restores the data even when an assertion
        // below fails.
        undo = () -> {
            config.addProperty("localArchivePath", LOCAL);
            file.addProperty("data", data);
        };
        // Two folders joined with the separator "&&&&": LOCAL and LOCAL followed by "2".
        config.addProperty("localArchivePath", LOCAL + "&&&&" + LOCAL + "2");
        // slot is the inner zip, map the serialized readme, archive the outer zip that holds both.
        ByteArrayOutputStream slot = new ByteArrayOutputStream(), map = new ByteArrayOutputStream(), archive = new ByteArrayOutputStream();
        // The inner zip holds one entry, save/slot1.dat with three bytes.
        try (ZipOutputStream zip = new ZipOutputStream(slot)) {
            zip.putNextEntry(new ZipEntry("save/slot1.dat"));
            zip.write(new byte[]{1, 2, 3});
        }
        // The readme is written with Java serialization, so its class (HashMap or TreeMap) is kept
        // in the bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(map)) {
            out.writeObject(readme);
        }
        // Both entries sit under moreZipFile/, as the upload of several folders writes them.
        try (ZipOutputStream zip = new ZipOutputStream(archive)) {
            zip.putNextEntry(new ZipEntry("moreZipFile/readme.txt"));
            zip.write(map.toByteArray());
            zip.putNextEntry(new ZipEntry("moreZipFile/save_save0.zip"));
            zip.write(slot.toByteArray());
        }
        // The store keeps file data as Base64, so the server serves this archive for the first
        // row.
        file.addProperty("data", Base64.getEncoder().encodeToString(archive.toByteArray()));

        // Opens "my cloud archives" of game 1001 as the user would.
        MyCloudFileActivity screen = Robolectric.buildActivity(MyCloudFileActivity.class,
                new Intent().putExtra("appId", 1001)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_my_cloud_file);
        // Same readiness wait as the other tests on this screen.
        assertTrue(SandboxTestSupport.waitFor(() -> count(list) >= 2 && shareIcon(list).getVisibility() == View.VISIBLE));
        // Row 0 is the first archive, whose data was replaced above.
        row(list, 0).findViewById(R.id.tv_file_down).performClick();
        // The download starts only after the confirm press; the caller then waits on its result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        return screen;
    }

    /**
     * Registers a bare package with the shadow package manager so the device reports it as
     * installed.
     */
    private static void installOnDevice(String packageName) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
    }

    /** A reviewer opens the game's review (ArchiveAuditActivity, then the game's row) and finds the share's row there. */
    private static ArchiveAuditFileActivity reviewOf(int appId, Predicate<Object> share) {
        // The review's game list, opened without extras.
        ArchiveAuditActivity games = Robolectric.buildActivity(ArchiveAuditActivity.class).setup().get();
        RecyclerView gameList = games.findViewById(R.id.recyclerView);
        // Items of this list are ArchiveAuditBean, matched by the game's id.
        Predicate<Object> game = o -> ((ArchiveAuditBean) o).getApp().getId() == appId;
        // Waits for the game's row to arrive in the data.
        assertTrue(SandboxTestSupport.waitFor(() -> positionOf(gameList, game) >= 0));
        // The game's row reads icon | name over N个存档待审核 | the button at its right.
        View row = row(gameList, positionOf(gameList, game));
        // Each pair is the view's x and y in the window, read after row has laid the list out.
        int[] icon = at(row, R.id.iv_app_icon), name = at(row, R.id.tv_app_name), count = at(row, R.id.tv_app_content), button = at(row, R.id.id_bpb_item_down);
        // Index 0 is x and 1 is y: name and count share x, name sits above the count, the button
        // lies right of the count and above its top.
        assertTrue(icon[0] < name[0] && name[0] == count[0] && name[1] < count[1] && count[0] < button[0] && button[1] < count[1]);
        // The row click starts ArchiveAuditFileActivity with the game's intent.
        row.performClick();
        ArchiveAuditFileActivity files = Robolectric.buildActivity(ArchiveAuditFileActivity.class,
                shadowOf(games).getNextStartedActivity()).setup().get();
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        // Waits until the share is in the data and its row is laid out, since row returns null for
        // a missing or off-screen row.
        assertTrue(SandboxTestSupport.waitFor(() -> positionOf(fileList, share) >= 0 && row(fileList, positionOf(fileList, share)) != null));
        // The share's row reads avatar | name over title, description and date | 开启审核 at its right.
        View file = row(fileList, positionOf(fileList, share));
        // Window positions of the share row's views, read as in the game row above.
        int[] head = at(file, R.id.iv_account_head), nick = at(file, R.id.tv_account_name), title = at(file, R.id.tv_file_name),
                words = at(file, R.id.tv_file_content), date = at(file, R.id.tv_release_time), toggle = at(file, R.id.tv_start_check);
        // Name, title, description and date share one x and go down in that order; the toggle lies
        // right of the date and above it.
        assertTrue(head[0] < nick[0] && nick[0] == title[0] && title[0] == words[0] && words[0] == date[0]
                && nick[1] < title[1] && title[1] < words[1] && words[1] < date[1] && date[0] < toggle[0] && toggle[1] < date[1]);
        return files;
    }

    /** The position in the list's data of the first item that matches, or -1. */
    private static int positionOf(RecyclerView list, Predicate<Object> match) {
        // Before the adapter is set, or with another adapter type, nothing is found.
        if (!(list.getAdapter() instanceof BaseQuickAdapter)) return -1;
        // Searches the adapter's data, not the views, so header rows do not count toward the
        // position.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (match.test(data.get(i))) return i;
        }
        return -1;
    }

    /** The shown row of the data item at the position, once the list is laid out (the screen's size), or null. */
    private static View row(RecyclerView list, int position) {
        // Measured and laid out at 1080 by 1920 on every call, so rows in that area have view
        // holders even if no frame has been drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter positions include the header rows, so the data position is shifted: with one
        // header, data position 0 is adapter position 1.
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // A negative position (not found) gives null, and so does a row outside the laid-out area.
        RecyclerView.ViewHolder holder = position < 0 ? null : list.findViewHolderForAdapterPosition(headers + position);
        return holder == null ? null : holder.itemView;
    }

    /** Where the row's view of the id lies in the window. */
    private static int[] at(View row, int id) {
        // Filled by getLocationInWindow with x then y.
        int[] xy = new int[2];
        row.findViewById(id).getLocationInWindow(xy);
        return xy;
    }

    /** The titles in the list of the given tab of "my shared archives". */
    private static List<String> titles(MyCloudFileShareActivity screen, Class<? extends Fragment> tab) {
        // Reads data rather than views, so items past the visible area are included.
        List<String> out = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments of other tabs, and fragments whose view is not yet created, are skipped.
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                // A list whose adapter is not yet set adds nothing.
                if (rv.getAdapter() instanceof BaseQuickAdapter) {
                    for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                        out.add(((FilePublishedBean.CloudArchiveShareVosBean) o).getTitle());
                    }
                }
            }
        }
        return out;
    }

    /** The share icon of the first row. */
    private static View shareIcon(RecyclerView list) {
        // null before the first row is laid out.
        View first = row(list, 0);
        // Falls back to the list itself, so callers check count as well before trusting the
        // result.
        return first == null ? list : first.findViewById(R.id.iv_share_file);
    }

    /**
     * Number of archives in the cloud-file adapter's data.
     */
    private static int count(RecyclerView list) {
        // -1 before the adapter is set, so a wait on count >= 2 holds only once data has arrived.
        return list.getAdapter() instanceof MyCloudFileAdapter ? ((MyCloudFileAdapter) list.getAdapter()).getData().size() : -1;
    }
}
