package com.pellanix.basecommonlib.utils;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emotion set: text code "[faceNN]" to the name of its drawable "faceNN", in display order.
 */
public class EmotionUtils {

    public static final Map<String, String> EMOTION_MAP;

    static {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 1; i <= 40; i++) {
            String name = String.format("face%02d", i);
            map.put("[" + name + "]", name);
        }
        EMOTION_MAP = Collections.unmodifiableMap(map);
    }

    /** Drawable id of an emotion code, 0 when unknown. */
    public static int getImgByName(Context context, String code) {
        String name = EMOTION_MAP.get(code);
        if (name == null || context == null) return 0;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
