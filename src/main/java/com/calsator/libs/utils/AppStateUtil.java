/*
 * Tells whether a download may start without asking, which is allowed only when the active network
 * is connected Wi-Fi.
 */
package com.calsator.libs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStateUtil {
    /**
     * 只有在 WIFI 下才直接下载，其他网络先弹窗确认
     */
    public static boolean canDownloadDirectly(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Any of these gives false: no connectivity service, no active network, or a non-Wi-Fi
        // connection such as mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
