/*
 * Downloads the bm64 APK to cache/bm64/bm64.apk on a new thread and reports progress, then
 * completion or failure, to the caller. The static download helper streams the HTTP body to disk
 * in 8 KB chunks and is shared with AcceleratorDownHandle; it reports only progress and signals
 * failure by throwing. downBase64 wraps it and keeps the downing flag that getNewDialog and
 * isDowning read.
 */
package com.fennonor.utils;

import android.content.Context;

import com.torvenix.pellanix.mvp.ui.dialog.Base64DownDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the 64-bit MOD manager APK into the app's cache, one download at a time, and reports
 * progress, completion and failure to the caller's callback (off the main thread).
 */
public class Base64DownHandle {

    private static Base64DownHandle instance;
    /**
     * Application context, so the singleton does not hold on to an Activity; only the first
     * getInstance caller's context is kept.
     */
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private Base64DownDialog dialog;
    private volatile boolean downing;
    private volatile boolean cancel;

    private Base64DownHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Base64DownHandle getInstance(Context context) {
        if (instance == null) {
            instance = new Base64DownHandle(context);
        }
        return instance;
    }

    /**
     * The dialog stays the same while a download runs, so a second tap shows the running one.
     */
    public Base64DownDialog getNewDialog(Context context, boolean isLocalGame, boolean isForce) {
        if (dialog == null || !downing) {
            dialog = Base64DownDialog.createNewDialog(context, isLocalGame);
        }
        return dialog;
    }

    public boolean isDowning() {
        return downing;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void downBase64(String url, Base64DownloadCallback callback) {
        downing = true;
        cancel = false;
        new Thread(() -> {
            // Fixed path, so each download replaces the previous APK.
            File file = new File(context.getCacheDir(), "bm64" + File.separator + "bm64.apk");
            try {
                download(client, url, file, callback);
            } catch (Exception e) {
                downing = false;
                callback.onFail(e.getMessage());
                return;
            }
            // The flag is cleared before the callback, so a callback that starts another download
            // finds the handle idle.
            downing = false;
            callback.onComplete(file);
        }).start();
    }

    static void download(OkHttpClient client, String url, File file, Base64DownloadCallback callback) throws Exception {
        // Creates the parent folder first so that FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is thrown as an IOException whose message is the
            // status, e.g. "HTTP 500".
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; the percentage then stays 0
            // while byte progress still grows.
            long max = body.contentLength();
            long progress = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    progress += len;
                    // The percentage is computed in long before the cast, so large files do not
                    // overflow: 3,500,000 of 7,000,000 bytes gives 50.
                    callback.onProgress(progress, max, max > 0 ? (int) (progress * 100 / max) : 0);
                }
            }
        }
    }

    public interface Base64DownloadCallback {
        void onProgress(long progress, long max, int intProgress);

        void onParse();

        void onComplete(File file);

        void onFail(String errMsg);
    }
}
