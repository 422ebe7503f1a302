/*
 * Lazily creates one shared manager that opens "bamen.db" through DaoMaster and keeps a single
 * DaoSession; init must run before getDaoSession, which returns null until then.
 */
package com.pellanix.greendaolib.db;

import android.content.Context;

/**
 * Opens the app's database once (from the Application) and hands out its session.
 */
public class BamenDBManager {
    private static final String DB_NAME = "bamen.db";
    private static BamenDBManager instance;
    private DaoSession daoSession;

    public static synchronized BamenDBManager getInstance() {
        if (instance == null) {
            instance = new BamenDBManager();
        }
        return instance;
    }

    /**
     * Each call opens a new helper and replaces the session; the helper gets the application
     * context rather than the caller's.
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
