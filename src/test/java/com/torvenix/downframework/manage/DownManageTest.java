package com.torvenix.downframework.manage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.AppInfoDao;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.http.okhttp.download.TaskEntity;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.resource.Provider;
import com.xytx.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The download manager fetches a package from the back end and records the state of the download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownManageTest {

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // What BamenApplication does before any download.
        BmConstants.APPLICATION = app;
        PreferencesUtil.setContext(app);
        BmTaskInfoDao.getInstance().init(app);
        AppCache.init(app);
    }

    /**
     * Builds the AppInfo from a declared size, a URL of API_DOMAIN plus download/ and the file
     * name, the name "game" plus the id, the id itself and the package com.example.game plus the
     * id.
     */
    private AppInfo listed(long appId, String fileName, long size) {
        return BuildAppInfoBiz.initAppInfo(size, Provider.getProperty("API_DOMAIN") + "download/" + fileName,
                "game" + appId, "", appId, "com.example.game" + appId, "3", "", "0");
    }

    @Test
    public void downloadsThePackageAndRecordsItsState() throws Exception {
        AppInfo info = listed(9001, "xiaoxiaole.apk", 307200);

        // startDownload returns before the work is done; the state is set later, so the test polls
        // for it.
        BuildAppInfoBiz.startDownload(app, info, null, null);

        assertTrue(waitFor(() -> info.getState() == 5));
        File apk = new File(info.getApksavedpath());
        // The expected bytes are fetched straight from the server, so the comparison does not
        // depend on the size passed to listed.
        byte[] expected = expectedBytes("xiaoxiaole.apk");
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        // After a whole download the progress is 100.
        assertEquals(100, info.getProgress());
        AppInfo stored = AppInfoDao.findByAppId(9001);
        assertNotNull(stored);
        assertEquals(5, stored.getState());
        // The task is looked up by the app id as a string.
        TaskEntity task = BmTaskInfoDao.getInstance().find("9001");
        assertEquals(5, task.getTaskStatus());
        // The task's total size must equal the real length of the file, not the 307200 given to
        // listed.
        assertEquals(expected.length, task.getTotalSize());
    }

    @Test
    public void continuesFromTheBytesAlreadyOnDisk() throws Exception {
        AppInfo info = listed(9002, "tiantianpaoku.apk", 204800);
        byte[] expected = expectedBytes("tiantianpaoku.apk");
        File apk = new File(info.getApksavedpath());
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // The first 50000 bytes of the real file are written in advance; if the file were
            // shorter, Arrays.copyOf would pad the rest with zeros.
            out.write(Arrays.copyOf(expected, 50000));
        }

        BuildAppInfoBiz.startDownload(app, info, null, null);

        assertTrue(waitFor(() -> info.getState() == 5));
        // The finished file must equal the server's file byte for byte, so the download continued
        // from the bytes on disk without duplicating them.
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        assertEquals(expected.length, BmTaskInfoDao.getInstance().find("9002").getTotalSize());
    }

    @Test
    public void aPackageAlreadyWholeOnDiskIsDone() throws Exception {
        byte[] expected = expectedBytes("xiaoxiaole.apk");
        // The declared size equals the real length, and the whole file is already in place before
        // the download starts.
        AppInfo info = listed(9004, "xiaoxiaole.apk", expected.length);
        File apk = new File(info.getApksavedpath());
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(expected);
        }

        BuildAppInfoBiz.startDownload(app, info, null, null);

        // Waiting for either done or failed lets a failure end the wait early; the next line then
        // requires done.
        assertTrue(waitFor(() -> info.getState() == 5 || info.getState() == 3));
        assertEquals(5, info.getState());
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aMissingPackageIsRecordedAsFailed() {
        AppInfo info = listed(9003, "no-such-game.apk", 1000);

        BuildAppInfoBiz.startDownload(app, info, null, null);

        assertTrue(waitFor(() -> info.getState() == 3));
        assertEquals(3, AppInfoDao.findByAppId(9003).getState());
        assertEquals(3, BmTaskInfoDao.getInstance().find("9003").getTaskStatus());
        // The failure's message is kept on the AppInfo, and it begins with "302".
        assertTrue(info.getExceptionMessage().startsWith("302"));
    }

    /** The whole file as the back end serves it. */
    private byte[] expectedBytes(String name) throws Exception {
        // Reads the whole response with an 8 KB buffer until read reports no more bytes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "download/" + name).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Polls for up to 30 s, idling the main looper before each check so callbacks posted there
     * run, and sleeping 20 ms between checks. An interrupt restores the flag and gives false, and
     * after the deadline the looper is idled once more for a final check.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
