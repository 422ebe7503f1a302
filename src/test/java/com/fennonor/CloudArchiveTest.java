package com.fennonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonor.home.mvp.ui.activity.MyCloudFileActivity;
import com.fennonor.home.mvp.ui.adapter.MyCloudFileAdapter;
import com.fennonor.utils.CloudFileDownload;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.mvp.presenter.CloudFileListPresenter;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

/**
 * The cloud archives: "my cloud archives" of a game lists the user's archives; an uploaded archive, once
 * saved, shows in the list; an archive is downloaded back from the bucket and unpacked into the game's
 * save folder in the sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudArchiveTest {

    @After
    public void dropProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void listsSavesAndDownloadsBackTheUsersArchives() {
        StandInServer server = SandboxTestSupport.signIn(10001);
        MyCloudFileActivity screen = Robolectric.buildActivity(MyCloudFileActivity.class,
                new Intent().putExtra("appId", 1001)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_my_cloud_file);
        assertTrue(SandboxTestSupport.waitFor(() -> count(list) == 2));

        // The upload's last step: the archive put in the bucket is saved as the user's archive of the game.
        Map<String, Object> params = MD5Util.getPublicParams(screen);
        params.put("appId", 1001L);
        params.put("packageName", "com.standin.starsea");
        params.put("cloudArchivePath", "archive/starsea-new.zip");
        new CloudFileListPresenter(screen, screen).saveCloudInfo(params);
        assertTrue(SandboxTestSupport.waitFor(() -> server.store.find("cloudArchives", "cloudArchiveUrl", "archive/starsea-new.zip") != null));
        JsonObject saved = server.store.find("cloudArchives", "cloudArchiveUrl", "archive/starsea-new.zip");
        assertEquals("10001", saved.get("userId").getAsString());

        // The OSS client names the cloud's own host; here the bucket is the stand-in server, reached as the HTTP proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port));
        String local = "shahe/data/user/0/com.standin.starsea/files/save";
        new CloudFileDownload(screen, new Handler(Looper.getMainLooper()), "星海远征", false, local, "archive/starsea-1.zip")
                .mod64Or32CloudDownload();
        File unpacked = new File(screen.getCacheDir().getParent(), local + File.separator + "slot1.dat");
        assertTrue(SandboxTestSupport.waitFor(unpacked::exists));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() instanceof MyCloudFileAdapter ? ((MyCloudFileAdapter) list.getAdapter()).getData().size() : -1;
    }
}
