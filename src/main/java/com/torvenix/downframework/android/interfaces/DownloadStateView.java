package com.torvenix.downframework.android.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * A list row that shows the download state of one app.
 */
public interface DownloadStateView {

    void setOnButtonListener(View.OnClickListener listener);

    void setProgressBarVisibility(int visibility);

    void setDownloadStatus(int status);

    void setAppInfo(AppInfo appInfo);
}
