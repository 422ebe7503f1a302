package com.pellanix.basecommonlib.utils;

/** Gives the signed-in user of SystemUserCache to the parameter builders. */
public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    public SystemUserCache getUser() {
        return SystemUserCache.getSystemUserCache();
    }
}
