package com.torvenix.pellanix.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * A marker file on the external storage that says the newcomer welfare of this device was taken. It
 * outlives a reinstall, unlike the preference of the same meaning.
 */
public class AntiBrushFileUtil {

    private static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "bmsq" + File.separator + ".welfare" + File.separator + "readed";

    /**
     * Writes the marker; a failure leaves the device counted as new.
     */
    public static void creatReadedFile() {
        File file = new File(FILE_PATH);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
    }

    public static boolean isExit() {
        return new File(FILE_PATH).exists();
    }

    public static void clearFile() {
        new File(FILE_PATH).delete();
    }
}
