package com.torvenix.downframework.android.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * A view that shows the download status and progress of one app.
 */
public interface DownloadStatusView {

    void setOnButtonListener(View.OnClickListener listener);

    void setProgressBarVisibility(int visibility);

    void updateProgress(int progress);

    void updateStatus(AppInfo appInfo);
}
