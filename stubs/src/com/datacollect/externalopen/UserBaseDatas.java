// Stand-in for the data-collection SDK (com.datacollect.externalopen.UserBaseDatas): the app's entry to it. The
// user-behaviour reports are plain (there is no collection server here, nothing is sent); the device data and the
// data file are real.
package com.datacollect.externalopen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.datacollect.bean.UBDataInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UserBaseDatas {

    private static final UserBaseDatas INSTANCE = new UserBaseDatas();

    private UserBaseDatas() {
    }

    public static UserBaseDatas getInstance() {
        return INSTANCE;
    }

    public void userBaseUpload(Context context) {
    }

    public void gameInfo(Context context, String type, String action, String appId, String appName) {
    }

    public void singData(Context context, String result, String handling) {
    }

    public void searchInfo(Context context, String keyword, String found) {
    }

    /**
     * The device's and the app's base data.
     */
    public UBDataInfo getUBData(Context context) {
        String versionName = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new UBDataInfo(Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, context.getPackageName(), versionName);
    }

    public String readSDFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes the data as the whole content of the file.
     */
    public void writeSDData(File file, String data) throws IOException {
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
    }
}
