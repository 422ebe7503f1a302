/*
 * Runs the share-an-app flows end to end under Robolectric. It installs a test game through the
 * shadow package manager and drives the app list, tag picker and photo picker through started
 * intents and receiveResult. It then checks the server's store for the uploaded object and for the
 * published or updated share. Tests that upload sign in through signedInBehindProxy, and the
 * @After hook drops that proxy trust after every test. Helpers find the uploaded package by
 * comparing Base64 content, look up a tag id by name and find a view by its text. The remaining
 * tests open seeded shares directly to check download, reload after an edit and the bottom bar's
 * layout.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.onFirstScreen;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static com.torvenix.pellanix.AppTestSupport.waitForUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPicker;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.xytx.alwzs.R;
import com.xytx.server.HttpsProxy;
import com.xytx.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Sharing an app: an installed game picked from the app list is uploaded through the OSS client to the bucket; with a
 * tag, screenshots and its texts it is published to the server, and its detail page shows it with its sharer. The
 * owner of a share updates it from its detail page with a newer version of the game. A seeded share's package downloads
 * from its detail page, ready to install.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingApplicationActivityTest {

    @After
    public void dropProxy() {
        // This runs after each test, passed or failed, so proxy trust set by signedInBehindProxy
        // never carries into the next test.
        HttpsProxy.untrust();
    }

    @Test
    public void pickedAppIsUploadedAndPublished() throws Exception {
        StandInServer server = signedInBehindProxy();
        Application app = RuntimeEnvironment.getApplication();
        // The package file is written to disk and registered as installed, so the app list offers
        // exactly this one game.
        File apk = installedGame(app, "com.example.xingyu", "星宇传说", "1.2", 12);

        SharingApplicationActivity share = Robolectric.buildActivity(SharingApplicationActivity.class).setup().get();
        // Tapping the add entry starts the app list, and pickTheApp builds it from that intent and
        // picks its single row.
        share.findViewById(R.id.ll_add_apk).performClick();
        pickTheApp(shadowOf(share).getNextStartedActivity());

        TextView button = share.findViewById(R.id.id_share_button);
        assertEquals("星宇传说", ((TextView) share.findViewById(R.id.share_app_name)).getText().toString());
        // The upload runs in the background, and it has ended when the button text turns into the
        // upload-success string. The stored object is then matched by its content.
        assertTrue(waitForUpload(() -> share.getString(R.string.uploadsuccess).contentEquals(button.getText())));
        assertTrue(waitFor(() -> uploaded(server, apk) != null));
        JsonObject stored = uploaded(server, apk);
        // Package objects are stored under keys that start with share-app/apk/.
        assertTrue(stored.get("key").getAsString().startsWith("share-app/apk/"));

        // a tag, three screenshots, the texts and the agreement, then publish
        share.findViewById(R.id.tv_select_tag).performClick();
        // The tag screen is started for result, and its request intent is used both to build it
        // and to hand its result back.
        ShadowActivity.IntentForResult tagsRequest = shadowOf(share).getNextStartedActivityForResult();
        AddTagsActivity tags = Robolectric.buildActivity(AddTagsActivity.class, tagsRequest.intent).setup().get();
        assertTrue(waitFor(() -> shown(tags.getWindow().getDecorView(), "角色扮演") != null));
        shown(tags.getWindow().getDecorView(), "角色扮演").performClick();
        ((BamenActionBar) tags.findViewById(R.id.action_bar)).getBackBtn().performClick();
        // Leaving the tag screen through its back button sets its result, and receiveResult passes
        // that code and data to the share screen.
        shadowOf(share).receiveResult(tagsRequest.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        // Storage permissions are granted before the grid's first cell is tapped, because that tap
        // starts the photo picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker's grid is the first child of the photo picker view.
        RecyclerView grid = (RecyclerView) ((ViewGroup) share.findViewById(R.id.id_share_photoPicker)).getChildAt(0);
        row(grid, 0).findViewById(com.pellanix.basecommonlib.R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult photosRequest = shadowOf(share).getNextStartedActivityForResult();
        // The picker's answer is simulated by putting three screenshot paths under PhotoPicker's
        // selected-photos key.
        shadowOf(share).receiveResult(photosRequest.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, screenshots(app)));

        ((EditText) share.findViewById(R.id.share_app_characteristic)).setText("星际探索，舰队养成，剧情丰富");
        ((EditText) share.findViewById(R.id.share_app_introduction)).setText("一款以星际远征为主题的角色扮演游戏");
        ((CheckBox) share.findViewById(R.id.cb_agreement)).setChecked(true);
        ((BamenActionBar) share.findViewById(R.id.actionBar)).getRightTitle().performClick();

        // Publishing is asynchronous, and the share record appears in sharedApps under its package
        // name.
        assertTrue(waitFor(() -> server.store.find("sharedApps", "packageName", "com.example.xingyu") != null));
        JsonObject shared = server.store.find("sharedApps", "packageName", "com.example.xingyu");
        // The share's downloadUrl is the key of the uploaded package object itself.
        assertEquals(stored.get("key").getAsString(), shared.get("downloadUrl").getAsString());
        // ids lists the chosen tag ids, each followed by a comma, so with one tag it is that id
        // plus a trailing comma.
        assertEquals(tagId(server, "角色扮演") + ",", shared.get("ids").getAsString());
        for (int i = 0; i < 3; i++) {
            // Each of the three screenshots was uploaded too: the screenshots[i] field names a key
            // that exists in ossObjects.
            assertTrue(server.store.find("ossObjects", "key", shared.get("screenshots[" + i + "]").getAsString()) != null);
        }

        // the screen closes onto the new share's detail page, which shows the app and its sharer
        assertTrue(waitFor(share::isFinishing));
        // The share screen may start other activities first, so started intents are taken in order
        // until one targets the detail page.
        Intent opened = shadowOf(share).getNextStartedActivity();
        while (!BmAppShareDetailActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(share).getNextStartedActivity();
        }
        // The detail page receives the new share's id under the appId extra.
        assertEquals(shared.get("id").getAsString(), opened.getStringExtra("appId"));
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, opened).setup().get();
        TextView sharer = detail.findViewById(R.id.share_user_name);
        // The sharer line is filled in asynchronously once the detail has loaded.
        assertTrue(waitFor(() -> "兰兰的分享".contentEquals(sharer.getText())));
        assertEquals("星宇传说", ((TextView) detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is gone does not decode
    public void aScreenshotGoneBeforePublishingIsReportedAndFreesTheScreen() throws Exception {
        StandInServer server = signedInBehindProxy();
        Application app = RuntimeEnvironment.getApplication();
        installedGame(app, "com.example.yunhai", "云海仙途", "2.0", 20);

        SharingApplicationActivity share = Robolectric.buildActivity(SharingApplicationActivity.class).setup().get();
        share.findViewById(R.id.ll_add_apk).performClick();
        pickTheApp(shadowOf(share).getNextStartedActivity());
        TextView button = share.findViewById(R.id.id_share_button);
        assertTrue(waitForUpload(() -> share.getString(R.string.uploadsuccess).contentEquals(button.getText())));

        // three screenshots picked, the first of them deleted from the phone before publishing
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = (RecyclerView) ((ViewGroup) share.findViewById(R.id.id_share_photoPicker)).getChildAt(0);
        row(grid, 0).findViewById(com.pellanix.basecommonlib.R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult photosRequest = shadowOf(share).getNextStartedActivityForResult();
        ArrayList<String> shots = screenshots(app);
        shadowOf(share).receiveResult(photosRequest.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, shots));
        // The first screenshot is deleted after it was picked, so it is still listed but can no
        // longer be read when publishing.
        assertTrue(new File(shots.get(0)).delete());

        ((EditText) share.findViewById(R.id.share_app_characteristic)).setText("仙侠修炼，御剑飞行，门派争锋");
        ((EditText) share.findViewById(R.id.share_app_introduction)).setText("一款以云海仙境为背景的修仙角色扮演游戏");
        ((CheckBox) share.findViewById(R.id.cb_agreement)).setChecked(true);
        ((BamenActionBar) share.findViewById(R.id.actionBar)).getRightTitle().performClick();

        // the failed screenshot is reported and the loading cover goes, so the sharer can pick again
        View loading = share.findViewById(R.id.linear_loading);
        // The loading cover is up right after the publish tap, and it must go away once the
        // failure has been handled.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(waitFor(() -> loading.getVisibility() == View.GONE));
        // The failure is reported with the network-timeout toast, and no share is stored for this
        // package.
        assertEquals(share.getString(R.string.network_connected_timeout), ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("sharedApps", "packageName", "com.example.yunhai"));
    }

    @Test
    public void ownShareIsUpdatedWithANewerVersion() throws Exception {
        StandInServer server = signedInBehindProxy();
        Application app = RuntimeEnvironment.getApplication();
        // A newer build of the package behind share 8810, version 1.1.0 with code 4, is installed
        // for the update.
        File apk = installedGame(app, "com.example.mengchong", "萌宠乐园", "1.1.0", 4);

        // the owner's passed share (8810, version 1.0.0) offers its update on the detail page
        Intent open = new Intent(app, BmAppShareDetailActivity.class).putExtra("appId", "8810");
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, open).setup().get();
        TextView updateEntry = detail.findViewById(R.id.myShare_game_update);
        // The update entry only becomes visible after the detail has loaded the owner's share.
        assertTrue(waitFor(() -> updateEntry.getVisibility() == View.VISIBLE));
        updateEntry.performClick();
        // The update screen is built from the intent the update entry started.
        UpdateShareAppActivity update = Robolectric.buildActivity(UpdateShareAppActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(onFirstScreen(update.findViewById(R.id.tv_update_add)));
        // the screen's upload config first: a package picked before it is not uploaded until its progress is tapped
        assertTrue(waitFor(() -> ReflectionHelpers.getField(update, "mContentBean") != null));
        update.findViewById(R.id.tv_update_add).performClick();
        // The add tap starts the app list asynchronously, so the test peeks until an intent exists
        // before taking it.
        assertTrue(waitFor(() -> shadowOf(update).peekNextStartedActivity() != null));
        pickTheApp(shadowOf(update).getNextStartedActivity());
        TextView progress = update.findViewById(R.id.tv_update_progress);
        assertTrue(waitForUpload(() -> update.getString(R.string.update_app_uploadsuccess).contentEquals(progress.getText())));
        assertTrue(waitFor(() -> uploaded(server, apk) != null));

        ((EditText) update.findViewById(R.id.et_edit_content)).setText("新增宠物小屋玩法，修复已知问题");
        ((CheckBox) update.findViewById(R.id.cb_update_agreement)).setChecked(true);
        ((BamenActionBar) update.findViewById(R.id.actionBar)).getRightTitle().performClick();
        // The screen finishes once the update has been sent, and record 8810 then carries the new
        // version, code, size, object key and update text.
        assertTrue(waitFor(update::isFinishing));
        JsonObject shared = server.store.find("sharedApps", "id", "8810");
        assertEquals("1.1.0", shared.get("version").getAsString());
        assertEquals("4", shared.get("versionCode").getAsString());
        // The stored size is the package file's length in bytes on disk.
        assertEquals(apk.length(), shared.get("size").getAsLong());
        assertEquals(uploaded(server, apk).get("key").getAsString(), shared.get("downloadUrl").getAsString());
        assertEquals("新增宠物小屋玩法，修复已知问题", shared.get("updateContent").getAsString());
    }

    @Test
    public void seededSharesPackageDownloadsFromItsDetailPageToInstall() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pair holds a seeded share id and the app name its detail page should show.
        for (String[] share : new String[][]{{"8810", "萌宠乐园"}, {"8801", "像素跑酷"}, {"8802", "星际矿工"}}) {
            BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class,
                    new Intent(app, BmAppShareDetailActivity.class).putExtra("appId", share[0])).setup().visible().get();
            TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
            assertTrue(waitFor(() -> share[1].contentEquals(name.getText())));
            // The download button is inside the detail's bottom download view.
            TextView button = detail.detailBottomDown.findViewById(com.torvenix.forum.R.id.id_btn_progressButton_button);
            button.performClick();
            // The wait ends on either the install or the retry label, so a failed download ends it
            // early. The next check then names the share that failed.
            assertTrue(waitFor(() -> "安装".contentEquals(button.getText()) || "重试".contentEquals(button.getText())));
            assertEquals(share[1], "安装", button.getText().toString());
        }
    }

    @Test
    public void theDetailPageKeepsItsTwoPagesWhenAnEditReloadsIt() {
        StandInServer.start();
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BmAppShareDetailActivity.class).putExtra("appId", "8810")).setup().get();
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        assertTrue(waitFor(() -> "萌宠乐园".contentEquals(name.getText())));
        // The pager's adapter from before the reload is kept, so its replacement can be detected.
        PagerAdapter first = detail.homeDetailVp.getAdapter();
        // an edited share posts this once the server took the edit
        EventBus.getDefault().post(new RewardSuccess("userShare"));
        // The reload shows up as a new adapter instance, and that adapter must still hold two
        // pages.
        assertTrue(waitFor(() -> detail.homeDetailVp.getAdapter() != first));
        assertEquals(2, detail.homeDetailVp.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theDetailPagesBottomBarStandsAtTheFootBelowItsContent() {
        StandInServer.start();
        BmAppShareDetailActivity detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BmAppShareDetailActivity.class).putExtra("appId", "8810")).setup().visible().get();
        TextView name = detail.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        assertTrue(waitFor(() -> "萌宠乐园".contentEquals(name.getText())));
        // 收藏 | 分享 | the download button side by side in the bar of the screen's foot, the pages above it
        int[] collect = new int[2], share = new int[2], down = new int[2], pages = new int[2];
        detail.collectView.getLocationInWindow(collect);
        detail.homeDetailShare.getLocationInWindow(share);
        detail.detailBottomDown.getLocationInWindow(down);
        View content = (View) detail.homeDetailVp.getParent();
        content.getLocationInWindow(pages);
        // bar is 50dp converted to pixels, the band at the foot of the window that the bar's views
        // must reach. For example, a 1480 px window with a 100 px band puts the band's top at
        // 1380.
        int foot = detail.getWindow().getDecorView().getHeight(), bar = detail.getResources().getDimensionPixelSize(R.dimen.dp_50);
        // The download view must end inside that band, and the pages' container must end at or
        // above the download view's top.
        assertTrue(down[1] + detail.detailBottomDown.getHeight() > foot - bar && pages[1] + content.getHeight() <= down[1]);
        // Collect, share and download run left to right, and the tops of collect and share lie
        // inside the foot band.
        assertTrue(collect[0] < share[0] && share[0] < down[0] && collect[1] >= foot - bar && share[1] >= foot - bar);
    }

    /** Picks the one installed game on the app list the intent opens; on mobile data the upload's traffic is confirmed. */
    private static void pickTheApp(Intent pick) {
        // The app list is built from the intent that the calling screen started.
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, pick).setup().get();
        RecyclerView apps = list.findViewById(R.id.app_List);
        // Exactly one row is expected: the game this test installed.
        assertTrue(waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 1));
        row(apps, 0).performClick();
        // Picking the app on mobile data shows a confirm dialog about mobile traffic, and
        // confirming it starts the upload and closes the list.
        Dialog mobile = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) mobile.findViewById(R.id.tv_content)).getText().toString().contains("移动网络"));
        mobile.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(list::isFinishing));
    }

    /** The bucket's object holding the package file, or null (read under the store's lock: other uploads are stored meanwhile). */
    private static JsonObject uploaded(StandInServer server, File apk) {
        try {
            // The whole file is encoded as Base64, the same form the store's data field holds, so
            // equal strings mean equal bytes.
            String data = Base64.getEncoder().encodeToString(Files.readAllBytes(apk.toPath()));
            synchronized (server.store) {
                for (JsonElement e : server.store.list("ossObjects")) {
                    if (data.equals(e.getAsJsonObject().get("data").getAsString())) return e.getAsJsonObject();
                }
            }
            return null;
        } catch (java.io.IOException e) {
            // An unreadable file fails the test as an AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the tagList of every tag class for the first tag with this name and returns its id
     * as a string, or null when none matches.
     */
    private static String tagId(StandInServer server, String name) {
        for (JsonElement c : server.store.list("gameTags")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("tagList")) {
                if (name.equals(t.getAsJsonObject().get("tagName").getAsString())) return t.getAsJsonObject().get("tagId").getAsString();
            }
        }
        return null;
    }

    /**
     * Searches depth first like a text search, but returns the matching view itself so the caller
     * can click it, or returns null.
     */
    private static View shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = shown(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The sharer signed in; the OSS client names the cloud's own host, so the bucket is the stand-in server, reached through its HTTPS proxy. */
    private static StandInServer signedInBehindProxy() {
        StandInServer server = login("lanlan2020", "qwe98765");
        SystemUserCache.putTel("13900000002");
        // From here on, the OSS client's HTTPS calls reach the server that login started.
        HttpsProxy.trust(server);
        return server;
    }

    /** Three screenshots taken on the phone. */
    private static ArrayList<String> screenshots(Application app) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The files are named shot0.png to shot2.png in the app's files dir, each a 120x200
            // bitmap with a different fill per index.
            File shot = new File(app.getFilesDir(), "shot" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff2040a0 + i * 0x100);
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(shot.getPath());
        }
        return paths;
    }

    /** A game installed on the phone, with its package file (a zip holding a 64-bit library) on disk. */
    private static File installedGame(Application app, String packageName, String label, String version, int versionCode) throws Exception {
        // The package file is named after the package and sits in the app's files dir.
        File apk = new File(app.getFilesDir(), packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // A single entry under lib/arm64-v8a holds the package name followed by 40000 zero
            // bytes. This gives each game its own content for the Base64 match and a sizeable
            // file.
            zip.putNextEntry(new ZipEntry("lib/arm64-v8a/libgame.so"));
            zip.write(packageName.getBytes());
            zip.write(new byte[40000]);
            zip.closeEntry();
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Both source paths point to the zip, so anything reading the installed app's package file
        // gets this file.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        // nonLocalizedLabel supplies the label that the share screen shows as the app name.
        info.applicationInfo.nonLocalizedLabel = label;
        // installPackage registers the package with the shadow package manager, so it appears
        // among the installed apps.
        shadowOf(app.getPackageManager()).installPackage(info);
        return apk;
    }
}
