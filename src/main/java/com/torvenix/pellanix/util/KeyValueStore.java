package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept under keys in one named preferences file; a key with nothing stored reads as "-1".
 */
public class KeyValueStore {

    private final SharedPreferences preferences;

    public KeyValueStore(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, "-1");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
