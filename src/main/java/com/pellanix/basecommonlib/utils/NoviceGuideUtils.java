package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Each novice guide is shown once: the first query answers false and marks it shown. */
public class NoviceGuideUtils {

    private static final String FILE = "novice_guide";

    public static final String PREFERENCE_NOVICE_GUIDE_HOME_PAGE = "novice_guide_home_page";
    public static final String KEY_ACTIVITY_RECOVERY = "novice_guide_activity_recovery";

    public static boolean isShowGuide(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        boolean shown = sp.getBoolean(key, false);
        if (!shown) sp.edit().putBoolean(key, true).apply();
        return shown;
    }
}
