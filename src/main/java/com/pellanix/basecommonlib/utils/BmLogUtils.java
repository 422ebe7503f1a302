/*
 * Formats log calls and sends them to logcat and to a per-day text file. Every public entry point
 * joins its arguments into one string and passes it, with a priority and an optional tag, to the
 * private log method. That method reads the single static Config in this order: the master switch,
 * the caller-location prefix, the console switch, then the file switch. Config is shared mutable
 * state, so settings made through getConfig() apply to all later calls from any thread.
 */
package com.pellanix.basecommonlib.utils;

import android.util.Log;

/**
 * Log helper: every call writes to logcat (and to a file when that is on) as {@link #getConfig()} sets.
 */
public class BmLogUtils {

    private static final String DEFAULT_TAG = "BmLog";

    /**
     * The single settings object read on every log call; its setters return it so calls can be
     * chained.
     */
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void i(Object... contents) {
        log(Log.INFO, null, join(contents), null);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, join(contents), null);
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, null, join(contents), null);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, null, join(contents), null);
    }

    /** A Throwable among the contents is logged with its stack trace. */
    public static void eTag(String tag, Object... contents) {
        // When several Throwables are passed, the last one wins, and each of them also appears in
        // the message text through join.
        Throwable tr = null;
        if (contents != null) {
            for (Object c : contents) {
                if (c instanceof Throwable) tr = (Throwable) c;
            }
        }
        log(Log.ERROR, tag, join(contents), tr);
    }

    public static void aTag(String tag, Object... contents) {
        log(Log.ASSERT, tag, join(contents), null);
    }

    /**
     * f, printLog and print all log at INFO level with the given tag.
     */
    public static void f(String tag, Object[] msgs) {
        print(tag, msgs);
    }

    public static void printLog(String tag, Object[] msgs) {
        print(tag, msgs);
    }

    public static void print(String tag, Object[] msgs) {
        log(Log.INFO, tag, join(msgs), null);
    }

    /** The contents joined by spaces; a class is written by its simple name. */
    private static String join(Object[] contents) {
        // A null array becomes the text "null", and an empty one, as from i() with no arguments,
        // becomes an empty message. Example: join(new Object[]{String.class, 3}) gives "String 3".
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object c : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(c instanceof Class ? ((Class<?>) c).getSimpleName() : String.valueOf(c));
        }
        return sb.toString();
    }

    private static String tag(String tag) {
        // A null or empty tag falls back to globalTag, which setGlobalTag keeps non-empty.
        return tag == null || tag.isEmpty() ? CONFIG.globalTag : tag;
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean log2FileSwitch = false;
        private boolean logHeadSwitch = true;
        private boolean consoleSwitch = true;
        private boolean borderSwitch = true;
        private String dir;
        private String filePrefix = "util";
        private String globalTag = DEFAULT_TAG;
        private int saveDays = 7;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setGlobalTag(String tag) {
            this.globalTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }
    }

    /** Writes one line to logcat when the console is on, and to the day's file when that is on. */
    private static void log(int priority, String tag, String msg, Throwable tr) {
        // With logSwitch off nothing is built or written, so the stack walk below is not paid for.
        if (!CONFIG.logSwitch) return;
        String t = tag(tag);
        String text = String.valueOf(msg);
        if (CONFIG.logHeadSwitch) {
            // The first frames belong to this class; the loop skips them until it reaches the
            // caller and prefixes that frame's file and line, e.g. "(MainActivity.java:42) text".
            StackTraceElement[] stack = new Throwable().getStackTrace();
            for (StackTraceElement e : stack) {
                if (!e.getClassName().equals(BmLogUtils.class.getName())) {
                    text = "(" + e.getFileName() + ":" + e.getLineNumber() + ") " + text;
                    break;
                }
            }
        }
        if (tr != null) text = text + "\n" + Log.getStackTraceString(tr);
        if (CONFIG.consoleSwitch) Log.println(priority, t, text);
        // File output needs both the switch and a directory; while dir is null, writing to file is
        // skipped without notice.
        if (CONFIG.log2FileSwitch && CONFIG.dir != null) {
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
            // One file per day, appended to; with the default prefix the name is "util-" followed
            // by the yyyy-MM-dd date and ".txt".
            java.io.File file = new java.io.File(CONFIG.dir, CONFIG.filePrefix + "-" + day + ".txt");
            // An IOException while writing is dropped, so it does not reach the caller.
            try (java.io.FileWriter writer = new java.io.FileWriter(file, true)) {
                writer.write(t + ": " + text + "\n");
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
