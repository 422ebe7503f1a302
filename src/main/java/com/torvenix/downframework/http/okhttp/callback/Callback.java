package com.torvenix.downframework.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a download task reports, on the main thread: start, progress (bytes done of total), the
 * failure codes of DownloadAsyncTask, the finished response, and cancellation.
 */
public abstract class Callback {

    public void onStart() {
    }

    public void onLoading(long current, long total) {
    }

    public abstract void onFailure(Call call, int code, Exception e);

    public abstract void onResponse(Response response);

    public void onCancelled() {
    }
}
