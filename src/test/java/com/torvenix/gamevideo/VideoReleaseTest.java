package com.torvenix.gamevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.gamevideo.mvp.view.activity.GVGameSearchActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.gamevideo.mvp.service.UploadVideoService;
import com.torvenix.gamevideo.utils.GVVideoUploadManage;
import com.xytx.server.HttpsProxy;
import com.xytx.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Releasing a video: the upload service sends the file through the OSS client to the bucket and then releases
 * the video, which the server keeps under audit for its author. On the release page the game's line opens the game pick.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoReleaseTest {
    @After
    public void dropProxy() {
        // Runs after every test, so a test that never trusts a server, such as the game-pick one,
        // is not routed through the proxy of an earlier test.
        HttpsProxy.untrust();
    }

    @Test
    public void uploadsTheFileAndReleasesTheVideo() throws IOException {
        StandInServer server = GvTestSupport.signIn(1001);
        // The OSS client names the cloud's own host; on this machine the bucket is the stand-in server,
        // reached through its HTTPS proxy (the host's part, as a device's network would route it; 127.* stays direct).
        HttpsProxy.trust(server);
        Context context = RuntimeEnvironment.getApplication();
        File video = new File(context.getCacheDir(), "release.mp4");
        // 65536 bytes, enough for a real transfer and small enough to write quickly; the stored
        // object's size is checked against this length at the end.
        byte[] bytes = new byte[64 * 1024];
        // Each byte is its index cut to 8 bits (index 300 gives 44), so the content is not all
        // zeros.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        VideoUploadBean bean = new VideoUploadBean();
        bean.setUserId(1001);
        bean.setCompressPath(video.getPath());
        bean.setDuration(30000);
        bean.setSize(bytes.length);
        bean.setWidth(720);
        bean.setHeigh(1280);
        bean.setGameId(102);
        bean.setGameName("消消乐");
        bean.setDescription("消消乐五连消");
        bean.setVideoBucket("standin-video");
        bean.setVideoObjectKey("gamevideo/video");
        bean.setImageBucket("standin-image");
        bean.setImageObjectKey("gamevideo/image");

        Intent intent = new Intent(context, UploadVideoService.class).putExtra("videoObject", bean).putExtra("flag", 3);
        // Flags 0 and start id 1, as the system passes on a first start; the upload and release
        // continue after this returns.
        Robolectric.buildService(UploadVideoService.class, intent).create().startCommand(0, 1);

        // Waits until the release record exists on the server; the lookup by title is repeated
        // below to read its fields.
        assertTrue(GvTestSupport.waitFor(() -> server.store.find("gvVideos", "title", "消消乐五连消") != null));
        JsonObject released = server.store.find("gvVideos", "title", "消消乐五连消");
        assertEquals("1001", released.get("user_id").getAsString());
        assertEquals("102", released.get("app_id").getAsString());
        assertEquals("1", released.get("state").getAsString());
        // The release stores a URL or path, while the OSS store keeps the bare object key, so the
        // loop matches on suffix; if several keys match, the last one wins.
        String key = released.get("video_url").getAsString();
        JsonObject stored = null;
        for (com.google.gson.JsonElement e : server.store.list("ossObjects")) {
            JsonObject o = e.getAsJsonObject();
            if (key.endsWith(o.get("key").getAsString())) stored = o;
        }
        assertNotNull(stored);
        // The stored object holds all 65536 bytes, so the whole file reached the bucket and not
        // just part of it.
        assertEquals(bytes.length, stored.get("size").getAsInt());
    }

    @Test
    public void aStoppedDraftKeepsItsOwnProgressAfterAnotherUpload() throws IOException {
        StandInServer server = GvTestSupport.signIn(1001);
        HttpsProxy.trust(server);
        Context context = RuntimeEnvironment.getApplication();
        // Draft rows are found again by their compress path, which is the key the stop intent uses
        // as well.
        VideoUploadBeanDao drafts = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        // A draft whose upload was stopped at 40%.
        VideoUploadBean draft = new VideoUploadBean();
        draft.setUserId(1001);
        // This file is never written; the test needs only its path, as the draft's identity.
        draft.setCompressPath(new File(context.getCacheDir(), "draft.mp4").getPath());
        draft.setSize(1);
        draft.setIcon(new byte[0]);
        draft.setSaveDrafts(true);
        draft.setUploadStatus(1);
        draft.setProgress(40);
        // The row exists before the other upload starts, so that upload's progress writes could
        // reach it if they matched the wrong row.
        drafts.insert(draft);
        // Another video is uploaded and released.
        File video = new File(context.getCacheDir(), "other.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }
        VideoUploadBean bean = new VideoUploadBean();
        bean.setUserId(1001);
        bean.setCompressPath(video.getPath());
        bean.setDuration(30000);
        bean.setSize(64 * 1024);
        bean.setGameId(102);
        bean.setGameName("消消乐");
        bean.setDescription("消消乐另一段");
        bean.setVideoBucket("standin-video");
        bean.setVideoObjectKey("gamevideo/video");
        Intent upload = new Intent(context, UploadVideoService.class).putExtra("videoObject", bean).putExtra("flag", 3);
        Robolectric.buildService(UploadVideoService.class, upload).create().startCommand(0, 1);
        // The stop is sent only after the other video is released, so every progress write from
        // that upload has already happened.
        assertTrue(GvTestSupport.waitFor(() -> server.store.find("gvVideos", "title", "消消乐另一段") != null));

        // Stopping the draft again keeps its own 40%.
        Intent stop = new Intent(context, UploadVideoService.class).putExtra("video_path", draft.getCompressPath()).putExtra("flag", 1);
        // A new service instance with start id 2 receives only the stop command for the draft's
        // path.
        Robolectric.buildService(UploadVideoService.class, stop).create().startCommand(0, 2);
        // Clears the DAO's cached entities; otherwise the query could return the in-memory draft
        // object, still at 40, instead of the stored row.
        drafts.detachAll();
        assertEquals(40, drafts.queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(draft.getCompressPath())).unique().getProgress());
    }

    @Test
    public void aPlainUploadStartedMeanwhileDoesNotStopTheRelease() throws IOException {
        StandInServer server = GvTestSupport.signIn(1001);
        HttpsProxy.trust(server);
        Context context = RuntimeEnvironment.getApplication();
        VideoUploadBean release = new VideoUploadBean();
        release.setUserId(1001);
        release.setCompressPath(writeVideo(context, "publish.mp4").getPath());
        release.setDuration(30000);
        release.setSize(64 * 1024);
        release.setGameId(102);
        release.setGameName("消消乐");
        release.setDescription("消消乐先发布");
        release.setVideoBucket("standin-video");
        release.setVideoObjectKey("gamevideo/video");
        Intent publish = new Intent(context, UploadVideoService.class).putExtra("videoObject", release).putExtra("flag", 3);
        // The service instance is kept so that the second command reaches the same service while
        // the release is still in flight.
        UploadVideoService service = Robolectric.buildService(UploadVideoService.class, publish).create().startCommand(0, 1).get();
        // While it uploads, another video is only uploaded.
        VideoUploadBean plain = new VideoUploadBean();
        plain.setUserId(1001);
        plain.setCompressPath(writeVideo(context, "plain.mp4").getPath());
        plain.setDuration(30000);
        plain.setSize(64 * 1024);
        plain.setVideoBucket("standin-video");
        plain.setVideoObjectKey("gamevideo/video");
        // Calling onStartCommand directly with start id 2 acts like a second startService on a
        // running service.
        service.onStartCommand(new Intent(context, UploadVideoService.class).putExtra("videoObject", plain).putExtra("flag", 0), 0, 2);

        // Passes only if the release still reaches the server after the plain upload started on
        // the same service.
        assertTrue(GvTestSupport.waitFor(() -> server.store.find("gvVideos", "title", "消消乐先发布") != null));
    }

    @Test
    public void aReleaseClearsItsOwnDraftNotTheOneUploadedMeanwhile() throws Exception {
        StandInServer server = GvTestSupport.signIn(1001);
        // The upload manager lives for the whole process; a fresh one keeps its records in this test's database.
        Field manage = GVVideoUploadManage.class.getDeclaredField("manage");
        manage.setAccessible(true);
        manage.set(null, null);
        HttpsProxy.trust(server);
        Context context = RuntimeEnvironment.getApplication();
        VideoUploadBeanDao drafts = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        VideoUploadBean release = new VideoUploadBean();
        release.setUserId(1001);
        release.setCompressPath(writeVideo(context, "first.mp4").getPath());
        release.setDuration(30000);
        release.setSize(64 * 1024);
        release.setGameId(102);
        release.setGameName("消消乐");
        release.setDescription("消消乐先发这段");
        release.setVideoBucket("standin-video");
        release.setVideoObjectKey("gamevideo/video");
        Intent publish = new Intent(context, UploadVideoService.class).putExtra("videoObject", release).putExtra("flag", 3);
        // As in the previous test, the same instance takes the second command so the two uploads
        // overlap.
        UploadVideoService service = Robolectric.buildService(UploadVideoService.class, publish).create().startCommand(0, 1).get();
        // While it uploads, the next video's upload starts.
        File next = writeVideo(context, "next.mp4");
        VideoUploadBean plain = new VideoUploadBean();
        plain.setUserId(1001);
        plain.setCompressPath(next.getPath());
        plain.setDuration(30000);
        plain.setSize(64 * 1024);
        plain.setVideoBucket("standin-video");
        plain.setVideoObjectKey("gamevideo/video");
        service.onStartCommand(new Intent(context, UploadVideoService.class).putExtra("videoObject", plain).putExtra("flag", 0), 0, 2);

        assertTrue(GvTestSupport.waitFor(() -> server.store.find("gvVideos", "title", "消消乐先发这段") != null));
        // The released video's draft goes; the next video keeps its draft and its file.
        GvTestSupport.waitFor(() -> drafts.queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(release.getCompressPath())).unique() == null
                || drafts.queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(next.getPath())).unique() == null);
        assertNull(drafts.queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(release.getCompressPath())).unique());
        assertNotNull(drafts.queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(next.getPath())).unique());
        // The next video's compressed file must survive the cleanup that follows the first
        // release.
        assertTrue(next.exists());
    }

    /**
     * Writes 64 KiB of zeros under the given name in the cache folder, replacing any earlier file,
     * and returns it for use as a compress path.
     */
    private static File writeVideo(Context context, String name) throws IOException {
        File video = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }
        return video;
    }

    @Test
    public void gameLineOpensTheGamePick() {
        GvTestSupport.signIn(1001);
        // setup drives the activity through create, start and resume, so its views exist and take
        // clicks.
        VideoReleaseActivity release = Robolectric.buildActivity(VideoReleaseActivity.class).setup().get();
        release.findViewById(R.id.release_game_name).performClick();
        // The click only records the started intent in the shadow; the game-search screen is never
        // built, and only its class name is compared.
        assertEquals(GVGameSearchActivity.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
    }
}
