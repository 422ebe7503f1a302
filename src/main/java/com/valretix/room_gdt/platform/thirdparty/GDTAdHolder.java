/*
 * Checks, by looking up a class by name, whether the com.qq.e native ad SDK is on the classpath.
 */
package com.valretix.room_gdt.platform.thirdparty;

import android.content.Context;

public class GDTAdHolder {
    /**
     * 广点通 SDK 的类在包里时为 true
     */
    public static boolean isSDKIncluded(Context context) {
        try {
            // When the class is found, Class.forName also initializes it; a missing class gives
            // false instead of an exception.
            Class.forName("com.qq.e.ads.nativ.NativeAD");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
