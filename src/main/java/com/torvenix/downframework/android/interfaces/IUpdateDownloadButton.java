package com.torvenix.downframework.android.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * A view that shows the download of one app: its state and its progress.
 */
public interface IUpdateDownloadButton {

    void setOnButtonListener(View.OnClickListener listener);

    void setProgressBarVisibility(int visibility);

    void updateProgress(int progress);

    void updateStatus(AppInfo appInfo);
}
