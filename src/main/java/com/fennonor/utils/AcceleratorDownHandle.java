/*
 * Runs one accelerator APK download on a new thread, reusing Base64DownHandle.download with this
 * class's own OkHttpClient, and relays byte progress to the caller's callback. The downing flag is
 * set before the thread starts and cleared just before onComplete or onFail, so isDowning and
 * getNewDialog treat the run as active throughout. The file name carries the new version code from
 * AcceleratorUtils.
 */
package com.fennonor.utils;

import android.content.Context;

import com.torvenix.pellanix.mvp.ui.dialog.AcceleratorDialog;
import com.torvenix.downframework.utils.FileUtil;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Downloads the accelerator APK into the download folder, where AcceleratorUtils looks for it, one
 * download at a time, and reports progress, completion and failure to the caller's callback (off
 * the main thread).
 */
public class AcceleratorDownHandle {

    /**
     * Created lazily under the class lock in getInstance; it holds no Context, so one instance
     * serves every caller.
     */
    private static AcceleratorDownHandle instance;
    private final OkHttpClient client = new OkHttpClient();
    private AcceleratorDialog dialog;
    /**
     * Volatile because the worker thread writes it while UI code reads it.
     */
    private volatile boolean downing;
    private volatile boolean cancel;

    public static synchronized AcceleratorDownHandle getInstance() {
        if (instance == null) {
            instance = new AcceleratorDownHandle();
        }
        return instance;
    }

    /**
     * The dialog stays the same while a download runs, so a second tap shows the running one.
     */
    public AcceleratorDialog getNewDialog(Context context) {
        if (dialog == null || !downing) {
            dialog = AcceleratorDialog.createNewDialog(context);
        }
        return dialog;
    }

    public boolean isDowning() {
        return downing;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void downAccelerator(String url, acceleratorDownloadCallback callback) {
        downing = true;
        cancel = false;
        new Thread(() -> {
            // Named by the new version code, e.g. version 12 gives accelerator_12.apk in the
            // default download folder; an existing file with that name is overwritten.
            File file = new File(FileUtil.getDefaultFilePath(), "accelerator_" + AcceleratorUtils.getInstance().getNewVersionCode() + ".apk");
            try {
                Base64DownHandle.download(client, url, file, new Base64DownHandle.Base64DownloadCallback() {
                    @Override
                    public void onProgress(long progress, long max, int intProgress) {
                        callback.onProgress(progress, max, intProgress);
                    }

                    @Override
                    public void onParse() {
                        callback.onParse();
                    }

                    // download only calls onProgress, so success and failure are reported after it
                    // returns or throws, once the flag is cleared.
                    @Override
                    public void onComplete(File f) {
                    }

                    @Override
                    public void onFail(String errMsg) {
                    }
                });
            } catch (Exception e) {
                // Any exception, including the status error thrown by download, ends the run here
                // and passes its message on, e.g. "HTTP 404".
                downing = false;
                callback.onFail(e.getMessage());
                return;
            }
            downing = false;
            callback.onComplete(file);
        }).start();
    }

    public interface acceleratorDownloadCallback {
        void onProgress(long currentBytes, long totalBytes, int progress);

        void onComplete(File file);

        void onFail(String error);

        void onParse();
    }
}
