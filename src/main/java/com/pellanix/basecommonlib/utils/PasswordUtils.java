/*
 * Builds an 8-character password, drawing each character on its own from a fixed set with
 * SecureRandom.
 */
package com.pellanix.basecommonlib.utils;

import java.security.SecureRandom;

/** Random passwords. */
public class PasswordUtils {

    private static final String CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 8 random letters and digits. */
    public static String generateRandom() {
        StringBuilder sb = new StringBuilder(8);
        // nextInt(CHARS.length()) yields 0 to 55, so every index is in range.
        for (int i = 0; i < 8; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }
}
