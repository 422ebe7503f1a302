/*
 * Saves a native ad's image to the app cache and reports on the main thread: download checks the
 * URL, names the file, fetches it with one shared client and streams the body to disk, setting
 * localImagePath before post calls the listener.
 */
package com.valretix.adx.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.listener.NativeDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载原生广告的大图到缓存目录，完成后回调（主线程）
 */
public class NativeDownloadManager {
    private static final NativeDownloadManager INSTANCE = new NativeDownloadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static NativeDownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(Context context, String blockId, final NativeAdBean bean, final NativeDownloadListener listener) {
        // Empty URLs and ones not starting with http fail without a request, still through post;
        // https passes this test.
        if (TextUtils.isEmpty(bean.imageUrl) || !bean.imageUrl.startsWith("http")) {
            post(listener, bean, false);
            return;
        }
        // The same block and URL give the same file, so a repeat download overwrites it; a
        // hashCode of 255 gives the suffix ff, and a negative one such as -1 gives ffffffff.
        final File file = new File(new File(context.getCacheDir(), "valretix"), blockId + "_" + Integer.toHexString(bean.imageUrl.hashCode()));
        // If the folder cannot be created, opening the file later throws and the download is
        // reported as failed.
        file.getParentFile().mkdirs();
        client.newCall(new Request.Builder().url(bean.imageUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(listener, bean, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                        }
                        // Set only after both streams closed without error, so localImagePath is
                        // updated only after a complete copy.
                        bean.localImagePath = file.getAbsolutePath();
                        ok = true;
                    }
                } catch (IOException ignored) {
                }
                // Runs on a network thread, hence post rather than calling the listener directly.
                post(listener, bean, ok);
            }
        });
    }

    private void post(final NativeDownloadListener listener, final NativeAdBean bean, final boolean ok) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) listener.onDownloadSucceeded(bean);
                else listener.onDownloadFailed(bean);
            }
        });
    }
}
