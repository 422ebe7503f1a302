package com.torvenix.downframework.callback;

/**
 * What the caller of a download hears: start, bytes loaded, percent, completion.
 */
public interface BMDownloadCallBack {

    void onStart();

    void loading(int current);

    void downProgress(int progress);

    void downloadComplete();
}
