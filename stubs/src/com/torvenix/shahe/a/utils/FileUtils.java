// Stand-in for the virtual-app engine's file helper (com.torvenix.shahe.a.utils.FileUtils).
package com.torvenix.shahe.a.utils;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file, or the directory with everything in it; true when it is gone.
     */
    public static boolean deleteDir(String path) {
        return deleteDir(new File(path));
    }

    private static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }
}
