package com.pellanix.basecommonlib;

/** Token of the signed-in user, as the phone login hands it on. */
public class BmGlobal {
    public static String userToken;
}
