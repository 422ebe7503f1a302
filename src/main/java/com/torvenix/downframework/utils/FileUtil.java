/*
 * Keeps the framework's files under SAVED_PATH on external storage. getDefaultFilePath creates
 * that folder on demand, and the url and size helpers derive file names and labels. get64AppInfo
 * and save64AppInfo read and write one text file, appinfo64.json, in that folder. Reading returns
 * "" both when the file is missing and when it can't be read, so callers cannot tell the two
 * apart.
 */
package com.torvenix.downframework.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.torvenix.downframework.http.okhttp.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * Files of the download framework: the download folder, sizes in MB, and the saved 64-bit app list.
 */
public class FileUtil {

    /** The download folder; ends with a separator, since the download task joins it with the file name. */
    public static final String SAVED_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmsq/download/";

    /**
     * The file sits inside SAVED_PATH, so the folder has to exist before the first save.
     */
    private static final String APP_INFO_64 = SAVED_PATH + "appinfo64.json";

    public static String getDefaultFilePath() {
        File dir = new File(SAVED_PATH);
        // The path is returned whether or not mkdirs succeeds.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return SAVED_PATH;
    }

    /** The last path segment of the url, without its query. */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut off first so that a '/' inside it is not taken as the last separator.
        // For example, "a/b/c.apk?x=1/2" becomes "a/b/c.apk" and then "c.apk".
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        // With no '/', lastIndexOf gives -1 and the whole string is returned; a trailing '/' gives
        // "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** Bytes as megabytes with two decimals, e.g. 1572864 gives "1.50M". */
    public static String byteToM(long size) {
        return byteToM((double) size);
    }

    public static String byteToM(double size) {
        // DecimalFormat uses the default locale, so the decimal separator may be a comma on some
        // devices.
        return new DecimalFormat("0.00").format(size / (1024 * 1024)) + "M";
    }

    public static String get64AppInfo() {
        File file = new File(APP_INFO_64);
        if (!file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() up front. The loop reads until the buffer is
            // full or read reports end of stream, and only the off bytes actually read are
            // decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        } finally {
            IOUtils.close(in);
        }
    }

    public static void save64AppInfo(String json) {
        // Called only for its side effect: FileOutputStream cannot create the file unless the
        // folder exists.
        getDefaultFilePath();
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates any existing file, so each save replaces the previous
            // list. A failure is only printed, and the caller gets no signal.
            out = new FileOutputStream(APP_INFO_64);
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(out);
        }
    }
}
