/*
 * Small file operations on string paths: making a folder under external storage, copying a file,
 * saving a bitmap, and writing or reading a serialized object. Each writing method first creates
 * any missing parent folders. Failures are printed and returned as false or null rather than
 * thrown, except in writeObject, which only prints them.
 */
package com.pellanix.basecommonlib.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.HashMap;

/** File helpers: cache folders, copies, bitmaps and serialized objects. */
public class FileUtils {

    /** External storage /parent/child, made when missing; returns its path. */
    public static String getSDCacheDir(String parent, String child) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), parent), child);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean copyFile(String srcPath, String destPath) {
        if (srcPath == null || destPath == null) return false;
        File src = new File(srcPath);
        // A missing source, or a path that names a directory, returns false before the destination
        // is touched.
        if (!src.isFile()) return false;
        File dest = new File(destPath);
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        // The destination is overwritten, not appended to; both streams close through
        // try-with-resources even when a copy fails midway.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes bitmap as JPEG to path. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the result is compress's own success flag, and any alpha channel
            // is lost in the JPEG.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void writeObject(Object object, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // Errors are printed only; the caller gets no sign that the write failed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Reads back the HashMap of strings that writeObject stores; a file holding any other class reads as null. */
    public static Object readObject(String path) {
        File file = new File(path);
        if (!file.isFile()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Every class descriptor in the stream passes through this check, so only HashMap
                // and String resolve; any other class throws InvalidClassException, which the
                // catch below turns into null.
                if (!HashMap.class.getName().equals(desc.getName()) && !String.class.getName().equals(desc.getName())) throw new InvalidClassException(desc.getName());
                return super.resolveClass(desc);
            }
        }) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
