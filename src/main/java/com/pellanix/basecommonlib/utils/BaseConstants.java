package com.pellanix.basecommonlib.utils;

/** Environment and token shared by the library. */
public class BaseConstants {
    /** 当前环境, see BmConstants.init */
    public static int CURRENT_NETWORK;
    /** 当前用户token */
    public static String TOKE;
}
