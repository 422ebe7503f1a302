/*
 * Keeps a hidden .bmsandbox folder at the external storage root and offers small file helpers over
 * it: read a named file as UTF-8 text, write text to it, and copy an asset into it. Every helper
 * resolves its file through getRootDir, which creates the folder when it is missing.
 */
package com.gf.p;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 沙盒与宿主共用的外部存储目录：插件 apk 和两边交换的小文件（如 .bm_online、bm_speed）放在这里
 */
public class Utils {

    public static File getRootDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), ".bmsandbox");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 读出根目录下的文件内容，不存在或读失败时为 null
     */
    public static String readExternal(String name) {
        File file = new File(getRootDir(), name);
        // A missing file and a read error both return null.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeExternal(String name, String content) {
        File file = new File(getRootDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Null content writes an empty file, and an existing file is replaced.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把 assets 中的文件复制到根目录，已存在且不覆盖时不复制
     */
    public static boolean copyFiles(Context context, String assetName, boolean overwrite) {
        File target = new File(getRootDir(), assetName);
        // An existing target is kept and counts as success unless overwrite is set.
        if (target.exists() && !overwrite) {
            return true;
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Removes a partly written copy so that a later call without overwrite does not take
            // it as complete.
            target.delete();
            return false;
        }
    }
}
