// Stand-in for the sandbox app module (com.bamen.utils.SandboxFileUtils): the device facts the sandbox reports about
// itself.
package com.bamen.utils;

import android.os.Build;

public class SandboxFileUtils {

    private SandboxFileUtils() {
    }

    public static String shaheAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String shahePhoneType() {
        return Build.MODEL;
    }
}
