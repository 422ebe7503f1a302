/*
 * Supplies the app's own version, channel, process and package names. The first three are
 * delegated to CheckVersionUtil. The combined package-and-signature string is built here from
 * PackageManager data.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Version, channel and package names of the app itself.
 */
public class AppVersionUtil {

    public static String getAppVersionName(Context context) {
        return CheckVersionUtil.getAppVersionName(context);
    }

    public static String getChannel(Context context) {
        return CheckVersionUtil.getChannel(context);
    }

    public static String getAppProcessName(Context context) {
        return CheckVersionUtil.getAppProcessName(context);
    }

    public static String getPackageName(Context context) {
        // A null context gives an empty string rather than an exception.
        return context == null ? "" : context.getPackageName();
    }

    /** 包名 + ":" + 签名MD5, which the server uses to know the signed build */
    public static String getPackageNameWithSign(Context context) {
        String packageName = getPackageName(context);
        String sign = "";
        // Any failure, including a null context reaching getPackageManager, is caught, which
        // leaves sign empty.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed, and any later ones are ignored.
                sign = MD5Util.MD5(signatures[0].toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a signature, "a.b" becomes "a.b:" followed by the MD5. With no signature, or after
        // a failure, just "a.b" is returned, and a null context yields "".
        return sign.isEmpty() ? packageName : packageName + ":" + sign;
    }
}
