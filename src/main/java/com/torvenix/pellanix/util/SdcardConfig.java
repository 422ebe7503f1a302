package com.torvenix.pellanix.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's folder on the external storage ("bmsq") and the crash reports kept in its "crash" folder.
 */
public class SdcardConfig {

    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "bmsq";
    private static final String CRASH_PATH = ROOT_PATH + File.separator + "crash";

    private static SdcardConfig instance;

    private SdcardConfig() {
    }

    public static synchronized SdcardConfig getInstance() {
        if (instance == null) {
            instance = new SdcardConfig();
        }
        return instance;
    }

    /**
     * Creates the app's folders when the storage is mounted.
     */
    public void initSdcard() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new File(CRASH_PATH).mkdirs();
        }
    }

    /**
     * The device, the time and the stack trace of a crash, as text.
     */
    public String getCrashReport(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        printWriter.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")");
        e.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /**
     * Writes a crash report to a new file of the crash folder.
     */
    public void saveExceptionToSdcard(String info) throws IOException {
        File dir = new File(CRASH_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + CRASH_PATH);
        }
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".txt";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(info.getBytes(StandardCharsets.UTF_8));
        }
    }
}
