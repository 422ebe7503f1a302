package com.torvenix.downframework.android.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * A download button that shows the state and progress of one app.
 */
public interface DownloadProgressView {

    void setOnButtonListener(View.OnClickListener listener);

    void setProgressBarVisibility(int visibility);

    void updateProgress(int progress);

    void updateStatus(AppInfo appInfo);
}
