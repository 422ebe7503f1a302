package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Device identity and system facts. The device id is made once (Android id, else a random
 * UUID) and kept in SystemUserCache; the advertising ids come from what MiitHelper stored.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 设备唯一标识, made and stored on first use. */
    public static String getIMEI(Context context) {
        String imei = SystemUserCache.getSystemUserCache().imei;
        if (TextUtils.isEmpty(imei)) {
            imei = saveDeviceID(context);
        }
        return imei;
    }

    public static String getDeviceID(Context context) {
        return getIMEI(context);
    }

    /** Makes the device id from the Android id (a random UUID without one) and stores it. */
    public static String saveDeviceID(Context context) {
        String id = SystemUserCache.getSystemUserCache().imei;
        if (!TextUtils.isEmpty(id)) return id;
        id = DeviceIdUtil.getAndroidId(context);
        if (TextUtils.isEmpty(id)) id = UUID.randomUUID().toString().replace("-", "");
        SystemUserCache.putImei(id);
        return id;
    }

    public static String getOAID() {
        return SystemUserCache.getSystemUserCache().oaid;
    }

    public static String getVAID() {
        return SystemUserCache.getSystemUserCache().vaid;
    }

    public static String getAAID() {
        return SystemUserCache.getSystemUserCache().aaid;
    }

    public static String getUserAgent() {
        String ua = SystemUserCache.getSystemUserCache().userAgent;
        return TextUtils.isEmpty(ua) ? System.getProperty("http.agent") : ua;
    }

    /** MAC of wlan0, or "" when it can't be read. */
    public static String getMacFromHardware(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
