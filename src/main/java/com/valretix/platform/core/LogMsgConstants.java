/*
 * Builds the log text for an empty parameter; for example, the name appKey gives "The param appKey
 * is empty."
 */
package com.valretix.platform.core;

public class LogMsgConstants {
    public static String getParameterEmptyLogger(String name) {
        return "The param " + name + " is empty.";
    }
}
