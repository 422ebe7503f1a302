/*
 * Contract for a download button that takes a click listener, a progress value, an app's download
 * state and the progress bar's visibility.
 */
package com.melvoto.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 可显示下载进度与状态的按钮
 */
public interface AtIUpdateDownloadButton {
    void setOnButtonListener(View.OnClickListener listener);

    void updateProgress(int progress);

    void updateStatus(AppInfo appInfo);

    void setProgressBarVisibility(int visibility);
}
