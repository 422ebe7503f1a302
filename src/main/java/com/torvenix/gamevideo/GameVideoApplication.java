package com.torvenix.gamevideo;

import android.content.Context;

/**
 * Holds what the game video part needs from the app: its context (set by BamenApplication) and its log tag.
 */
public class GameVideoApplication {
    public static final String TAG = "GameVideo";
    public static Context APPLICTIONCONTEXT;
}
