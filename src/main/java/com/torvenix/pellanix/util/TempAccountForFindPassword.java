package com.torvenix.pellanix.util;

/**
 * The account a password is being found again for (its user name and id), kept while the user goes
 * through the phone-code steps.
 */
public class TempAccountForFindPassword {
    private static String tempUsername;
    private static String tempId;

    public static void putTempUsername(String username) {
        tempUsername = username;
    }

    public static void putTempId(String id) {
        tempId = id;
    }
}
