/*
 * Tells whether an asset exists by opening it: any IOException, such as for a missing name, yields
 * false, and the stream is closed at once.
 */
package com.valretix.ads.checker.checker;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class PackageChecker {
    public static boolean isAssetsFileExist(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }
}
