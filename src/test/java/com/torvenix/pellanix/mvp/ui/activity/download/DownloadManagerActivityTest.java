package com.torvenix.pellanix.mvp.ui.activity.download;

import static com.torvenix.pellanix.mvp.ui.activity.appdetail.AppDetailTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.pellanix.data.model.BmDownloadSection;
import com.torvenix.resource.Provider;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloads: a package fetched through the download manager is listed on the download manager screen, ready to install. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

    @Test
    public void finishedDownloadIsListedToInstall() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppInfo info = BuildAppInfoBiz.initAppInfo(204800, Provider.getProperty("API_DOMAIN") + "download/tiantianpaoku.apk",
                "天天跑酷", "", 9102, "com.example.paoku", "3", "", "0");
        BuildAppInfoBiz.startDownload(app, info, null, null);
        assertTrue(waitFor(() -> info.getState() == 5));

        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && listed((BaseQuickAdapter<?, ?>) list.getAdapter(), 9102)));
    }

    private static boolean listed(BaseQuickAdapter<?, ?> adapter, long appId) {
        boolean toInstall = false;
        for (Object o : adapter.getData()) {
            BmDownloadSection section = (BmDownloadSection) o;
            if (section.isHeader()) toInstall = "待安装".equals(section.getHeader());
            else if (toInstall && section.getAppInfo() != null && section.getAppInfo().getAppid() == appId) return true;
        }
        return false;
    }
}
