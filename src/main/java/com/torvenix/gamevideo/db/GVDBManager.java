/*
 * Works as a lazy singleton: getInstance creates the manager, and init opens game_video.db through
 * DevOpenHelper and keeps one session from it. getDaoSession returns null until init has run, and
 * calling init again replaces the session with a new one.
 */
package com.torvenix.gamevideo.db;

import android.content.Context;

/**
 * Opens the game video database once (from the Application) and hands out its session.
 */
public class GVDBManager {
    private static final String DB_NAME = "game_video.db";
    private static GVDBManager instance;
    private DaoSession daoSession;

    public static synchronized GVDBManager getInstance() {
        if (instance == null) {
            instance = new GVDBManager();
        }
        return instance;
    }

    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
