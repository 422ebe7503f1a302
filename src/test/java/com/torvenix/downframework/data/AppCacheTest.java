/*
 * Tests, under Robolectric, that a download entry written through AppCache is read back from the
 * database by a newly made BMDownloadManager. The setup calls mirror app start, and their order
 * matters: the application and preferences context are set first, then the task DAO, then
 * AppCache, then the download service's manager. The entry is stored with state 2 and must come
 * back with state 4, which the test's name calls stopped.
 */
package com.torvenix.downframework.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.resource.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The download list is kept in the database: what AppCache stores is listed again after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCacheTest {

    @Test
    public void aStoredDownloadIsListedAgainAfterARestartAsStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // What BamenApplication and LoadingActivity do at start.
        BmConstants.APPLICATION = app;
        PreferencesUtil.setContext(app);
        BmTaskInfoDao.getInstance().init(app);
        AppCache.init(app);
        BMDownloadService.getDownloadManager(app);
        AppInfo info = new AppInfo();
        info.setId(7001);
        info.setAppid(7001);
        info.setAppname("消消乐");
        info.setApppackagename("com.example.game7001");
        // The download URL is built from the API_DOMAIN property, the same base the rest of the
        // app uses.
        info.setDownloadUrl(Provider.getProperty("API_DOMAIN") + "download/xiaoxiaole.apk");
        info.setProgress(40);
        // State 2 and progress 40 are stored; only the state is expected to change on reading
        // back, to 4.
        info.setState(2);

        AppCache.updateAppStatus(info);
        // A new BMDownloadManager reads the list again from storage, standing in for the app after
        // a restart.
        List<AppInfo> listed = new BMDownloadManager(app).getDownloadInfoList();

        AppInfo stored = null;
        // Other entries may be listed too, so the one with id 7001 is picked out; if the id were
        // listed twice, the last match would win.
        for (AppInfo a : listed) {
            if (a.getId() == 7001) stored = a;
        }
        assertNotNull(stored);
        assertEquals(7001, stored.getId());
        assertEquals(7001, stored.getAppid());
        assertEquals("消消乐", stored.getAppname());
        assertEquals("com.example.game7001", stored.getApppackagename());
        assertEquals(info.getDownloadUrl(), stored.getDownloadUrl());
        assertEquals(40, stored.getProgress());
        assertEquals(4, stored.getState());
    }
}
