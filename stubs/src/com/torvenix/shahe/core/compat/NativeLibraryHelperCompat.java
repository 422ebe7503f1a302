// Stand-in for the virtual-app engine's native-library helper (com.torvenix.shahe.core.compat
// .NativeLibraryHelperCompat): which CPU ABIs an APK carries native code for.
package com.torvenix.shahe.core.compat;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibraryHelperCompat {

    private NativeLibraryHelperCompat() {
    }

    /**
     * The ABIs of the APK's lib/<abi>/*.so entries; null when the APK cannot be read.
     */
    public static Set<String> getABIsFromApk(String apkPath) {
        try (ZipFile apk = new ZipFile(apkPath)) {
            Set<String> abis = new HashSet<>();
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (!entry.isDirectory() && name.startsWith("lib/") && name.endsWith(".so") && !name.contains("../")) {
                    int slash = name.indexOf('/', 4);
                    if (slash > 4) {
                        abis.add(name.substring(4, slash));
                    }
                }
            }
            return abis;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Whether code for these ABIs needs a 64-bit process (some ABI is a 64-bit one).
     */
    public static boolean isVM64(Set<String> abis) {
        for (String abi : abis) {
            if ("arm64-v8a".equals(abi) || "x86_64".equals(abi) || "mips64".equals(abi)) {
                return true;
            }
        }
        return false;
    }
}
