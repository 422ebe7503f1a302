package com.torvenix.forum.utils;

/**
 * Values the forum answers are checked against.
 */
public class ConstantUtils {
    /** state of a successful answer */
    public static final String state = "1";
}
