/*
 * Builds the schema and the session factory for the app database. createAllTables and
 * dropAllTables run each DAO's static DDL, the constructors register every DAO class so that its
 * DaoConfig goes into daoConfigMap, and newSession hands that map to a DaoSession. OpenHelper
 * creates all tables in a new database; DevOpenHelper also handles a version change by dropping
 * and recreating everything.
 */
package com.pellanix.greendaolib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's database (what greenDAO's generator writes): creates the schema and sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file; opening a file whose stored number is lower makes the helper
     * run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new table needs its createTable here, its dropTable below and a registerDaoClass in
        // the constructor; otherwise it will be missing from new databases or from sessions.
        AppShareInfoDao.createTable(db, ifNotExists);
        AuditPostTableDao.createTable(db, ifNotExists);
        AuditReplyTableDao.createTable(db, ifNotExists);
        AuditCommTableDao.createTable(db, ifNotExists);
        AuditImageDao.createTable(db, ifNotExists);
        AuditAppDao.createTable(db, ifNotExists);
        AuditVideoDao.createTable(db, ifNotExists);
        BBSSearchTableDao.createTable(db, ifNotExists);
        SearchEntityDao.createTable(db, ifNotExists);
        MessageInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AppShareInfoDao.dropTable(db, ifExists);
        AuditPostTableDao.dropTable(db, ifExists);
        AuditReplyTableDao.dropTable(db, ifExists);
        AuditCommTableDao.dropTable(db, ifExists);
        AuditImageDao.dropTable(db, ifExists);
        AuditAppDao.dropTable(db, ifExists);
        AuditVideoDao.dropTable(db, ifExists);
        BBSSearchTableDao.dropTable(db, ifExists);
        SearchEntityDao.dropTable(db, ifExists);
        MessageInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain SQLiteDatabase in greenDAO's Database interface and registers the DAOs
        // through the other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO a session asks for must be registered here, because DaoSession reads each
        // config from daoConfigMap and a missing one makes its clone call fail.
        registerDaoClass(AppShareInfoDao.class);
        registerDaoClass(AuditPostTableDao.class);
        registerDaoClass(AuditReplyTableDao.class);
        registerDaoClass(AuditCommTableDao.class);
        registerDaoClass(AuditImageDao.class);
        registerDaoClass(AuditAppDao.class);
        registerDaoClass(AuditVideoDao.class);
        registerDaoClass(BBSSearchTableDao.class);
        registerDaoClass(SearchEntityDao.class);
        registerDaoClass(MessageInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so reading the same row twice in this
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs on a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped, so all stored rows are lost on any version change; onCreate
            // then builds the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
