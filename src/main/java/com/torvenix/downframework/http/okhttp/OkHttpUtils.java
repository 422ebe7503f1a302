/*
 * Holds one lazily made OkHttpClient (15 s connect, 30 s read and write) that the download tasks
 * share through getOkHttpClient. downApk turns a url into a GET request, queues it, and streams
 * the response body into a file in FileUtil's default folder. Every DownloadCallback call is
 * posted to the main looper, so callers may touch views from it. cancelTag stops calls by the tag
 * on their request, and the Call returned by downApk can be cancelled directly.
 */
package com.torvenix.downframework.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.downframework.http.okhttp.utils.IOUtils;
import com.torvenix.downframework.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download framework's one OkHttp client: the download tasks run on it, and downApk fetches a
 * single file (the app's own update, helper apps) into the download folder.
 */
public class OkHttpUtils {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        // Calls are looked for in both the queued and the running list, so a call is found whether
        // or not it has started; tag must not be null.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Downloads url into the download folder under the file name of the url. */
    public Call downApk(String url, DownloadCallback callback) {
        return downApk(FileUtil.getFileNameFromUrl(url), url, callback);
    }

    /** Downloads url into the download folder as fileName; the callback runs on the main thread. */
    public Call downApk(String fileName, String url, final DownloadCallback callback) {
        // The target path is fixed before the request is built, and an existing file of that name
        // is overwritten.
        final File target = new File(FileUtil.getDefaultFilePath(), fileName);
        Request request;
        try {
            // An invalid or null url makes the builder throw; the failure still reaches onFail on
            // the main thread, and null is returned instead of a Call.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            mainHandler.post(() -> callback.onFail(String.valueOf(e)));
            return null;
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error or a cancelled call ends here.
                mainHandler.post(() -> callback.onFail(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx reply or a missing body is reported as "response " plus the HTTP code,
                // such as "response 404", and nothing is written.
                if (!response.isSuccessful() || body == null) {
                    final String msg = "response " + response.code();
                    response.close();
                    mainHandler.post(() -> callback.onFail(msg));
                    return;
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // contentLength is -1 when the server sends no length.
                    final long total = body.contentLength();
                    in = body.byteStream();
                    out = new FileOutputStream(target);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // With 200000 bytes in total and 8192 done, percent is 819200 / 200000 =
                        // 4; with an unknown total it stays 0.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Progress is posted only when the percent changes, so a known total
                        // yields at most 101 posts and an unknown one exactly one.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final long current = done;
                            mainHandler.post(() -> callback.onProgress(current, total, percent));
                        }
                    }
                    // onComplete is posted only after the last bytes are flushed to the file.
                    out.flush();
                    mainHandler.post(() -> callback.onComplete(target));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFail(e.toString()));
                } finally {
                    // The streams and the response are closed on success and on failure alike.
                    IOUtils.close(in);
                    IOUtils.close(out);
                    response.close();
                }
            }
        });
        // The Call is returned so the caller can cancel this download alone.
        return call;
    }

    /** What downApk reports: progress (bytes, total, percent), the finished file, or a failure. */
    public abstract static class DownloadCallback {
        public void onProgress(long current, long total, int progress) {
        }

        public void onComplete(File file) {
        }

        public void onFail(String errMsg) {
        }
    }
}
