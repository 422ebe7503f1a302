package com.torvenix.downframework.utils;

import java.util.List;

/**
 * Reads a string list stored by PreferencesUtil.putList.
 */
public class ListPreferences {

    public static List<String> getStringList(String preferenceName, String listKey, String sublistKey) {
        return PreferencesUtil.getList(preferenceName, listKey, sublistKey);
    }
}
