/*
 * Packs a folder or a single file into a zip and unpacks a zip into a folder; both return false
 * instead of throwing on I/O errors. Zipping walks the tree recursively, writing a directory entry
 * for each folder and streaming file bytes through the shared 8 KB copy loop.
 */
package com.gf.p;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 云存档的压缩与解压
 */
public class ZipFileUtil {

    /**
     * 把 zip 解压到 folderPath，条目路径逃出目标目录时失败
     */
    public static boolean upZipFile(File zipFile, String folderPath) {
        File root = new File(folderPath);
        if (!root.exists() && !root.mkdirs()) {
            return false;
        }
        try (ZipFile zf = new ZipFile(zipFile)) {
            // The trailing separator stops a sibling such as /data/save2 from passing the prefix
            // test for /data/save.
            String rootPath = root.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                // Canonical paths resolve .. and links, so an entry named ../x falls outside the
                // root and ends the whole unzip with false; entries already extracted stay on
                // disk.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip may list files without their folder entries, so parent folders are created
                // for each file.
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把文件夹（或单个文件）压缩成 zipFilePath，条目以文件夹名开头
     */
    public static boolean zipFolder(String srcPath, String zipFilePath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        File zip = new File(zipFilePath);
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entries are rooted at the source's own name, e.g. zipping /a/save gives save/ and
            // save/slot1.dat.
            add(out, src, src.getName());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // Each folder gets an entry ending in /, so empty folders survive a zip and unzip.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
