package com.torvenix.pellanix.db;

import com.pellanix.greendaolib.db.BamenDBManager;

import org.greenrobot.greendao.database.Database;

/**
 * The app's own tables, kept in the app's database (the one BamenDBManager opens at start): the session
 * is made on first use, after its tables are created when missing.
 */
public class DbManager {
    private static DbManager instance;
    private DaoSession daoSession;

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Database db = BamenDBManager.getInstance().getDaoSession().getDatabase();
            DaoMaster.createAllTables(db, true);
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }
}
