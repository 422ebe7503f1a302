/*
 * Pairs the sandbox home's view and presenter. The presenter takes requests to start loading, to
 * add an app as a plain, GMS or update install, to delete an app and to react to data changes. The
 * view receives the results: the loaded list, an error, a launcher item added, removed or
 * refreshed at a position, or a failed install.
 */
package com.fennonor.home;

import android.app.Activity;

import com.bamen.bean.AppData;
import com.bamen.bean.AppInfoLite;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;

/**
 * Contract of the sandbox home: the apps added to the sandbox, adding, updating and removing one.
 */
public interface HomeContract {

    interface HomeView {
        Activity getActivity();

        void setPresenter(HomePresenter presenter);

        void loadFinish(List<AppData> data);

        void loadError(Throwable e);

        void askInstallGms();

        void addAppToLauncher(AppData data);

        void removeAppToLauncher(AppData data);

        void refreshLauncherItem(AppData appData, String pkg, int position);

        void errorInstallApp(String packageName);
    }

    interface HomePresenter {
        void start();

        void addGMSApp(AppInfo appInfo, AppInfoLite info, int position);

        void addInstallUpdate(AppInfo appInfo, AppInfoLite info, int position);

        void addApp(AppInfo appInfo, AppInfoLite info, int position);

        void deleteApp(AppData data);

        void dataChanged();
    }
}
