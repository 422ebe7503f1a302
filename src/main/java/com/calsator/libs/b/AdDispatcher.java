/*
 * Downloads the apk at an ad's download address on an OkHttp background thread, saves it under the
 * app's downloads directory, then opens the system installer for it. A shared set of in-flight
 * addresses blocks a second download of the same address until the first ends, by failure or by
 * the response completing. Report steps 0, 1 and 2 go through AdReporter: at start, after the file
 * is written, and just before the install intent.
 */
package com.calsator.libs.b;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.report.AdReporter;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载类广告：下载 apk 到应用的下载目录，上报下载开始/完成，再调起安装并上报开始安装。同一地址同时只下载一次。
 */
public class AdDispatcher {
    private static final AdDispatcher INSTANCE = new AdDispatcher();
    /**
     * Holds the addresses currently downloading. Access is synchronized on the set itself because
     * the callbacks remove entries from OkHttp threads.
     */
    private final Set<String> running = new HashSet<>();

    public static AdDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(final AdvertModel model) {
        if (model == null || StringUtil.isEmpty(model.downUrl)) {
            return;
        }
        // The application comes from a reflective lookup. When that lookup returns null, dispatch
        // silently does nothing.
        final Context context = application();
        if (context == null) {
            return;
        }
        synchronized (running) {
            // add returns false when the address is already present, so the check and the claim
            // happen together under the lock.
            if (!running.add(model.downUrl)) {
                return;
            }
        }
        AdReporter.reportDownload(model, 0);
        Request request = new Request.Builder().url(model.downUrl).get().build();
        AdRequester.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Releases the address so that a later dispatch of the same ad can retry.
                done(model);
                Logger.log("download", "download failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // An unsuccessful status returns early, but the finally block still closes the
                    // response and releases the address. No download-complete report is sent in
                    // that case.
                    if (!response.isSuccessful() || response.body() == null) {
                        Logger.log("download", "download failed: " + response.code());
                        return;
                    }
                    // Falls back to internal storage when external storage is unavailable and
                    // getExternalFilesDir returns null.
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (dir == null) {
                        dir = context.getFilesDir();
                    }
                    // Without a package name, the file is named by the address hash: an address
                    // hashing to -12345 becomes -12345.apk. FileOutputStream overwrites any
                    // existing file of that name.
                    String name = StringUtil.isEmpty(model.pkgName) ? String.valueOf(model.downUrl.hashCode()) : model.pkgName;
                    File file = new File(dir, name + ".apk");
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    AdReporter.reportDownload(model, 1);
                    install(context, model, file);
                } finally {
                    response.close();
                    // The address is released only after install has been started, so the same
                    // address cannot be fetched again while the file is being handed to the
                    // installer.
                    done(model);
                }
            }
        });
    }

    private void done(AdvertModel model) {
        synchronized (running) {
            running.remove(model.downUrl);
        }
    }

    private void install(Context context, AdvertModel model, File file) {
        // Step 2 is reported before the installer is launched, so it is sent even if startActivity
        // then fails.
        AdReporter.reportDownload(model, 2);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed because the context is the application, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log("download", "install failed: " + e.getMessage());
        }
    }

    private static Context application() {
        try {
            // ActivityThread.currentApplication is a hidden framework method, reached here through
            // reflection. Any failure yields null.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
