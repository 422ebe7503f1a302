package com.pellanix.forum.app;

/**
 * Codes of the forum back end's answers.
 */
public class Constant {
    /** state of a successful answer */
    public static final int KEY_SUCCESS_CODE = 1;
    public static final int KEY_ZERO_CODE = 0;
    /** "1" as the back end writes flags such as lock_state */
    public static final String KEY_ONE_CODE = "1";
}
