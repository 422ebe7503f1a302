package com.torvenix.pellanix.util;

import com.pellanix.basecommonlib.utils.BmLogUtils;

/**
 * Reports the account events of the sign-in and password screens (a login, a password set after one) and keeps the
 * way of the last login, which the later reports of the same session name again. The password is never written out.
 */
public class EventReporter {

    private static String loginType;

    /**
     * The login way given to the last report, or null before any.
     */
    public static String getLoginType() {
        return loginType;
    }

    /**
     * A login: its way, the account, the app version, the device, the token, the time (seconds) and the token's expiry.
     */
    public static void reportLogin(String type, String account, String password, String versionName, String deviceId,
                                   String token, String time, String expiresIn) {
        loginType = type;
        BmLogUtils.iTag("EventReporter", "login", type, account, versionName, deviceId, time, expiresIn);
    }

    /**
     * An account event after a login (a password set or reset): the login way, the account, the device, the token,
     * the time (seconds) and the token's expiry.
     */
    public static void report(String type, String account, String password, String deviceId, String deviceInfo,
                              String token, String time, String expiresIn) {
        loginType = type;
        BmLogUtils.iTag("EventReporter", "account", type, account, deviceId, deviceInfo, time, expiresIn);
    }
}
