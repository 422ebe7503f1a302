package com.pellanix.basecommonlib;

/** Token of the signed-in user, as the login screens hand it on. */
public class AppConfig {
    public static String token;
}
