package com.pellanix.basecommonlib.utils;

/** Token of the signed-in user for the HTTP helpers. */
public class HttpConfig {
    public static String token;
}
